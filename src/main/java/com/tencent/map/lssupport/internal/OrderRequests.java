/*
 * Builds JSON request bodies for order sync, route change, destination change and message sending,
 * and posts each one on a background job through SyncDelegateImpl.runJob. Each builder fills a
 * JSONObject with a URL-encoded key, a random request id and epoch-second timestamps, then turns
 * it into a string before scheduling the job. The job resolves the endpoint URL, posts the bytes
 * as JSON through the SDK network client and converts the NetResponse into an OrderResult with
 * parseResponse. The callback logs the result and passes its status and content to the
 * OrderResultListener.
 */
package com.tencent.map.lssupport.internal;

import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.map.lssupport.bean.MessageModel;
import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.bean.TLSBRoute;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.map.lssupport.constant.ErrorCode;
import com.tencent.map.lssupport.protocol.OrderManager;
import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.map.lssupport.utils.ConvertUtil;
import com.tencent.map.lssupport.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderRequests {

    /**
     * Holds the outcome of one request, with status -1 and an empty message until parseResponse
     * fills them. The private constructor means only OrderRequests can create one.
     */
    public static final class OrderResult {
        int status = -1;

        String message = "";

        String data;

        private OrderResult() {
        }

        /**
         * Returns the serialized data object when it is non-empty and otherwise the message. For
         * example, the body {"status":0,"message":"ok"} has no data object, so this returns "ok".
         */
        public final String getContent() {
            if(!TextUtils.isEmpty(data)){
                return data;
            }
            return message;
        }

        /**
         * Used by the response log lines. It prints data as null when the body had no data object.
         */
        @Override
        public final String toString() {
            final StringBuffer sb = new StringBuffer("Result{");
            sb.append("status=").append(status);
            sb.append(", message='").append(message).append('\'');
            sb.append(", data='").append(data).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Every request job goes through this method, which hands the response straight to
     * parseResponse and adds no handling of its own.
     */
    private static OrderResult wrapResponse(NetResponse response) {
        return OrderRequests.parseResponse(response);
    }

    /**
     * Passes one id as both the driver and the passenger order id. syncOrder then writes it to
     * orderid and, for order types other than 1, to both driver_orderid and passenger_orderid.
     */
    private void syncOrderWithId(final SyncDelegateImpl delegate, final String orderID, final String userID, final TLSLatlng fromLatlng,
                                 final String driverID, final TLSLatlng driverLatlng, final TLSLatlng fromToLatlng, final TLSLatlng toLatlng,
                                 final int orderState, int occupySeatCount, int orderType,
                                 final SyncProtocol.OrderResultListener listener) {
        syncOrder(delegate, orderID, orderID, userID, fromLatlng, driverID, driverLatlng, fromToLatlng, toLatlng, orderState, occupySeatCount,
                orderType, listener);
    }

    /**
     * Syncs an order together with the driver and passenger positions.
     */
    public final void syncOrder(final SyncDelegateImpl delegate, final String driverOrderID, final String userOrderID, final String userID,
                         final TLSLatlng fromLatlng, final String driverID, final TLSLatlng driverLatlng, final TLSLatlng fromToLatlng,
                         final TLSLatlng toLatlng, final int orderState, int occupySeatCount, int orderType,
                         final SyncProtocol.OrderResultListener listener) {
        final JSONObject object = new JSONObject();
        try {
            // When userID is empty, userid receives driverID instead of an empty value.
            final String toUserID = TextUtils.isEmpty(userID) ? driverID : userID;
            // An UnsupportedEncodingException here is caught together with the JSON errors at the
            // end of the try block.
            final String key = URLEncoder.encode(delegate.getKey(), "UTF-8");

            object.put("reqid", UUID.randomUUID().toString());
            // reqtime and uptime are separate clock reads in epoch seconds, so they can differ by
            // one at a second boundary.
            object.put("reqtime", System.currentTimeMillis() / 1000);
            object.put("uptime", System.currentTimeMillis() / 1000);

            // The driver order id wins when present. userOrderID fills orderid only when
            // driverOrderID is null or empty.
            if (!TextUtils.isEmpty(driverOrderID)) {
                object.put("orderid", driverOrderID);
            } else {
                object.put("orderid", userOrderID);
            }
            // Order types other than 1 send both sub order ids and fixed figures: one passenger,
            // capacity 4 and a departure five minutes ahead. For example, a current time of
            // 1000000 s gives the string "1000300".
            if (orderType != 1) {
                object.put("driver_orderid", driverOrderID);
                object.put("passenger_orderid", userOrderID);
                object.put("departure_time", "" + (System.currentTimeMillis() / 1000 + 5 * 60));
                object.put("number_of_passenger", 1);
                object.put("capacity", 4);
                object.put("status", orderState);
            } else {
                // For type 1 orders, state 0 is sent as status 1 and every other state is passed
                // through unchanged.
                if (orderState == 0) {
                    object.put("status", 1);
                } else {
                    object.put("status", orderState);
                }

            }

            // The device ids, getoff POI id, POI names, business type and city below are fixed
            // literals that no argument changes.
            object.put("driverid", driverID);
            object.put("driverdev", "dec1");
            object.put("driver_lnglat", ConvertUtil.toLngLatString(driverLatlng));

            object.put("userid", toUserID);
            object.put("userdev", "dec2");
            object.put("user_lnglat", ConvertUtil.toLngLatString(fromLatlng));

            // The getin point comes from fromToLatlng, while user_lnglat above uses fromLatlng, so
            // the two points can differ.
            object.put("getin_lnglat", ConvertUtil.toLngLatString(fromToLatlng));
            object.put("getin_poiname", "起点");
            object.put("getoff_poiid", "123");
            object.put("getoff_poiname", "终点");
            object.put("getoff_lnglat", ConvertUtil.toLngLatString(toLatlng));
            object.put("business_type", 1);
            object.put("city", "110000");
            object.put("type", orderType);
            // The type field carries orderType and cartype carries occupySeatCount, both
            // unchanged.
            object.put("cartype", occupySeatCount);

            // State 3 also records the actual boarding point, reusing fromToLatlng, and the
            // current epoch second as the boarding time.
            if (orderState == 3) {
                object.put("real_getin_lnglat", ConvertUtil.toLngLatString(fromToLatlng));
                object.put("real_getin_time", System.currentTimeMillis() / 1000);
            }

            // The URL-encoded key goes under apikey in the test environment and under key
            // otherwise.
            if (delegate.isTestEnv()) {
                object.put("apikey", key);
            } else {
                object.put("key", key);
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            // The exception is only printed, and the next line still sends the object with
            // whatever fields were put before the failure.
            e.printStackTrace();
        }
        sendRequest(delegate, object, listener);
    }

    /**
     * Builds the sync body from the delegate's own account and the order manager's current state
     * instead of explicit coordinates. Caller extras are merged last, so an extra with the same
     * name replaces any field set here, including key, type or status.
     */
    public final void syncOrderWithExtras(final SyncDelegateImpl delegate, final String orderId,
                                          final Map<String, Object> extras,
                                          final SyncProtocol.OrderResultListener listener,
                                          OrderManager orderManager) {
        final JSONObject object = new JSONObject();
        try {
            final String key = URLEncoder.encode(delegate.getKey(), "UTF-8");
            if (delegate.isTestEnv()) {
                object.put("apikey", key);
            } else {
                object.put("key", key);
            }

            object.put("reqid", UUID.randomUUID().toString());
            object.put("reqtime", System.currentTimeMillis() / 1000);
            object.put("uptime", System.currentTimeMillis() / 1000);

            // Only driver and passenger accounts add identity fields. Any other account type sends
            // neither driverid nor userid.
            if (delegate.account.getType() == TLSAccount.DRIVER.getType()) {
                object.put("driverid", delegate.accountId);
                object.put("driverdev", delegate.getDeviceId());
            } else if (delegate.account.getType() == TLSAccount.PASSENGER.getType()) {
                object.put("userid", delegate.accountId);
                object.put("userdev", delegate.getDeviceId());
            }
            // The id "-1" is treated like a missing order id and is never sent as orderid or
            // driver_orderid.
            if (!TextUtils.isEmpty(orderId) && !orderId.equals("-1")) {
                object.put("orderid", orderId);
            }
            // status comes from the manager only when orderId equals the id of the manager's using
            // order.
            if (!TextUtils.isEmpty(orderId) && orderId.equals(orderManager.getUsingOrder().getOrderId())) {
                object.put("status", orderManager.getOrderStatus());
            }
            // Non-zero order types add sub order ids. driver_orderid is orderId itself, and
            // passenger accounts also send the manager's sub order id when it is non-empty.
            if(orderManager.getOrderType()!=0){
                if (!TextUtils.isEmpty(orderId) && !orderId.equals("-1")) {
                    object.put("driver_orderid", orderId);
                }

                if (delegate.account.getType() == TLSAccount.PASSENGER.getType() && !TextUtils.isEmpty(orderManager.getSubOrderId()))
                    object.put("passenger_orderid", orderManager.getSubOrderId());
            }

            // request type depends on the order type and the account role
            switch (orderManager.getOrderType()) {
                // Order type 1 sends request type 2 for a driver and 3 for a passenger. Any other
                // account type gets no type field.
                case 1:
                    if (delegate.account.getType() == TLSAccount.DRIVER.getType())
                        object.put("type", 2);
                    else if (delegate.account.getType() == TLSAccount.PASSENGER.getType())
                        object.put("type", 3);
                    break;
                // Order type 2 sends request type 4 for a driver and 5 for a passenger, again with
                // no type field for other accounts.
                case 2:
                    if (delegate.account.getType() == TLSAccount.DRIVER.getType())
                        object.put("type", 4);
                    else if (delegate.account.getType() == TLSAccount.PASSENGER.getType())
                        object.put("type", 5);
                    break;
                // Order type 0, or any value other than 1 and 2, sends type 1 whatever the
                // account.
                default:
                    object.put("type", 1);
                    break;
            }

            // Entries with a null or empty key or a null value are skipped. Every other entry is
            // put after the built-in fields and so replaces one of the same name.
            if(null!=extras&&extras.size()>0){
                for(Map.Entry<String,Object> entry:extras.entrySet()){
                    if(null!=entry&&!TextUtils.isEmpty(entry.getKey())&&null!=entry.getValue()){
                        object.put(entry.getKey(),entry.getValue());
                    }
                }
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            // As in syncOrder, the failure is only printed and the partially built body is still
            // sent.
            e.printStackTrace();
        }
        sendRequest(delegate, object, listener);
    }

    /**
     * Turns the body into a string once on the caller's thread and logs it, then gives
     * delegate.runJob a network job and a result callback. The sync endpoint uses three retries,
     * while the change requests in this class use two.
     */
    private void sendRequest(final SyncDelegateImpl delegate, JSONObject object, final SyncProtocol.OrderResultListener listener) {
        final String body = object.toString();
        Logger.devLog(delegate.account, "[ORDER_SYNC][REQ]:" + body);

        delegate.runJob(
                new Callable<OrderResult>() {
                    @Override
                    public OrderResult call() throws Exception {
                        // The URL is resolved inside the job, so the lookup happens when the job
                        // runs rather than when the body is built.
                        final String url = delegate.resolveServiceUrl(ApiUrls.ORDER_SYNC_URL, "ordersync");
                        Logger.devLog(delegate.account, "url: " + url);
                        final NetRequest orderRequest = delegate.getSDKNetwork()
                                .newBuilder()
                                .secretKey(delegate.getSecretKey())
                                .url(url)
                                .postData(body.getBytes())
                                .header("Content-Type", "application/json")
                                .retryNum(3)
                                .build();

                        // The POST response goes to parseResponse whether or not the response
                        // reports itself available.
                        final NetResponse response = orderRequest.doRequest(NetRequest.NetMethod.POST);

                        return OrderRequests.wrapResponse(response);
                    }
                }, new Streams.Callback<OrderResult>() {
                    @Override
                    public void callback(OrderResult result) {
                        Logger.devLog(delegate.account, "[ORDER_SYNC][RESP]:" + result);
                        // With a null listener the request is fire-and-forget. The response has
                        // already been logged above.
                        if (listener == null) {
                            return;
                        }

                        // A null result is reported with the code and message of
                        // ErrorCode.REQUEST_BAD.
                        if (result == null) {
                            listener.onResult(ErrorCode.REQUEST_BAD.getCode(), ErrorCode.REQUEST_BAD.getMessage());
                            return;
                        }

                        // getContent() sends the data object's JSON when present, else the server
                        // or error message.
                        listener.onResult(result.status, result.getContent());
                    }
                });
    }

    /**
     * Checks the order and route first: if either is null or not available, the listener gets
     * REQUEST_PARAMS_VALUE_BAD with a suffix appended to its message, and no request is made.
     */
    public final void changeRoute(final SyncDelegateImpl delegate, TLSBOrder order, TLSBRoute route, final SyncProtocol.OrderResultListener listener) {
        if (order == null || !order.available() || route==null||!route.available()) {
            listener.onResult(ErrorCode.REQUEST_PARAMS_VALUE_BAD.getCode(), ErrorCode.REQUEST_PARAMS_VALUE_BAD.getMessage() + "参数异常");
            return;
        }

        final JSONObject json = new JSONObject();
        try {
            // Unlike the sync bodies, the key always goes under key, whatever the environment.
            // reqtime is cast to an int of epoch seconds.
            json.put("key", URLEncoder.encode(delegate.getKey(), "UTF-8"));
            json.put("reqid", UUID.randomUUID().toString());
            json.put("reqtime", (int) (System.currentTimeMillis() / 1000));
            // The account's type and id identify the sender here, in place of the driverid and
            // userid fields the sync bodies use.
            json.put("account_type", delegate.account.getType());
            json.put("account_id", delegate.accountId);
            json.put("orderid", order.getOrderId());
            json.put("routeid",route.getRouteId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String body = json.toString();
        Logger.devLog(delegate.account, "[ORDER_CHANGE_ROUTE][REQ]:" + body);
        // The job and callback are named classes that keep this instance and the delegate, plus
        // the body or the listener.
        delegate.runJob(new RouteChangeCallable(this, delegate, body), new RouteChangeCallback(this, delegate, listener));
    }

    /**
     * Posts the prepared body like the sync job but to ORDER_CHANGE_URL under the orderchange
     * name, with two retries.
     */
    static final class RouteChangeCallable implements Callable<OrderResult> {
        private final OrderRequests requests;
        private final SyncDelegateImpl delegate;
        private final String body;

        RouteChangeCallable(OrderRequests requests, SyncDelegateImpl delegate, String body) {
            this.requests = requests;
            this.delegate = delegate;
            this.body = body;
        }

                    @Override
                    public OrderResult call() throws Exception {
                        final String url = delegate.resolveServiceUrl(ApiUrls.ORDER_CHANGE_URL, "orderchange");
                        Logger.devLog(delegate.account, "url: " + url);
                        final NetRequest orderRequest = delegate.getSDKNetwork()
                                .newBuilder()
                                .secretKey(delegate.getSecretKey())
                                .url(url)
                                .postData(body.getBytes())
                                .header("Content-Type", "application/json")
                                .retryNum(2)
                                .build();

                        final NetResponse response = orderRequest.doRequest(NetRequest.NetMethod.POST);

                        return OrderRequests.wrapResponse(response);
                    }
    }

    /**
     * Handles the route-change result like the sync callback: it does nothing for a null listener,
     * reports REQUEST_BAD for a null result, and otherwise passes status and getContent().
     */
    static final class RouteChangeCallback implements Streams.Callback<OrderResult> {
        private final OrderRequests requests;
        private final SyncDelegateImpl delegate;
        private final SyncProtocol.OrderResultListener listener;

        RouteChangeCallback(OrderRequests requests, SyncDelegateImpl delegate, SyncProtocol.OrderResultListener listener) {
            this.requests = requests;
            this.delegate = delegate;
            this.listener = listener;
        }

                    @Override
                    public void callback(OrderResult result) {
                        Logger.devLog(delegate.account, "[ORDER_CHANGE_ROUTE][RESP]:" + result);
                        if (listener == null) {
                            return;
                        }

                        if (result == null) {
                            listener.onResult(ErrorCode.REQUEST_BAD.getCode(), ErrorCode.REQUEST_BAD.getMessage());
                            return;
                        }

                        listener.onResult(result.status, result.getContent());
                    }
    }

    /**
     * Rejects a null or unavailable order, or a null destination, with REQUEST_PARAMS_KEY_BAD.
     * changeRoute uses a different code, REQUEST_PARAMS_VALUE_BAD, for its invalid input.
     */
    public final void changeDestination(final SyncDelegateImpl delegate,
                                 final TLSBOrder order,
                                 final TLSLatlng destination,
                                 final SyncProtocol.OrderResultListener listener) {
        if (order == null || !order.available() || destination==null) {
            listener.onResult(ErrorCode.REQUEST_PARAMS_KEY_BAD.getCode(), ErrorCode.REQUEST_PARAMS_KEY_BAD.getMessage());
            return;
        }

        final JSONObject json = new JSONObject();
        try {
            json.put("key", URLEncoder.encode(delegate.getKey(), "UTF-8"));
            json.put("reqid", UUID.randomUUID().toString());
            json.put("reqtime", (int) (System.currentTimeMillis() / 1000));
            json.put("account_type", delegate.account.getType());
            json.put("account_id", delegate.accountId);
            json.put("orderid", order.getOrderId());
            // The new drop-off is nested under get_off as a coordinate string, a POI name and a
            // POI id. An empty POI name is replaced with a fixed fallback literal.
            final JSONObject object = new JSONObject();
            object.put("getoff_lnglat", ConvertUtil.toLngLatString(destination));
            object.put("getoff_poiname",TextUtils.isEmpty(destination.getPoiName())?"未知":destination.getPoiName());
            object.put("getoff_poiid",destination.getPoiId());
            json.put("get_off",object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String body = json.toString();
        Logger.devLog(delegate.account, "[ORDER_CHANGE_DEST][REQ]:" + body);
        delegate.runJob(
                new Callable<OrderResult>() {
                    @Override
                    public OrderResult call() throws Exception {
                        // Uses the same orderchange endpoint as route changes. Only the body
                        // differs, with get_off here and routeid there.
                        final String url = delegate.resolveServiceUrl(ApiUrls.ORDER_CHANGE_URL, "orderchange");
                        Logger.devLog(delegate.account, "url: " + url);
                        final NetRequest orderRequest = delegate.getSDKNetwork()
                                .newBuilder()
                                .secretKey(delegate.getSecretKey())
                                .url(url)
                                .postData(body.getBytes())
                                .header("Content-Type", "application/json")
                                .retryNum(2)
                                .build();

                        final NetResponse response = orderRequest.doRequest(NetRequest.NetMethod.POST);

                        return OrderRequests.wrapResponse(response);
                    }
                }, new Streams.Callback<OrderResult>() {
                    @Override
                    public void callback(OrderResult result) {
                        Logger.devLog(delegate.account, "[ORDER_CHANGE_DEST][RESP]:" + result);
                        if (listener == null) {
                            return;
                        }

                        if (result == null) {
                            listener.onResult(ErrorCode.REQUEST_BAD.getCode(), ErrorCode.REQUEST_BAD.getMessage());
                            return;
                        }

                        listener.onResult(result.status, result.getContent());
                    }
                });
    }

    /**
     * Posts the message model's JSON under messages to the orderchange endpoint, after the same
     * order check that changeRoute uses. Its log lines carry the ORDER_CHANGE_ROUTE tag.
     */
    private void sendMessages(final SyncDelegateImpl delegate, TLSBOrder order, MessageModel message, final SyncProtocol.OrderResultListener listener){
        if(order==null||!order.available()||message==null){
            listener.onResult(ErrorCode.REQUEST_PARAMS_VALUE_BAD.getCode(),ErrorCode.REQUEST_PARAMS_VALUE_BAD.getMessage()+"参数异常");
            return;
        }

        final JSONObject json = new JSONObject();
        try {
            json.put("key", URLEncoder.encode(delegate.getKey(), "UTF-8"));
            json.put("reqid", UUID.randomUUID().toString());
            json.put("reqtime", (int) (System.currentTimeMillis() / 1000));
            json.put("account_type", delegate.account.getType());
            json.put("account_id", delegate.accountId);
            json.put("orderid", order.getOrderId());
            json.put("messages", message.toJson());
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String body = json.toString();
        Logger.devLog(delegate.account, "[ORDER_CHANGE_ROUTE][REQ]:" + body);
        delegate.runJob(
                new Callable<OrderResult>() {
                    @Override
                    public OrderResult call() throws Exception {
                        final String url = delegate.resolveServiceUrl(ApiUrls.ORDER_CHANGE_URL, "orderchange");
                        Logger.devLog(delegate.account, "url: " + url);
                        final NetRequest orderRequest = delegate.getSDKNetwork()
                                .newBuilder()
                                .secretKey(delegate.getSecretKey())
                                .url(url)
                                .postData(body.getBytes())
                                .header("Content-Type", "application/json")
                                .retryNum(2)
                                .build();

                        final NetResponse response = orderRequest.doRequest(NetRequest.NetMethod.POST);

                        return OrderRequests.wrapResponse(response);
                    }
                }, new Streams.Callback<OrderResult>() {
                    @Override
                    public void callback(OrderResult result) {
                        Logger.devLog(delegate.account, "[ORDER_CHANGE_ROUTE][RESP]:" + result);
                        if (listener == null) {
                            return;
                        }

                        // Passes status and content unchanged, the same way the other callbacks do
                        // for a non-null result.
                        listener.onResult(result.status, result.getContent());
                    }
                });
    }

    /**
     * When the response is available, the raw body is parsed as JSON: status defaults to -1,
     * message defaults to empty, and data is set only when the data field is an object. Otherwise
     * status is the response's status code, and message is the error body if there is one, else
     * the exception's message.
     */
    public static OrderResult parseResponse(NetResponse response) {
        final OrderResult result = new OrderResult();
        String bodyContent = "";

        // The raw bytes are decoded with the platform default charset. A null body leaves an empty
        // string, which JSONObject rejects, so an available response with no body becomes
        // RESPONSE_DATA_DECODE_BAD.
        byte[] dataContent = response.getDataBody().rawData();
        if (dataContent != null) {
            bodyContent = new String(dataContent);
        }

        if (response.available()) {
            try {
                JSONObject jsOutside = new JSONObject(bodyContent);

                result.status = jsOutside.optInt("status", -1);
                result.message = jsOutside.optString("message", "");
                // A data value that is an array or a string is not an object, so data stays null
                // and getContent() falls back to message.
                JSONObject jsData = jsOutside.optJSONObject("data");
                if (jsData != null)
                    result.data = jsData.toString();
            } catch (JSONException e) {
                // The parser's own message is appended after the error code's message so the cause
                // stays visible.
                result.status = ErrorCode.RESPONSE_DATA_DECODE_BAD.getCode();
                result.message = ErrorCode.RESPONSE_DATA_DECODE_BAD.getMessage() + e.getMessage();
            }
        } else {
            result.status = response.getStatusCode();
            result.message = response.getDataBody().exception().getMessage();

            // When error data exists it replaces the exception message set on the line before it.
            byte[] errorData = response.getDataBody().errorData();
            if (errorData != null) {
                result.message = new String(errorData);
            }
        }

        return result;
    }
}
