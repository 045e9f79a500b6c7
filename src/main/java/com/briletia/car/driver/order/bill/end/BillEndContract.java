/*
 * Defines the two sides of the bill-end screen. The presenter takes the driver's actions: loading,
 * going offline, confirming valet pay, and submitting paid or offline. It answers through the
 * view's callbacks for popups, offline results, report deadlines, errors and closing the page.
 */
package com.briletia.car.driver.order.bill.end;

import com.briletia.lib.data.entity.ReportConfigEntity;

public interface BillEndContract {

    interface View {

        void showBillConfirm();

        void onSetOfflineFailed(String message);

        void onSetOfflineSuccess();

        void onWorkOffSuccess();

        void showDefaultReportDeadline(String message);

        void finishPage(String message);

        void showReceiptConfirm(String message);

        void showError(String message);

        void showReportDeadline(ReportConfigEntity result);
    }

    interface Presenter {

        void loadData();

        void confirmOffline();
        void confirmValetPay(final String passengerUuid, final String orderId);

        void submitPaid(String orderUuid);

        void submitOffline(String orderUuid);
    }
}
