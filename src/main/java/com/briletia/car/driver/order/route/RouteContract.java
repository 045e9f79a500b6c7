/*
 * Pairs a View interface and a Presenter interface for route screens. The presenter side receives
 * cancel, relay, submit and status actions, and the view side displays results, loading state,
 * empty state and errors. Both sides identify route plans by a String id.
 */
package com.briletia.car.driver.order.route;

import androidx.core.util.Consumer;

import com.briletia.lib.data.entity.DriverCancelEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.lib.data.entity.ReportOrderEntity;

import java.util.List;

public interface RouteContract {

    interface View {

        void setLoading(boolean isPullingUp);

        void showToast(String msg);

        void showEmpty();

        void showLoadError(String msg);

        /**
         * reqRouteStatus is a boxed Integer and so may be null, unlike the primitive status beside
         * it.
         */
        void showOrderDetail(String routePlanId, Integer reqRouteStatus, int status, List<String> tagList, String title, String content);

        /**
         * The Consumer lets the view pass a string result back to the caller instead of returning
         * it.
         */
        void showDriverAction(String routePlanId, int routeType, String route, String planTrip, int duration, int lineType, Consumer<String> callback);

        void showReportResult(ReportOrderEntity bean);

        void showRelayOrder(String routePlanId);

        void showCancelResult(String routePlanId, String content);

        void showStatusChange(String routePlanId, int routePlanIndex, int operType);
    }

    interface Presenter {

        void cancelOrderInfo(DriverCancelEntity bean);

        void relayOrderRecovered(RelayOrderEntity bean, boolean withUpdate);

        /**
         * bizOrderPass is a flag sent together with the cancel content and the original cancel
         * entity.
         */
        void submitCancel(String routePlanId, String cancelContent, boolean bizOrderPass, DriverCancelEntity order);

        void requestRelayOrder(String routePlanId);

        void onViewAttach();

        void onViewDetach();

        /**
         * Takes the same parameter shape as View.showStatusChange: plan id, plan index,
         * operation.
         */
        void statusChanged(String routePlanId, int routePlanIndex, int op);
    }
}
