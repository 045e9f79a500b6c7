/*
 * Drives the end-of-trip bill screen by turning view requests into repository calls and sending
 * each reply back to the fragment. Every callback reads the view through getView() and skips UI
 * work when it is null, so replies that arrive after the view is gone show nothing. A reply counts
 * as success only with code 200, and in loadData and submitOffline also only with non-null data.
 * Anything else goes to the same callback's onError, so each request has one failure path.
 * Failures either reach a view method with the server message or, for going off duty and checking
 * the bill, reach ExceptionUtil through showError.
 */
package com.briletia.car.driver.order.bill.end;

import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.entity.ReportConfigEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RequestErrorException;
import com.briletia.lib.utils.ExceptionUtil;

import javax.inject.Inject;

/**
 * The three repository fields are set by field injection after the constructor returns, so they
 * are still null inside the constructor and must not be used there.
 */
public class BillEndNewPresenter extends BasePresenter<BillEndNewFragment> implements BillEndContract.Presenter {
    @Inject
    public OrderRepository orderRepository;

    @Inject
    public AMapManager aMapManager;

    @Inject
    public UserRepository userRepository;

    @Inject
    public BillEndNewPresenter(BillEndNewFragment view) {
        super(view);
    }

    // Lets the network callbacks reach the private error handler.
    public static void dispatchError(BillEndNewPresenter presenter, Throwable e) {
        presenter.showError(e);
    }

    /**
     * Does nothing once the view is detached, because the exception dispatcher needs the hosting
     * activity, which comes from the view.
     */
    private void showError(Throwable ex) {
        if (getView() != null) {
            ExceptionUtil.dispatchException(ex, userRepository, getView().getActivity());
        }
    }

    @Override
    public void loadData() {
        // A 200 with data shows the returned deadline. Any other outcome, including a 200 with
        // null data, falls back to the default deadline with the server message.
        orderRepository.getReportConfig(getNetGroup(), new NetCallback<ReportConfigEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable ReportConfigEntity data, String message) {
                if (getView() != null && data != null && code == 200) {
                    getView().showReportDeadline(data);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().showDefaultReportDeadline(message);
                }
            }
        });
    }

    /**
     * Uses the manager's last stored coordinates and does not ask for a new location here.
     */
    private LatLng toLatLng(AMapManager mAMapManager) {
        return new LatLng(mAMapManager.getLastLatitude(), mAMapManager.getLastLongitude());
    }

    @Override
    public void confirmOffline() {
        LatLng latLng = toLatLng(aMapManager);
        // workOff takes longitude first and then latitude, the reverse of the LatLng constructor
        // order.
        userRepository.workOff(latLng.longitude, latLng.latitude, "", "", new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String message) {
                RequestErrorException exception = new RequestErrorException(code, message);
                dispatchError(BillEndNewPresenter.this, exception);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                // A 200 that arrives after the view is gone is also sent to onError. It still
                // reaches showError, which then does nothing because the view is null.
                if (getView() != null && code == 200) {
                    getView().onWorkOffSuccess();
                } else {
                    onError(tag, code, message);
                }
            }

            // The loading dialog opened here is closed in onComplete. In both methods the
            // superclass call runs before the view is touched.
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() != null) {
                    getView().showDialogLoading(true);
                }
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }
        });
    }

    @Override
    public void confirmValetPay(String passengerUuid, String routePlanUuid) {
        // A 200 whose data is true opens the bill confirmation. A 200 with false or null data
        // shows the receipt confirmation with the server message. Any other code is treated as an
        // error.
        orderRepository.checkBill(passengerUuid, routePlanUuid, "", new NetCallback<Boolean>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable @org.jetbrains.annotations.Nullable Boolean data, String message) {
                if (code == 200) {
                    if (data == null || !data) {
                        if (getView() != null) {
                            getView().showReceiptConfirm(message);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showBillConfirm();
                        }
                    }
                } else {
                    onError(tag, code, message);
                }
            }

            // Failures go to the shared error handler as a RequestErrorException.
            @Override
            public void onError(String tag, int code, @Nullable @org.jetbrains.annotations.Nullable String message) {
                dispatchError(BillEndNewPresenter.this, new RequestErrorException(code, message));
            }
        });
    }

    @Override
    public void submitPaid(String orderUuid) {
        // Only the code decides success here: the returned data is ignored and the server message
        // is passed to finishPage. Failures show the message in the view instead of going through
        // showError.
        orderRepository.valetPay(orderUuid, "", new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable @org.jetbrains.annotations.Nullable String data, String message) {
                if (code == 200) {
                    if (getView() != null) {
                        getView().finishPage(message);
                    }
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable @org.jetbrains.annotations.Nullable String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }
        });
    }

    @Override
    public void submitOffline(String orderUuid) {
        // Success needs both code 200 and non-null data, so a 200 with an empty body is reported
        // through onSetOfflineFailed.
        orderRepository.changeBrivoLix(orderUuid, "0", "0", "", "", getNetGroup(), new NetCallback<Object>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable Object data, String message) {
                if (getView() != null && data != null && code == 200) {
                    getView().onSetOfflineSuccess();
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().onSetOfflineFailed(message);
                }
            }
        });
    }
}
