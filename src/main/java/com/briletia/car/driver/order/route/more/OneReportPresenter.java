/*
 * Presenter for OneReportDialog that makes two requests through NetProvider. loadReportTypes
 * fetches the report type list for either pickup or non-pickup status, and submitReport posts the
 * chosen type for an order. Each request shows the view's loading indicator on start and hides it
 * on completion, checking getView() for null because the dialog may be gone by then. A reply code
 * other than 200 goes to the same onError as transport errors, which hands the code and message to
 * NetworkErrorHandler.
 */
package com.briletia.car.driver.order.route.more;

import app.common.NetworkErrorHandler;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.OneReportNewEntity;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OneReportPresenter extends BasePresenter<OneReportDialog> {
    @Inject
    public OneReportPresenter(OneReportDialog view) {
        super(view);
    }

    public void submitReport(OneReportNewEntity.OneReportEntity entity, String orderUuid) {
        String url = "api/driver/v2/report/addDriverReport";
        ModelNetMap map = new ModelNetMap(url, getTag());
        // The top-level type and description come from the group values that
        // OneReportDialog.onReportTypesLoaded copied onto the option. The specific fields come
        // from the option itself, and specificTypeDesc and reportDesc carry the same text.
        map.put("reportType", "" + entity.firstReportType);
        map.put("reportNumFlag", "1");
        map.put("reportTypeDesc", entity.firstDesc);
        map.put("specificType", String.valueOf(entity.reportType));
        map.put("specificTypeDesc", entity.reportDesc);
        map.put("routePlanUuid", orderUuid);
        map.put("reportDesc", entity.reportDesc);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<Object>() {
            @Override
            public void onComplete(@NotNull String requestUrl) {
                if (getView() != null) {
                    getView().hideActivityLoading();
                }
            }

            @Override
            public void onError(@NotNull String requestUrl, int code, @Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onStart(@NotNull String requestUrl) {
                if (getView() != null) {
                    getView().showActivityLoading();
                }
            }

            @Override
            public void onSuccess(@NotNull String requestUrl, int code, Object data, @NotNull String message) {
                // Only code 200 counts as success. Any other code goes to onError, which reports
                // it through NetworkErrorHandler and leaves the dialog open.
                if (code == 200 ) {
                    if(getView() != null){
                        getView().onSubmitSuccess(message);
                    }
                }else{
                    this.onError(requestUrl,code,message);
                }
            }
        });
    }

    public void loadReportTypes(boolean isPickup){
        String url = "api/driver/v2/report/queryDriverReportTypeList";
        ModelNetMap map = new ModelNetMap(url, getTag());
        // Pickup maps to orderStatus "1"; otherwise the value is "2".
        if(isPickup){
            map.put("orderStatus", "1");
        }else{
            map.put("orderStatus", "2");
        }
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<List<OneReportNewEntity>>() {
            @Override
            public void onSuccess(@NotNull String requestUrl, int code, List<OneReportNewEntity> data, @NotNull String message) {
                // A 200 reply is forwarded even when data is null, and the dialog ignores a null
                // list.
                if (code == 200) {
                    if(getView() != null){
                        getView().onReportTypesLoaded(data);
                    }
                } else {
                    onError(requestUrl, code, message);
                }
            }

            @Override
            public void onComplete(@NotNull String requestUrl) {
                if (getView() != null) {
                    getView().hideActivityLoading();
                }
            }

            @Override
            public void onError(@NotNull String requestUrl, int code, @Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onStart(@NotNull String requestUrl) {
                if (getView() != null) {
                    getView().showActivityLoading();
                }
            }
        });
    }
}
