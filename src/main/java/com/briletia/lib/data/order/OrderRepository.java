/*
 * Wraps the app's driver-order server endpoints, one public method per call. Each method builds a
 * local ModelNetMap from a request path and the caller's tag, and fills it with the request
 * fields. It then hands the map to NetProvider.enqueueMap and, in most methods, relays the four
 * RequestCallback events (onStart, onComplete, onSuccess, onError) to the caller's NetCallback
 * unchanged. Some methods drop onStart and onComplete, pass a null callback, use empty callbacks,
 * wrap the callback in CommonNetResponse, or delegate to RouteOrderApi. The only shared state is
 * the mAMapManager field, which only arrive reads, so the methods impose no call order on one
 * another.
 */
package com.briletia.lib.data.order;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;
import com.briletia.lib.data.CommonNetResponse;
import com.briletia.lib.data.NewTrackReportDriverInfoEntity;
import com.briletia.lib.config.URLHelper;
import com.briletia.lib.data.entity.AllowTransportEntity;
import com.briletia.lib.data.entity.BrivoLixChangeEntity;
import com.briletia.lib.data.entity.BrivoLixDetailEntity;
import com.briletia.lib.data.entity.OrderInfoEntity;
import com.briletia.lib.data.entity.CancleReasonEntity;
import com.briletia.lib.data.entity.ConfirmBrivoLixEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.CrossReportEntity;
import com.briletia.lib.data.entity.DriverOrderEntity;
import com.briletia.lib.data.entity.DriverStationEntity;
import com.briletia.lib.data.entity.EmptyDriveEntity;
import com.briletia.lib.data.entity.FileInfoDto;
import com.briletia.lib.data.entity.GetonEntity;
import com.briletia.lib.data.entity.IntervalOrderDetailEntity;
import com.briletia.lib.data.entity.NavigationEntity;
import com.briletia.lib.data.entity.NewGrabOrderEntity;
import com.briletia.lib.data.entity.OrderEvaluateEntity;
import com.briletia.lib.data.entity.OrderEvaluateTagEntity;
import com.briletia.lib.data.entity.OrderListEntity;
import com.briletia.lib.data.entity.OrderPrePayEntity;
import com.briletia.lib.data.entity.OrderReportEntity;
import com.briletia.lib.data.entity.OuterLinkEntity;
import com.briletia.lib.data.entity.PassengerLocEntity;
import com.briletia.lib.data.entity.PaymentEntity;
import com.briletia.lib.data.entity.PrivilegeOrderEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.data.entity.ReAssignConfigEntity;
import com.briletia.lib.data.entity.RealInfoEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.lib.data.entity.ReportConfigEntity;
import com.briletia.lib.data.entity.ReqChargeStationLatLng;
import com.briletia.lib.data.entity.RouteLatLng;
import com.briletia.lib.data.entity.SelectCancelEntity;
import com.briletia.lib.data.entity.TaskCruiseInfoEntity;
import com.briletia.lib.data.entity.TelxEntity;
import com.briletia.lib.data.entity.TripPushMsgItem;
import com.briletia.lib.data.entity.OrderDriverCancelEntity;
import com.briletia.lib.data.entity.ReportStatusEntity;
import com.briletia.lib.data.entity.TotalFareEntity;
import com.briletia.lib.data.entity.UnconnectedRecordFormEntity;
import com.briletia.lib.data.entity.WrapperPassengerEntity;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.data.vo.OrderBean;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import api.ApiUrls;

/**
 * Keeps no per-request state between calls. Each method builds its own ModelNetMap locally, except
 * getOrderDetail, which delegates, so concurrent calls do not share request data here. Paths are
 * joined to one of several ApiUrls base functions or passed as relative strings, depending on the
 * method.
 */
public class OrderRepository {

    /**
     * 由 OrderRepository_MembersInjector 注入
     */
    public com.briletia.lib.data.amap.AMapManager mAMapManager;

    /**
     * The constructor takes no arguments and assigns nothing, so mAMapManager stays null until
     * someone sets it. arrive checks for that null and then leaves out the position fields instead
     * of failing.
     */
    @Inject
    public OrderRepository() {
    }

    //追加司机上报信息
    public void appendDriverReport(String tag, String routePlanUuid, String specificTypeDesc,
                                   String reportDesc, List<String> imageUris, String parentUuid,
                                   int reportNumFlag, int reportType, String reportTypeDesc) {


        // The path is relative, with no ApiUrls base prefix, unlike the calls built on
        // routeBaseUrl. All nine parameters end up in the request: eight as map fields and tag as
        // the ModelNetMap tag, with imageUris converted first.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v2/report/appendDriverReport", tag);
        modelMap.put("routePlanUuid", routePlanUuid);
        modelMap.put("parentUuid", parentUuid);//父Uuid
        modelMap.put("reportNumFlag", reportNumFlag);
        modelMap.put("reportType", reportType);
        modelMap.put("reportTypeDesc", reportTypeDesc);
        modelMap.put("reportDesc", reportDesc);
        modelMap.put("specificTypeDesc", specificTypeDesc);

        // Each image URI becomes FileInfoDto(uri, null) in input order. An empty imageUris list
        // sends an empty imageList. A null imageUris throws NullPointerException in the for loop
        // before anything is enqueued.
        ArrayList<FileInfoDto> infoDtos = new ArrayList<>();
        for (String uri : imageUris) {
            infoDtos.add(new FileInfoDto(uri,null));
        }

        modelMap.put("imageList", infoDtos);


        // No callback is supplied and the method is void, so neither the caller nor this class
        // learns whether the report reached the server. The String that enqueueMap returns is
        // discarded.
        NetProvider.Companion.clearParams().enqueueMap(modelMap, null);
    }

    // 接单设置
    public void appointSetting(int switchType, String tag, NetCallback<String> netCallback) {
        // The base comes from listenBaseUrl() rather than routeBaseUrl(), and switchType is the
        // only field sent. The method is void, so the caller cannot keep enqueueMap's returned
        // String and learns the outcome only through netCallback.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.listenBaseUrl() + "api/driver/v1/listen/appointSetting", tag);
        modelMap.put("switchType", switchType);

        // This anonymous RequestCallback forwards all four events unchanged to netCallback, and
        // most methods below repeat the same pattern. A change to how events reach callers
        // therefore has to be made in each method separately.
        NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NonNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NonNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable String data, @NotNull String message) {
                // data is nullable here and is passed on as is, so a NetCallback<String>
                // implementation has to handle a null payload on success.
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    //乘客数修改前预校验
    public String changePassengerCheck(String tag, String routePlanUuid, String driverServiceId, int seatNumber, NetCallback<Object> netCallback) {
        // Sends routePlanUuid, driverServiceId and the requested seatNumber to the seat-number
        // check path under routeBaseUrl. The method returns enqueueMap's String result to the
        // caller.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/modifyCarPoolSeatsNumCheck", tag);
        modelMap.put("routePlanUuid", routePlanUuid);
        modelMap.put("driverServiceId", driverServiceId);
        modelMap.put("seatNumber", seatNumber);

        // Codes 30023 and 30024 are registered through setSuccessCode. onSuccess forwards whatever
        // code arrives without inspecting it, so the caller's onSuccess must branch on the code
        // value rather than treat every success the same way.
        modelMap.setSuccessCode(30023, 30024);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<Object>() {
            // onStart and onComplete are empty in this callback, so netCallback never hears them
            // for this request. A caller that shows a progress state on onStart and clears it on
            // onComplete sees neither event.
            @Override
            public void onStart(@NonNull String requestId) {

            }

            @Override
            public void onComplete(@NonNull String requestId) {

            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, @Nullable Object data, @NonNull String message) {
                netCallback.onSuccess(requestId, code, data, message);


            }

            @Override
            public void onError(@NonNull String requestId, int code, @NonNull String message) {
                netCallback.onError(requestId, code, message);

            }
        });
    }

    //乘客数修改
    public String changePassengerNum(String tag, String routePlanUuid, String driverServiceId, int seatNumber, NetCallback<Object> netCallback) {
        // Sends the same three fields as changePassengerCheck but to the modify path. Only 30023
        // is registered below, not 30024, so the two calls hand different code sets to
        // setSuccessCode.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/modifyCarPoolSeatsNum", tag);
        modelMap.put("routePlanUuid", routePlanUuid);
        modelMap.put("driverServiceId", driverServiceId);
        modelMap.put("seatNumber", seatNumber);

        modelMap.setSuccessCode(30023);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<Object>() {
            // As in changePassengerCheck, start and complete are swallowed here, and only success
            // or error reach netCallback.
            @Override
            public void onStart(@NonNull String requestId) {

            }

            @Override
            public void onComplete(@NonNull String requestId) {

            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, @Nullable Object data, @NonNull String message) {
                netCallback.onSuccess(requestId, code, data, message);


            }

            @Override
            public void onError(@NonNull String requestId, int code, @NonNull String message) {
                netCallback.onError(requestId, code, message);

            }
        });
    }

    /**
     * 车企提前单判断
     * @param routePlanUuid
     */
    public void checkOrderCanTransport(String routePlanUuid,String tag, NetCallback<AllowTransportEntity> netCallback) {
        // The path is relative, and the single routePlanUuid field is the whole request body
        // besides the tag. The method is void, so enqueueMap's returned String is dropped and the
        // caller relies solely on netCallback.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/enterprise/route/advanceByRouteId", tag);
        modelMap.put("routePlanUuid", routePlanUuid);
        NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<AllowTransportEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable AllowTransportEntity allowTransportEntity, @NotNull String message) {
                // allowTransportEntity may be null per its annotation and is passed through
                // without a check.
                netCallback.onSuccess(requestId, code, allowTransportEntity, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    /**
     * A convenience overload that delegates with operateType null, which makes the four-argument
     * version leave the operateType key out of the request entirely.
     */
    public String checkOrderRessignment(String orderUuid, String tag, NetCallback<ReAssignCheckEntity> callback) {
        return checkOrderRessignment(orderUuid, null, tag, callback);
    }

    public String checkOrderRessignment(String orderUuid, Integer operateType, String tag, NetCallback<ReAssignCheckEntity> netCallback) {
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/checkIsReassign", tag);
        modelMap.put("orderUuid", orderUuid);
        // operateType is a boxed Integer so that null can mean "omit the field". A value of 0 is
        // still sent: operateType=0 puts operateType:0 in the map, while null puts nothing.
        if (operateType != null) {
            modelMap.put("operateType", operateType);
        }
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<ReAssignCheckEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable ReAssignCheckEntity data, @NotNull String message) {

                netCallback.onSuccess(requestId, code, data, message);

            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);

            }
        });
    }


    /**
     * The seven-argument confirmLine sends the chosen route's routeType, route, planTrip, duration
     * and lineType exactly as given. duration and lineType are ints, so any rounding of a
     * fractional duration has to happen in the caller. The five-argument overload near the end
     * uses a different path and fields.
     */
    public String confirmLine(String orderUuid, int routeType, String route, String planTrip, int duration, int lineType, String tag, NetCallback<String> netCallback) {
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/ExpressOrder/confirmLine", tag);
        modelMap.put("orderUuid", orderUuid);
        modelMap.put("routeType", routeType);
        modelMap.put("route", route);
        modelMap.put("planTrip", planTrip);
        modelMap.put("duration", duration);
        modelMap.put("lineType", lineType);


        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });

    }

    public void confirmOfflineOrder(String routeId, boolean confirm,String tag, NetCallback<String> netCallback){

        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.tripBaseUrl()+"trip/api/solution/carriage/service/confirm", tag);
        modelMap.put("routeId", routeId);
        // confirm maps to operateType 1 when true and 0 when false, so these are the only two
        // values this method can send.
        modelMap.put("operateType", confirm?1:0);

        // The method is void, so enqueueMap's returned String is not handed back. All four events
        // still reach netCallback.
        NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    public String courseDeviation(String routePlanUuid,String plaTrip, double longitude, double latitude, String tag, NetCallback<String> netCallback) {
        // Built on serviceBaseUrl rather than routeBaseUrl. The current position goes as longitude
        // and latitude doubles alongside routePlanUuid.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.serviceBaseUrl() + "voice/driver/route/courseDeviation", tag);
        modelMap.put("routePlanUuid", routePlanUuid);
        // The request key is "plaTrip", matching the parameter name, so renaming the key would
        // change what the server receives.
        modelMap.put("plaTrip", plaTrip);
        modelMap.put("longitude", longitude);
        modelMap.put("latitude", latitude);

        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    public String cruiseIntervalCheck(String tag, NetCallback<EmptyDriveEntity> netCallback) {
        // No fields are put, so the request carries only what ModelNetMap holds for the path and
        // tag. The reply is parsed as EmptyDriveEntity.
        ModelNetMap modelMap = new ModelNetMap("api/driver/tour/dispatch/durationCheck", tag);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<EmptyDriveEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            // The override order (onError before onSuccess) in this anonymous class has no effect
            // on which one is called. Dispatch depends only on the method name.
            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable EmptyDriveEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    public String elderOrderPrePay(String tag, String routePlanUuid, String passengerUuid, String advanceSerial, int payModel, NetCallback<String> netCallback) {
        // The path is relative. The caller supplies routePlanUuid, passengerUuid, advanceSerial
        // and payModel, and three further fields are constants.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/onetouchcall/confirmPrepay", tag);
        modelMap.put("routePlanUuid", routePlanUuid);
        modelMap.put("passengerUuid", passengerUuid);
        modelMap.put("advanceSerial", advanceSerial);
        modelMap.put("payModel", payModel);
        // operatorType 3, serviceModel 2 and callModel 2 are fixed for every call of this method.
        // Changing them affects all callers at once, because none can override them.
        modelMap.put("operatorType", 3);
        modelMap.put("serviceModel", 2);
        modelMap.put("callModel", 2);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String data, @org.jetbrains.annotations.NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            // message is annotated non-null in this onError, while several other methods mark it
            // nullable. The value is forwarded either way without a check.
            @Override
            public void onError(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.NotNull String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }


    public String elderOrderSetAddr(String orderUuid, String routePlanUuid, String passengerUuid, int payModel, double destLat, double destLng, String destAddress,
                                    String destDetailAddress, String destPoiId, float planDuration, long planTrip, NetCallback<OrderPrePayEntity> netCallback) {
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/onetouchcall/setAddress", orderUuid);
        modelMap.put("passengerUuid", passengerUuid);
        modelMap.put("orderUuid", routePlanUuid);
        // userType 2 and serviceModel 2 are fixed constants, and payModel comes from the caller.
        // The destination follows as destLat/destLng doubles plus address strings and destPoiId.
        modelMap.put("userType", 2);
        modelMap.put("serviceModel", 2);
        modelMap.put("payModel", payModel);
        modelMap.put("destPoiId", destPoiId);
        modelMap.put("destLng", destLng);
        modelMap.put("destLat", destLat);
        modelMap.put("destAddress", destAddress);
        modelMap.put("destDetailAddress", destDetailAddress);
        // planDuration is a float and planTrip a long, and both are put with those types,
        // unconverted. Any unit conversion happens before this call.
        modelMap.put("planDuration", planDuration);
        modelMap.put("planTrip", planTrip);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<OrderPrePayEntity>() {
            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.Nullable OrderPrePayEntity data, @org.jetbrains.annotations.NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.NotNull String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    public String getBillDetailRoute(String orderUuid, String prePageTotalFare,
                                     Double fare, NetCallback<OuterLinkEntity> netCallback) {
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.tripBaseUrl() + "trip/api/solution/order/display/getFareDisplaySkipUrl", orderUuid);
        modelMap.put("orderUuid", prePageTotalFare);
        // fare is optional: null leaves prePageTotalFare out of the request. Otherwise it is
        // formatted to two decimals, so 12.5 becomes "12.50" and 3.456 becomes "3.46".
        if (fare != null) {
            // String.format without a Locale uses the default format locale. Where the decimal
            // separator is a comma, 12.5 would be sent as "12,50".
            modelMap.put("prePageTotalFare", String.format("%.2f", fare));
        }
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<OuterLinkEntity>() {
            // onStart and onComplete are not forwarded here, so netCallback receives only
            // onSuccess or onError for this request.
            @Override
            public void onStart(@NonNull String requestId) {

            }

            @Override
            public void onComplete(@NonNull String requestId) {

            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, @Nullable OuterLinkEntity data, @NonNull String message) {
                netCallback.onSuccess(requestId, code, data, message);

            }

            @Override
            public void onError(@NonNull String requestId, int code, @NonNull String message) {
                netCallback.onError(requestId, code, message);

            }
        });
    }

    public String getCancelReason(String tag, String routeId, NetCallback<SelectCancelEntity[]> netCallback) {
        // The base is tripBaseUrl and routeId is the only field. The reply is parsed as an array
        // of SelectCancelEntity, which may arrive as null per the annotation.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.tripBaseUrl() + "trip/api/solution/carriage/cancel/reasonList", tag);
        modelMap.put("routeId", routeId);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<SelectCancelEntity[]>() {
            // Like getBillDetailRoute, this drops onStart and onComplete, so callers must not wait
            // on onComplete to clear a loading state.
            @Override
            public void onStart(@NonNull String requestId) {

            }

            @Override
            public void onComplete(@NonNull String requestId) {

            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, @Nullable SelectCancelEntity[] selectCancelEntities, @NonNull String message) {
                netCallback.onSuccess(requestId, code, selectCancelEntities, message);
            }

            @Override
            public void onError(@NonNull String requestId, int code, @NonNull String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    public String getCruiseTaskInfo(String taskId, double lng, double lat, NetCallback<TaskCruiseInfoEntity> netCallback) {
        // ModelNetMap is given a null tag here, unlike the tagged calls around it. The request
        // fields are taskId plus the lng and lat doubles.
        ModelNetMap modelMap = new ModelNetMap("api/driverTask/v1/task/vipFenceList/get", null);
        modelMap.put("taskId", taskId);
        modelMap.put("lng", lng);
        modelMap.put("lat", lat);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<TaskCruiseInfoEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable TaskCruiseInfoEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    public String getDriverPrivilegeOrderDetail(String orderUuid, String tag, NetCallback<PrivilegeOrderEntity> netCallback) {
        // The path is relative, and orderUuid is the only field. The PrivilegeOrderEntity reply,
        // possibly null, is passed straight through.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/route/getDriverPrivilegeOrderDetail", tag);
        modelMap.put("orderUuid", orderUuid);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<PrivilegeOrderEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable PrivilegeOrderEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @NotNull String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    //最近服务站查询
    public String getDriverStationList(int type, double longitude, double latitude, String areaCode, String tag, NetCallback<List<DriverStationEntity>> netCallback) {
        // Shares type, longitude, latitude and areaCode with getNavigationList but hits the
        // page/list path and sends no distance. The reply is a List of DriverStationEntity.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/navigation/page/list", tag);
        modelMap.put("type", type);
        modelMap.put("longitude", longitude);
        modelMap.put("latitude", latitude);
        modelMap.put("areaCode", areaCode);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<List<DriverStationEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable List<DriverStationEntity> driverStationEntities, @NotNull String message) {
                netCallback.onSuccess(requestId, code, driverStationEntities, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    public String getLocusPoint(String orderUuid, String tag, NetCallback<RouteLatLng[]> netCallback) {
        // The reply is parsed as an array of RouteLatLng points.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/route/track", orderUuid);
        modelMap.put("orderUuid", tag);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<RouteLatLng[]>() {
            // onStart and onComplete are empty here, so only onSuccess and onError are relayed to
            // netCallback.
            @Override
            public void onStart(@NonNull String requestId) {

            }

            @Override
            public void onComplete(@NonNull String requestId) {

            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, @Nullable RouteLatLng[] routeLatLngs, @NonNull String message) {
                netCallback.onSuccess(requestId, code, routeLatLngs, message);


            }

            @Override
            public void onError(@NonNull String requestId, int code, @NonNull String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    /**
     * 司乘引导
     *
     * @param longitude   经度
     * @param latitude    纬度
     * @param areaCode    城市code
     */
    public String getNavigationList(int type, double longitude, double latitude, String areaCode, String tag, NetCallback<NavigationEntity> netCallback) {

        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/navigation", tag);
        modelMap.put("type", type);
        modelMap.put("longitude", longitude);
        modelMap.put("latitude", latitude);
        // distance is fixed at 2000 for every call, so callers cannot change the search radius
        // through this method. The other four fields come from the arguments.
        modelMap.put("distance", 2000);
        modelMap.put("areaCode", areaCode);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<NavigationEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable NavigationEntity navigationEntity, @NotNull String message) {
                netCallback.onSuccess(requestId, code, navigationEntity, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    //请求订单评价的标签
    public String getOrderEvaluateTags(String tag, NetCallback<PageResponse<OrderEvaluateTagEntity>> netCallback) {
        // No fields are sent. The reply is a PageResponse of OrderEvaluateTagEntity, forwarded as
        // is.
        ModelNetMap modelMap = new ModelNetMap("api/common/v1/appraisal/getAppraisalTag", tag);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<PageResponse<OrderEvaluateTagEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable PageResponse<OrderEvaluateTagEntity> orderEvaluateTagEntityPageResponse, @NotNull String message) {
                netCallback.onSuccess(requestId, code, orderEvaluateTagEntityPageResponse, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    public void getOrderList(String tag, NetCallback<DriverOrderEntity> netCallback) {
        // Uses the same getDriverList path as getSelfPreOrderList and getNewOrderList, each with a
        // different field set. This one fixes pageSize at 5 and sends no currPage.
        String url = ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/getDriverList";


        ModelNetMap map = new ModelNetMap(url, tag);
        map.put("pageSize", 5);
        // routeStatusNotEqualsList is sent as a one-element String array holding "1".
        // getSelfPreOrderList sends "1" as routeStatus instead.
        String[] status = {"1"};
        map.put("routeStatusNotEqualsList", status);
        // The method is void, so enqueueMap's returned String is not given back. Results reach the
        // caller only through netCallback.
        NetProvider.Companion.clearParams().enqueueMap(map, new RequestCallback<DriverOrderEntity>() {
            @Override
            public void onStart(@NonNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NonNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, @Nullable DriverOrderEntity driverOrderEntity, @NonNull String message) {
                netCallback.onSuccess(requestId, code, driverOrderEntity, message);
            }

            @Override
            public void onError(@NonNull String requestId, int code, @NonNull String message) {
                netCallback.onError(requestId, code, message);
            }
        });

    }

    public String getOrderReportStatus(String orderId, String scene, String tag, NetCallback<OrderReportEntity> netCallback) {
        // The path is relative. orderId is always sent, while scene is optional.
        ModelNetMap map = new ModelNetMap("api/driver/v2/report/getOrderReportStatus", tag);
        map.put("orderId", orderId);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the scene key
        // out. A single space is not empty and is sent.
        if (!TextUtils.isEmpty(scene)) {
            map.put("scene", scene);
        }
        return NetProvider.Companion.clearParams().enqueueMap(map, new RequestCallback<OrderReportEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable OrderReportEntity orderReportEntity, @NotNull String message) {
                netCallback.onSuccess(requestId, code, orderReportEntity, message);
            }
        });
    }

    /**
     * A convenience overload that delegates with operateType null, so the full version omits
     * operateType from the request.
     */
    public String getOrderRessignment(String orderUuid, String tag, NetCallback<String> callback) {
        return getOrderRessignment(orderUuid, null, tag, callback);
    }

    public String getOrderRessignment(String orderUuid, Integer operateType, String tag, NetCallback<String> netCallback) {
        String url = ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/reassign";
        ModelNetMap modelMap = new ModelNetMap(url, tag);
        modelMap.put("orderUuid", orderUuid);
        // Null operateType is left out of the map, while any int, including 0, is sent.
        if (operateType != null) {
            modelMap.put("operateType", operateType);
        }
        // 10026 is registered through setSuccessCode, and onSuccess forwards the code unchanged.
        // Callers must therefore check the code to tell 10026 apart from other successes.
        modelMap.setSuccessCode(10026);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {

                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String data, @NotNull String message) {

                netCallback.onSuccess(requestId, code, data, message);

            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);

            }
        });
    }


    public String getPassengerLoc(String tag, int sourceType, String userId, NetCallback<PassengerLocEntity> netCallback) {
        // The path is relative, and the two fields are sourceType and userId. The reply is a
        // PassengerLocEntity passed through.
        ModelNetMap modelMap = new ModelNetMap("driver/api/passenger/location/report", tag);
        modelMap.put("sourceType", sourceType);
        modelMap.put("userId", userId);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<PassengerLocEntity>() {
            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.Nullable PassengerLocEntity data, @org.jetbrains.annotations.NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);

            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.NotNull String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    //新版实时报价
    public String getRealtimeFareNew(String orderUuid, String tag, NetCallback<RealTimeCostEntity> netCallback) {
        // Built on routeBaseUrl with orderUuid as the only field. The RealTimeCostEntity reply is
        // forwarded without inspection.
        String url = ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/ExpressOrder/getRealtimeFare";
        ModelNetMap modelMap = new ModelNetMap(url, tag);
        modelMap.put("orderUuid", orderUuid);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<RealTimeCostEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable RealTimeCostEntity realTimeCostEntity, @NotNull String message) {

                netCallback.onSuccess(requestId, code, realTimeCostEntity, message);

            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {

                netCallback.onError(requestId, code, message);

            }
        });
    }

    public void getSelfPreOrderList(String tag, NetCallback<DriverOrderEntity> netCallback) {
        String url = ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/getDriverList";

        ModelNetMap map = new ModelNetMap(url, tag);
        // Same path as getOrderList but with pageSize 3, typeTime 2 and routeStatus "1".
        // routeStatus is a String here, while getNewOrderList sends it as an int.
        map.put("pageSize", 3);
        map.put("typeTime", 2);
        map.put("routeStatus", "1");

        // The method is void, so the enqueueMap result is dropped. All four events reach
        // netCallback.
        NetProvider.Companion.clearParams().enqueueMap(map, new RequestCallback<DriverOrderEntity>() {
            @Override
            public void onStart(@NonNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NonNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, @Nullable DriverOrderEntity driverOrderEntity, @NonNull String message) {
                netCallback.onSuccess(requestId, code, driverOrderEntity, message);

            }

            @Override
            public void onError(@NonNull String requestId, int code, @NonNull String message) {
                netCallback.onError(requestId, code, message);

            }
        });

    }

    public String getTripPushMsg(String orderId, int railOrderTag, boolean useRemoteDispatch, double remoteDispatchFare, int payType, String labels, String tag, NetCallback<List<TripPushMsgItem>> netCallback) {
        // Eight-argument getTripPushMsg. The getRouteTip path is shared with the four-argument
        // overload further down, which sends a different field set.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v2/getRouteTip", tag);
        modelMap.put("orderId", orderId);
        modelMap.put("railOrderTag", railOrderTag);
        // useRemoteDispatch goes as a boolean and remoteDispatchFare as an unformatted double, so
        // 5.0 is passed as the double 5.0, not as a string such as "5.00".
        modelMap.put("useRemoteDispatch", useRemoteDispatch);
        modelMap.put("remoteDispatchFare", remoteDispatchFare);
        modelMap.put("payType", payType);
        // labels is sent only when non-empty, so both null and "" omit the key.
        if (!TextUtils.isEmpty(labels)) {
            modelMap.put("labels", labels);
        }
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<List<TripPushMsgItem>>() {
            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.Nullable List<TripPushMsgItem> tripPushMsgItems, @org.jetbrains.annotations.NotNull String message) {
                netCallback.onSuccess(requestId, code, tripPushMsgItems, message);
            }
        });
    }

    public String getVirtualNumber(String orderId, int typeSelf, String tag, NetCallback<TelxEntity> netCallback) {

        // Relative path "api/im/v2/getVirtualNumber", with orderId and typeSelf as fields. The
        // six-argument overload instead uses URLHelper.PATH_IM_GET_VIRTUAL_NUMBER and adds
        // driverId and passengerId.
        ModelNetMap modelMap = new ModelNetMap("api/im/v2/getVirtualNumber", tag);
        modelMap.put("orderId", orderId);
        modelMap.put("typeSelf", typeSelf);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<TelxEntity>() {
            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.Nullable TelxEntity telxEntity, @org.jetbrains.annotations.NotNull String message) {
                netCallback.onSuccess(requestId, code, telxEntity, message);
            }
        });
    }

    public String intervalOrderDetail(String orderUuid, String tag, NetCallback<IntervalOrderDetailEntity> netCallback) {
        // Built on routeBaseUrl with orderUuid as the only field. The reply is parsed as
        // IntervalOrderDetailEntity.
        String url = ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/baseinfo";
        ModelNetMap modelMap = new ModelNetMap(url, tag);
        modelMap.put("orderUuid", orderUuid);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<IntervalOrderDetailEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable IntervalOrderDetailEntity intervalOrderDetailEntity, @NotNull String message) {
                netCallback.onSuccess(requestId, code, intervalOrderDetailEntity, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    /**
     * 是否显示改派操作项
     */
    public String isReassignmentShow(String routePlanUuid, String tag, NetCallback<ReAssignConfigEntity> netCallback) {
        // The path is relative and routePlanUuid is the only field. The ReAssignConfigEntity
        // reply, possibly null, is passed through.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/check/config/reassign", tag);
        modelMap.put("routePlanUuid", routePlanUuid);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<ReAssignConfigEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable ReAssignConfigEntity reAssignConfigEntity, @NotNull String message) {
                netCallback.onSuccess(requestId, code, reAssignConfigEntity, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    /**
     * 锁定解锁车辆
     *
     * @param routePlanId 订单id
     * @param lock        true 锁定（lockType 1），false 解锁（lockType 0）
     */
    public String lockOrUnLockCar(String routePlanId, boolean lock, String tag, NetCallback<Object> netCallback) {
        // The path is relative. The reply is typed Object, so callers get whatever NetProvider
        // parsed, with no entity type imposed here.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/lock/unlock/car", tag);
        modelMap.put("lockType", lock ? 1 : 0);
        modelMap.put("routePlanId", routePlanId);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<Object>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable Object data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    public String valraVio(String tag, int reportType, double latitude, double longitude, String address, String remark, String routePlanUuid, NetCallback<String> netCallback) {
        // The path is relative. reportType, the coordinates, address and routePlanUuid are sent on
        // every call, while remark is conditional.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/navigation/add", tag);
        modelMap.put("reportType", reportType);
        modelMap.put("latitude", latitude);
        modelMap.put("longitude", longitude);
        modelMap.put("address", address);
        modelMap.put("routePlanUuid", routePlanUuid);

        // remark is omitted only when null or "". A whitespace-only remark such as " " passes
        // TextUtils.isEmpty and is sent.
        if (!TextUtils.isEmpty(remark)) {
            modelMap.put("remark", remark);
        }

        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String data, @org.jetbrains.annotations.NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.NotNull String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    public String overSpeedReport(double longitude, double latitude,
                                  int vehicleSpeed, int speedLimit,
                                  long startTime,
                                  long endTime,
                                  int roadClass,
                                  boolean isElectronicEye,
                                  String orderUuid,
                                  boolean isPickComplete,
                                  String tag,
                                  NetCallback<String> netCallback) {
        // Built on serviceBaseUrl. Both raw timestamps are sent, along with a derived duration.
        String url = ApiUrls.Companion.serviceBaseUrl() + "sec-driving/api/v2/vehicle/overSpeed/report";
        ModelNetMap modelMap = new ModelNetMap(url, tag);
        modelMap.put("longitude", longitude);
        modelMap.put("latitude", latitude);
        modelMap.put("vehicleSpeed", vehicleSpeed);
        modelMap.put("speedLimit", speedLimit);
        modelMap.put("startTime", startTime);
        modelMap.put("endTime", endTime);
        // duration is (endTime - startTime) / 1000 in long integer division, so it truncates. For
        // example, startTime 1000 and endTime 4500 give 3500 / 1000 = 3. If endTime is before
        // startTime, the result is negative and is sent as is.
        modelMap.put("duration", (endTime - startTime) / 1000);
        modelMap.put("roadClass", roadClass);
        // The orderUuid argument is sent under the key routePlanId.
        modelMap.put("routePlanId", orderUuid);
        // routeStatus is 2 when isPickComplete is true and 4 otherwise, so only those two values
        // can be sent.
        modelMap.put("routeStatus", isPickComplete ? 2 : 4);
        // The isElectronicEye boolean is sent as the int field hasElectronicEye, 1 or 0.
        modelMap.put("hasElectronicEye", isElectronicEye ? 1 : 0);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }


    /**
     * 订单事件通知
     *
     * @param typeTime    时间类型
     * @param orderStatus 订单状态
     */
    public String reportOrderEvent(int typeTime, int orderStatus, String tag, NetCallback<String> netCallback) {
        // The base comes from orderEventBaseUrl, unlike the route calls. typeTime and orderStatus
        // are both ints, put as given.
        String url = ApiUrls.Companion.orderEventBaseUrl() + "api/driver/v1/orderEvent/notice";
        ModelNetMap modelMap = new ModelNetMap(url, tag);
        modelMap.put("typeTime", typeTime);
        modelMap.put("orderStatus", orderStatus);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    public String reportPickupRemainDistance(String tag, String orderId, NetCallback<String> callback) {
        ModelNetMap modelMap = new ModelNetMap("api/driver/remote/distance/push", tag);
        modelMap.put("orderId", orderId);
        // type is fixed at 1 for every call, alongside the caller's orderId.
        modelMap.put("type", 1);
        // Instead of an inline RequestCallback, callback is wrapped in CommonNetResponse. Which
        // events reach callback, and how, is therefore decided by that class rather than here.
        return NetProvider.Companion.clearParams()
                .enqueueMap(modelMap, new CommonNetResponse(callback));
    }

    public String reportSafeCrossInfo(List<CrossReportEntity> crossList, NetCallback<String> netCallback) {
        // The tag is the fixed string "CrossRiskDetection" rather than a caller argument. The
        // method takes no tag, and crossList is put as the List object itself.
        ModelNetMap modelMap = new ModelNetMap("api/driver/road/governance/event", "CrossRiskDetection");
        modelMap.put("crossList", crossList);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    /**
     * 上报车辆轨迹
     */
    public String reportVehicleLocation(List<NewTrackReportDriverInfoEntity> points, String tag, NetCallback<String> netCallback) {
        // The path is relative. The points list is put as a whole, so an empty list is still sent
        // as an empty points value.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/route/reportVehicleTrack", tag);
        modelMap.put("points", points);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    public String reqNextRelayOrder(String tag, NetCallback<RelayOrderEntity> netCallback) {
        // No fields are sent. The reply is a RelayOrderEntity from the relay info path under
        // routeBaseUrl.
        String url = ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/relay/info";
        ModelNetMap modelMap = new ModelNetMap(url, tag);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<RelayOrderEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable RelayOrderEntity relayOrderEntity, @NotNull String message) {
                netCallback.onSuccess(requestId, code, relayOrderEntity, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });

    }

    /**
     * 出租车司机进行中的订单（含待服务的预约单）
     */
    public String reqCarpoolOrderList(String tag, NetCallback<List<OrderInfoEntity>> netCallback) {
        // The path starts with a slash and has no ApiUrls prefix, unlike the other relative paths
        // here.
        ModelNetMap modelMap = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/route/ongoing", tag);
        // This is the one method in the class that enqueues through
        // NetProvider.Companion.getInstance() rather than clearParams(). Switching it to
        // clearParams() would make it match the others.
        return NetProvider.Companion.getInstance().enqueueMap(modelMap, new RequestCallback<List<OrderInfoEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable List<OrderInfoEntity> data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String reqOrderStatus(String tag, NetCallback<RealInfoEntity> netCallback) {
        // No fields are sent. The RealInfoEntity reply from queryOngoingRoute is forwarded
        // unchanged.
        String url = ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/queryOngoingRoute";

        ModelNetMap modelMap = new ModelNetMap(url, tag);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<RealInfoEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable RealInfoEntity realInfoEntity, @NotNull String message) {
                netCallback.onSuccess(requestId, code, realInfoEntity, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    public String searchNearbyChargeStation(String tag, ReqChargeStationLatLng searchPoint, ReqChargeStationLatLng driverPoint, NetCallback<List<ChargeStationEntity>> netCallback) {
        // Built on serviceBaseUrl. searchPoint and driverPoint are ReqChargeStationLatLng objects
        // put directly, not split into separate coordinates.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.serviceBaseUrl() + "charge/api/driver/charing/v1/stationSearch", tag);
        modelMap.put("searchPoint", searchPoint);
        modelMap.put("driverPoint", driverPoint);
        // order is fixed at 1 for every call, so callers cannot choose the value through this
        // method.
        modelMap.put("order", 1);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<List<ChargeStationEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable List<ChargeStationEntity> chargeStationEntities, @NotNull String message) {
                netCallback.onSuccess(requestId, code, chargeStationEntities, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    //安全信息上报
    public void secureInfoReport(String routePlanUuid, String defaultReportType,
                                 String tag, NetCallback<String> netCallback) {
        // Built on driverBaseUrl. defaultReportType is a String here, unlike appendDriverReport,
        // where reportType is an int.
        String url = ApiUrls.Companion.driverBaseUrl() + "api/driver/v2/report/addDefaultDriverReport";

        ModelNetMap modelMap = new ModelNetMap(url, tag);
        modelMap.put("routePlanUuid", routePlanUuid);
        modelMap.put("defaultReportType", defaultReportType);
        // The method is void, so enqueueMap's result is discarded. netCallback still receives all
        // four events.
        NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NonNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NonNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @NonNull String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }

    /**
     * 检测违规
     * @param tag
     * @param routePlanUuid 路单id
     * @param latitude 纬度
     * @param longitude 经度
     */
    public String sexFenceCheck(String tag, String routePlanUuid, double latitude, double longitude) {
        // The path is relative, with routePlanUuid plus longitude and latitude as fields.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/sex/sexCheck", tag);
        modelMap.put("routePlanUuid", routePlanUuid);
        modelMap.put("longitude", longitude);
        modelMap.put("latitude", latitude);
        // There is no NetCallback parameter, and all four overrides below are empty, so the
        // outcome never reaches the caller. Only the String that enqueueMap returns comes back.
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String requestId) {

            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String requestId) {

            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String data, @org.jetbrains.annotations.NotNull String message) {

            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.NotNull String message) {

            }
        });
    }

    //是否显示入口
    public void showOrderingActivityEnter(String tag, NetCallback<Boolean> netCallback) {
        // Built on driverBaseUrl with no fields. The reply is a nullable Boolean, so callers must
        // handle null as well as true and false.
        String url = ApiUrls.Companion.driverBaseUrl() + "api/driver/v1/gold/entrance";

        ModelNetMap modelMap = new ModelNetMap(url, tag);
        NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<Boolean>() {
            @Override
            public void onStart(@NonNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NonNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable Boolean aBoolean, @NotNull String message) {
                netCallback.onSuccess(requestId, code, aBoolean, message);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @NonNull String message) {
                netCallback.onError(requestId, code, message);
            }
        });
    }


    /**
     * 司机端签收任务完成
     *
     * @param orderUuid   路单号
     * @param tag         Tag
     * @param netCallback 回调
     */
    public String signDriverOrderRead(String orderUuid, String tag, NetCallback<String> netCallback) {
        // The path is relative, and orderUuid is the only field. The String reply is passed on
        // unchanged.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/route/signDriverOrderRead", tag);
        modelMap.put("orderUuid", orderUuid);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String data, @org.jetbrains.annotations.NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.NotNull String message) {
                netCallback.onError(requestId, code, message);

            }
        });
    }

    public String submitOrderEvaluate(OrderEvaluateEntity orderEvaluateEntity, String driverUuid, String tag, NetCallback<String> netCallback) {
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/appraisal/addAppraisal", tag);
        modelMap.put("driverUuid", driverUuid);
        // The fields are read through orderEvaluateEntity's getters before anything is enqueued. A
        // null orderEvaluateEntity therefore throws NullPointerException here, and nothing is
        // sent.
        modelMap.put("orderUuid", orderEvaluateEntity.getOrderUuid());
        modelMap.put("property", orderEvaluateEntity.getProperty());
        // The entity's own tag value goes under the request key "tag". That is separate from the
        // tag argument given to ModelNetMap above.
        modelMap.put("tag", orderEvaluateEntity.getTag());

        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    public String getTripPushMsg(String tripId, String orderType, String tag, NetCallback<List<TripPushMsgItem>> netCallback) {
        // Four-argument overload on the same getRouteTip path as the eight-argument version. It
        // sends only carpoolServiceId and orderId, none of the dispatch or payment fields.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v2/getRouteTip", tag);
        modelMap.put("carpoolServiceId", tripId);
        modelMap.put("orderId", orderType);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<List<TripPushMsgItem>>() {
            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull String requestId, int code, @org.jetbrains.annotations.Nullable List<TripPushMsgItem> tripPushMsgItems, @org.jetbrains.annotations.NotNull String message) {
                netCallback.onSuccess(requestId, code, tripPushMsgItems, message);
            }
        });
    }

    /**
     * 根据订单号查询订单详情，与 RouteOrderApi.queryRouteDetail 同一接口
     */
    public String getOrderDetail(String orderUuid, String tag, NetCallback<OrderDetailEntity> netCallback) {
        // No ModelNetMap is built here. tag and netCallback go straight to
        // RouteOrderApi.queryRouteDetail, and its String result is returned, so changes to this
        // request belong there.
        return com.briletia.car.driver.order.route.RouteOrderApi.INSTANCE.queryRouteDetail(orderUuid, tag, netCallback);
    }

    /**
     * 确认账单：行程费与其他费用（元），isOnline 为 true 时线上收款，否则收现
     */
    public String confirmFare(String orderUuid, String tripFare, String otherFare, boolean isOnline, String tag, NetCallback<ConfirmBrivoLixEntity> netCallback) {
        // The base is driverBaseUrl and the path is RouteOrderApi.ESCORT_CONFIRM_FARE_PATH.
        // orderUuid is sent under the key routeId.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.driverBaseUrl() + com.briletia.car.driver.order.route.RouteOrderApi.ESCORT_CONFIRM_FARE_PATH, tag);
        modelMap.put("routeId", orderUuid);
        // tripFare goes under the key brivoLix. Both fares stay as the caller's Strings, so any
        // formatting to two decimals must happen before the call.
        modelMap.put("brivoLix", tripFare);
        modelMap.put("otherFare", otherFare);
        // payType is 1 when isOnline is true and 2 otherwise, so 0 is never sent.
        modelMap.put("payType", isOnline ? 1 : 2);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<ConfirmBrivoLixEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable ConfirmBrivoLixEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 上报异常告警信息（如金额过大、派单距离过远），结果不回调
     */
    public void reportWaringInfo(String content) {
        // The tag is the fixed string "reportWaringInfo". The caller supplies only content.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/warning/report", "reportWaringInfo");
        modelMap.put("content", content);
        // The callback is null and the method is void, so neither the outcome nor enqueueMap's
        // returned String reaches any caller.
        NetProvider.Companion.clearParams().enqueueMap(modelMap, null);
    }

    /**
     * 订单费用详情（URLHelper.PATH_ORDER_GET_ROUTEFAREDETAIL）；totalFare 为上一页展示的总价
     */
    public String getBrivoLixDetail(String orderUuid, String totalFare, String tag, NetCallback<BrivoLixDetailEntity> netCallback) {
        // The path is routeBaseUrl plus URLHelper.PATH_ORDER_GET_ROUTEFAREDETAIL. totalFare is
        // sent as the caller's String, unparsed.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + URLHelper.PATH_ORDER_GET_ROUTEFAREDETAIL, tag);
        modelMap.put("orderUuid", orderUuid);
        modelMap.put("totalFare", totalFare);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<BrivoLixDetailEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable BrivoLixDetailEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 获取订单当前的预估价与服务费，供改价页面使用
     */
    public String getBrivoLix(String orderUuid, String tag, NetCallback<BrivoLixChangeEntity> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/getBrivoLix", tag);
        // orderUuid is the only field. The reply is parsed as BrivoLixChangeEntity, possibly null,
        // and passed through.
        modelMap.put("orderUuid", orderUuid);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<BrivoLixChangeEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable BrivoLixChangeEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 修改订单金额：新的预估价与服务费，连同修改前的原值（元）
     */
    public String changeBrivoLix(String orderUuid, String brivoLix, String serviceFare, String brivoLixOri, String serviceFareOri,
                                 String tag, NetCallback<Object> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/changeBrivoLix", tag);
        // Both the new values and their originals are sent as Strings, for example brivoLix
        // "30.00" alongside brivoLixOri "25.00". Nothing here compares them, so a call where the
        // new value equals the old one is still sent.
        modelMap.put("orderUuid", orderUuid);
        modelMap.put("brivoLix", brivoLix);
        modelMap.put("serviceFare", serviceFare);
        modelMap.put("brivoLixOri", brivoLixOri);
        modelMap.put("serviceFareOri", serviceFareOri);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<Object>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable Object data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 未完成的预约单数量
     */
    public String getNotFinishReservationCount(String tag, NetCallback<Integer> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/getNotFinishReservationCount", tag);
        // No fields are sent. The Integer reply is nullable, so a caller that unboxes it to int
        // without a null check would throw NullPointerException.
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<Integer>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable Integer data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 订单垫付申请/结果查询；paymentOrigin 为发起来源（订单列表首次校验为 0，确认垫付后为 1）
     */
    public String getOrderPayment(String orderUuid, int paymentOrigin, String tag, NetCallback<PaymentEntity> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/pay/getOrderPayment", tag);
        modelMap.put("orderUuid", orderUuid);
        // paymentOrigin is put as the caller's int without range checking, so any value, not just
        // the documented ones, reaches the server.
        modelMap.put("paymentOrigin", paymentOrigin);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<PaymentEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable PaymentEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 按月分页的订单列表，与 getOrderList 同一接口；返回的 queryMonth 为下一页要查的月份，isEnd 表示全部订单已查完
     */
    public String getNewOrderList(int orderType, int routeStatus, int pageNo, int pageSize, String queryMonth, String driverUuid,
                                  String tag, NetCallback<PageResponse<OrderListEntity>> netCallback) {
        // Same getDriverList path as getOrderList and getSelfPreOrderList, but this version sends
        // paging and month fields.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/getDriverList", tag);
        modelMap.put("orderType", orderType);
        modelMap.put("routeStatus", routeStatus);
        // pageNo is sent under the key currPage. routeStatus and orderType go as ints.
        modelMap.put("currPage", pageNo);
        modelMap.put("pageSize", pageSize);
        // queryMonth and driverUuid are put without a null check, so whatever the caller passes,
        // including null, is handed to ModelNetMap.
        modelMap.put("queryMonth", queryMonth);
        modelMap.put("driverUuid", driverUuid);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<PageResponse<OrderListEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable PageResponse<OrderListEntity> data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 同 getVirtualNumber(orderId, typeSelf, ...)，另带司机与乘客标识
     */
    public String getVirtualNumber(String driverId, String orderId, String passengerId, int typeSelf, String tag, NetCallback<TelxEntity> netCallback) {
        // The path is URLHelper.PATH_IM_GET_VIRTUAL_NUMBER with no ApiUrls prefix. The other
        // getVirtualNumber writes its path inline.
        ModelNetMap modelMap = new ModelNetMap(URLHelper.PATH_IM_GET_VIRTUAL_NUMBER, tag);
        modelMap.put("driverId", driverId);
        modelMap.put("orderId", orderId);
        modelMap.put("passengerId", passengerId);
        modelMap.put("typeSelf", typeSelf);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<TelxEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable TelxEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 代客支付前查询账单是否已确认：true 已确认，false 待确认收款
     */
    public String checkBill(String passengerUuid, String routePlanUuid, String tag, NetCallback<Boolean> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/checkBill", tag);
        // passengerUuid and routePlanUuid are the two fields. The Boolean reply is nullable, so
        // callers must handle null as a third outcome.
        modelMap.put("passengerUuid", passengerUuid);
        modelMap.put("routePlanUuid", routePlanUuid);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<Boolean>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable Boolean data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 提交代客支付（司机确认已代乘客支付）
     */
    public String valetPay(String orderUuid, String tag, NetCallback<String> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/valetPay", tag);
        // orderUuid is the only field. The String reply is forwarded unchanged.
        modelMap.put("orderUuid", orderUuid);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 乘客上车（开始行程），返回行程起终点与途经点（URLHelper.PATH_ORDER_GETON）
     */
    public String getOn(String orderUuid, String tag, NetCallback<GetonEntity> netCallback) {
        // The path is routeBaseUrl plus URLHelper.PATH_ORDER_GETON, with orderUuid as the only
        // field. The GetonEntity reply may be null.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + URLHelper.PATH_ORDER_GETON, tag);
        modelMap.put("orderUuid", orderUuid);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<GetonEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable GetonEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 抢单：isAppointRelay 接力预约单，isReturnHomeOrder 回家单，autoGrab 自动抢单，background 抢单时应用在后台，expandBizLine 所抢业务线（多业务线时为 12）
     */
    public String grabOrder(String orderUuid, int isAppointRelay, int isReturnHomeOrder, boolean autoGrab, boolean background, int expandBizLine, String tag, NetCallback<NewGrabOrderEntity> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/grabOrder", tag);
        // isAppointRelay and isReturnHomeOrder are ints, while autoGrab and background are put as
        // booleans. The server therefore receives mixed types for what are flag-like fields.
        modelMap.put("orderUuid", orderUuid);
        modelMap.put("isAppointRelay", isAppointRelay);
        modelMap.put("isReturnHomeOrder", isReturnHomeOrder);
        modelMap.put("autoGrab", autoGrab);
        modelMap.put("background", background);
        modelMap.put("expandBizLine", expandBizLine);
        // 20004 is delivered to onSuccess: GrabDialogPresenter handles that code there.
        modelMap.setSuccessCode(20004);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<NewGrabOrderEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable NewGrabOrderEntity data, @NotNull String message) {
                // data may be null even when code is the registered 20004, so onSuccess handlers
                // must check both code and data.
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 城市的取消规则（无响应多少分钟可取消）
     */
    public String cancelRule(String cityCode, String tag, NetCallback<List<CancleReasonEntity>> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/cancelRule", tag);
        // cityCode is the only field. The reply is a nullable List of CancleReasonEntity.
        modelMap.put("cityCode", cityCode);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<List<CancleReasonEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable List<CancleReasonEntity> data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 司机出发去接乘客
     */
    public String depart(String orderUuid, String tag, NetCallback<String> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/depart", tag);
        // orderUuid is the only field. The String reply is passed on unchanged.
        modelMap.put("orderUuid", orderUuid);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 订单举报配置（可举报期限 durationApollo）
     */
    public String getReportConfig(String tag, NetCallback<ReportConfigEntity> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v2/report/getReportConfig", tag);
        // No fields are sent. The ReportConfigEntity reply is forwarded as is.
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<ReportConfigEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable ReportConfigEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 订单举报状态（同 getOrderReportStatus，不带场景）
     */
    public String getReportStatus(String orderId, String tag, NetCallback<ReportStatusEntity> netCallback) {
        // The path is routeBaseUrl plus URLHelper.PATH_ORDER_REPORT_STATUS, with no scene key at
        // any time. getOrderReportStatus instead uses an inline relative path.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + URLHelper.PATH_ORDER_REPORT_STATUS, tag);
        modelMap.put("orderId", orderId);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<ReportStatusEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable ReportStatusEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 开始接乘客（到达上车点后），返回乘客信息
     */
    public String pickUpPas(String orderUuid, String tag, NetCallback<WrapperPassengerEntity> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/ExpressOrder/pickUpPas", tag);
        // orderUuid is the only field. The reply is parsed as WrapperPassengerEntity, possibly
        // null.
        modelMap.put("orderUuid", orderUuid);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<WrapperPassengerEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable WrapperPassengerEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 到达终点，返回订单总费用；带上司机当前位置（尚无定位时不带）
     */
    public String arrive(OrderBean order, String tag, NetCallback<TotalFareEntity> netCallback) {
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + URLHelper.PATH_ORDER_ARRIVE, tag);
        // order.orderUuid is read directly, so a null order throws NullPointerException before
        // anything is enqueued.
        modelMap.put("orderUuid", order.orderUuid);
        // lat and lng are added only when mAMapManager has been set. They are read once from
        // getLastLatitude and getLastLongitude when the map is built, not when the request is
        // sent.
        if (mAMapManager != null) {
            modelMap.put("lat", mAMapManager.getLastLatitude());
            modelMap.put("lng", mAMapManager.getLastLongitude());
        }
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<TotalFareEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable TotalFareEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 到达途经点
     */
    public String arrivePoint(String wayPointId, String orderId, String tag, NetCallback<String> netCallback) {
        // The path is routeBaseUrl plus URLHelper.PATH_ORDER_ARRIVE_POINT. orderId is sent under
        // the key orderUuid, next to wayPointId.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + URLHelper.PATH_ORDER_ARRIVE_POINT, tag);
        modelMap.put("wayPointId", wayPointId);
        modelMap.put("orderUuid", orderId);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 取消聚合平台订单，附带与乘客的通话记录
     */
    public String cancelGaoDeOrder(String orderId, List<UnconnectedRecordFormEntity> phones, String tag, NetCallback<String> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/cancelGaoDeOrder", tag);
        // orderId is sent under the key orderUuid. The phones list goes under phoneList as the
        // List object itself.
        modelMap.put("orderUuid", orderId);
        modelMap.put("phoneList", phones);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 司机取消订单
     */
    public String cancelOrder(String orderId, String tag, NetCallback<String> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/cancelOrder", tag);
        // orderId is sent under the key orderUuid, and this is the only field. cancelOrderCheck
        // and cancelGaoDeOrder also send phoneList.
        modelMap.put("orderUuid", orderId);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 取消订单前的校验，附带与乘客的通话记录
     */
    public String cancelOrderCheck(String orderId, List<UnconnectedRecordFormEntity> phones, String tag, NetCallback<String> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/cancelOrderCheck", tag);
        // Sends the same two fields as cancelGaoDeOrder (orderUuid and phoneList) but to the check
        // path. The String reply is forwarded unchanged.
        modelMap.put("orderUuid", orderId);
        modelMap.put("phoneList", phones);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 确认所选路线（routeId 路线，aroundId 绕行方案）
     */
    public String confirmLine(String orderUuid, String routeId, String aroundId, String tag, NetCallback<String> netCallback) {
        // The five-argument confirmLine uses routeBaseUrl plus URLHelper.PATH_ORDER_CONFIRM_LINE,
        // with routeId and aroundId as Strings. None of the seven-argument version's route,
        // duration or lineType fields are sent.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + URLHelper.PATH_ORDER_CONFIRM_LINE, tag);
        modelMap.put("orderUuid", orderUuid);
        modelMap.put("routeId", routeId);
        modelMap.put("aroundId", aroundId);
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * 司机取消规则（可取消次数与规则说明）
     */
    public String getDriverCancel(String tag, NetCallback<OrderDriverCancelEntity> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.Companion.routeBaseUrl() + "api/driver/v1/route/getDriverCancel", tag);
        // No fields are sent. The OrderDriverCancelEntity reply, possibly null, is passed straight
        // to netCallback.
        return NetProvider.Companion.clearParams().enqueueMap(modelMap, new RequestCallback<OrderDriverCancelEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable OrderDriverCancelEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }
}
