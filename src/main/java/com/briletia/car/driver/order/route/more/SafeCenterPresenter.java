/*
 * Presenter for SafeCenterDialog that sends a one-key alarm for a route plan along with the last
 * known location. The request shows loading on start and hides it on completion. A code-200 reply
 * with a live view tells the view to show that the report succeeded. Any other code, a missing
 * view, or a transport error goes to onError, which closes the dialog if it still exists and
 * passes the code and message to NetworkErrorHandler.
 */
package com.briletia.car.driver.order.route.more;

import app.common.NetworkErrorHandler;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.data.CommonDataCenter;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SafeCenterPresenter extends BasePresenter<SafeCenterDialog> {
    @Inject
    public SafeCenterPresenter(SafeCenterDialog view) {
        super(view);
    }

    public void sendAlarm(String orderUuid) {
        String url = "api/driver/one/key/alarm";
        ModelNetMap map = new ModelNetMap(url, getTag());
        map.put("routePlanId", orderUuid);
        // Precondition: getLastLocation() must be non-null here, since both coordinates are read
        // from it before the request is queued.
        map.put("latitude", CommonDataCenter.INSTANCE.getLastLocation().getLatitude());
        map.put("longitude", CommonDataCenter.INSTANCE.getLastLocation().getLongitude());
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onComplete(@NotNull String requestUrl) {
                if (getView() != null) {
                    getView().hideActivityLoading();
                }
            }
            @Override
            public void onError(@NotNull String requestUrl, int code, @Nullable String message) {
                if(getView() != null){
                    getView().dismissDialog();
                }
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onStart(@NotNull String requestUrl) {
                if (getView() != null) {
                    getView().showActivityLoading();
                }
            }

            @Override
            public void onSuccess(@NotNull String requestUrl, int code, @Nullable String data, @NotNull String message) {
                // If the view is gone, even a 200 reply is routed to onError. There the dismiss is
                // skipped and only the error handler runs.
                if (getView() != null && code == 200 ) {
                    getView().showReportSuccess();
                }else {
                    onError(requestUrl,code,message);
                }
            }


        });
    }

}
