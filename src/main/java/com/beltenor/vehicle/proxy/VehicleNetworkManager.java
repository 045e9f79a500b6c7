/*
 * Client-side facade over a bound vehicle network service, reached through one lazily created
 * shared instance. The base connection class owns the service proxy (`mService`), and
 * `getServiceConnection` sets or clears it. Every remote call checks it before use. Asynchronous
 * requests wrap the caller's callback in a binder stub that the service calls back later. Failures
 * the proxy can detect itself (bad arguments, no service, a `RemoteException`) are reported at
 * once: code -10 for invalid arguments, -9 for an unreachable service. Synchronous queries instead
 * return a default value. `btCall` and `getTotalMile` go to local Bluetooth and CAN managers
 * rather than to the service.
 */
package com.beltenor.vehicle.proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.proxy.ServiceConnection;
import com.beltenor.proxy.binder.callback.IVehicleNetworkConfirmCallbackInterface;
import com.beltenor.proxy.binder.callback.IVehicleNetworkListenerInterface;
import com.beltenor.proxy.binder.callback.IVehicleNetworkRequestCallbackInterface;
import com.beltenor.proxy.binder.service.IVehicleNetworkInterface;
import com.beltenor.proxy.bt.BtPhoneManager;
import com.beltenor.proxy.can.CanManager;
import com.beltenor.vehicle.proxy.define.CommonTypeDefine;

import java.util.HashMap;
import java.util.Map;

public class VehicleNetworkManager extends ServiceConnection<IVehicleNetworkInterface> {
    private static final String TAG = "VehicleNetworkManager";

    /**
     * Registered name of the remote service; the private constructor passes it to the base
     * connection class.
     */
    public static final String SERVICE_NAME_VEHICLE_NETWORK = "coagent.vehicle.network";

    private IVehicleNetworkCallback mListener;
    private VehicleNetworkListenerImp mListenerImp;
    private static VehicleNetworkManager mVehicleNetworkManager;
    /**
     * Error text delivered with code -9 whenever `mService` is null at call time.
     */
    private static final String contentServiceNotRunning = "Vehicle network service not running.";

    private VehicleNetworkManager() {
        super(SERVICE_NAME_VEHICLE_NETWORK);
    }

    /**
     * Lazy singleton: `synchronized` makes concurrent first calls create exactly one instance, and
     * every caller shares the same `mService`.
     */
    public synchronized static VehicleNetworkManager getInstance() {

        if (mVehicleNetworkManager == null) {
            mVehicleNetworkManager = new VehicleNetworkManager();
        }
        return mVehicleNetworkManager;
    }

    @Override
    public boolean getServiceConnection() {
        boolean result = false;
        try {
            IBinder service = connectService();
            Log.i(TAG, "getServiceConnection, getServiceObj:" + service);
            if (null != service) {
                mService = IVehicleNetworkInterface.Stub.asInterface(service);
                result = true;
            } else {
                mService = null;
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return result;

    }

    @Override
    public void serviceReConnected() {

    }

    /**
     * Dials through the local Bluetooth phone manager and does not touch `mService`. Results come
     * back synchronously: -1 if the manager instance is null, -2 if the hands-free profile is not
     * connected, -3 if `dialByTel` returns false, otherwise `onCompleted`. For example, a
     * connected phone whose dial returns true yields "dial success".
     */
    public void btCall(String number, final IVehicleNetworkCallback iCallback) {
        Log.i(TAG, "btCall, mService = " + mService);
        final BtPhoneManager instance = BtPhoneManager.getInstance();
        if (instance != null) {
            if (instance.isHfpConnected()) {
                boolean dialByTel = instance.dialByTel(number);
                if (dialByTel) {
                    if (iCallback != null) {
                        iCallback.onCompleted("dial success");
                    }
                } else {
                    if (iCallback != null) {
                        iCallback.onException(-3, "dial fail");
                    }
                }
            } else {
                if (iCallback != null) {
                    iCallback.onException(-2, "BtPhone is net connect");
                }
            }
        } else {
            if (iCallback != null) {
                iCallback.onException(-1, "BtPhoneManager.getInstance() is null");
            }
        }
    }

    /**
     * Template shared by `getToken`, `getUCSHost` and `requestUpdateAccessToken`. On a successful
     * remote call the method returns immediately, and the outcome arrives later through
     * `VehicleNetworkListenerImp`. Only a `RemoteException` or a missing service reaches the
     * synchronous -9 report below.
     */
    public void authentication(final IVehicleNetworkCallback callback) {
        Log.i(TAG, "authentication, mService = " + mService);

        // Overwritten on both failure branches before use; the initial null only survives if
        // neither branch runs, which cannot happen.
        String errorMessage = null;
        if (mService != null) {
            try {
                mService.authentication(new VehicleNetworkListenerImp(callback));
                // Returning here keeps the -9 report below from firing after a successful
                // dispatch.
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                // `Throwable.getLocalizedMessage` can be null, so the callback may receive a null
                // message.
                errorMessage = e.getLocalizedMessage();
            }
        } else {
            errorMessage = contentServiceNotRunning;
        }

        if (callback != null) {
            callback.onException(-9, errorMessage);
        }

    }

    /**
     * Same dispatch-or-report-minus-9 flow as `authentication`, for the token request.
     */
    public void getToken(final IVehicleNetworkCallback callback) {
        Log.i(TAG, "getToken, mService = " + mService);

        String errorMessage = null;
        if (mService != null) {
            try {
                mService.getToken(new VehicleNetworkListenerImp(callback));
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                errorMessage = e.getLocalizedMessage();
            }
        } else {
            errorMessage = contentServiceNotRunning;
        }

        if (callback != null) {
            callback.onException(-9, errorMessage);
        }
    }

    /**
     * Same dispatch-or-report-minus-9 flow as `authentication`, for the host lookup.
     */
    public void getUCSHost(final IVehicleNetworkCallback callback) {
        Log.i(TAG, "getUCSHost, mService = " + mService);

        String errorMessage = null;
        if (mService != null) {
            try {
                mService.getUCSHost(new VehicleNetworkListenerImp(callback));
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                errorMessage = e.getLocalizedMessage();
            }
        } else {
            errorMessage = contentServiceNotRunning;
        }

        if (callback != null) {
            callback.onException(-9, errorMessage);
        }
    }

    /**
     * Same dispatch-or-report-minus-9 flow as `authentication`, for the token refresh request.
     */
    public void requestUpdateAccessToken(final IVehicleNetworkCallback callback) {
        Log.i(TAG, "requestUpdateAccessToken, mService = " + mService);

        String errorMessage = null;
        if (mService != null) {
            try {
                mService.requestUpdateAccessToken(new VehicleNetworkListenerImp(callback));
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                errorMessage = e.getLocalizedMessage();
            }
        } else {
            errorMessage = contentServiceNotRunning;
        }

        if (callback != null) {
            callback.onException(-9, errorMessage);
        }
    }

    /**
     * Binder stub the service calls back on. It forwards only the first `onCompleted` or
     * `onException` to the app callback; the update notifications are accepted and ignored. Each
     * request gets its own instance, so clearing the reference affects only that request.
     */
    public static final class VehicleNetworkListenerImp extends IVehicleNetworkListenerInterface.Stub {

        public IVehicleNetworkCallback mListener;

        public VehicleNetworkListenerImp(final IVehicleNetworkCallback listener) {
            mListener = listener;
        }

        /**
         * Update notifications are not forwarded, so callers of this proxy never see token, status
         * or host changes pushed by the service.
         */
        @Override
        public void accessTokenUpdated(String arg0) throws RemoteException {

        }


        @Override
        public void exception(int error) throws RemoteException {


        }

        @Override
        public void onCompleted(String content) {
            if (mListener != null) {
                mListener.onCompleted(content);
            }
            // Cleared after the first terminal event, so any later completion or exception for the
            // same request is dropped. This also releases the app callback.
            mListener = null;
        }

        @Override
        public void onException(int code, String ms) {
            if (mListener != null) {
                mListener.onException(code, ms);
            }
            // Same one-shot rule as `onCompleted`: once either terminal event has fired, both
            // paths become no-ops.
            mListener = null;
        }

        @Override
        public void serviceStatusUpdated(String arg0) throws RemoteException {

        }

        @Override
        public void ucsHostUpdated(String arg0) throws RemoteException {

        }


    }

    /**
     * Stub for dialog button presses: forwards one click index, then drops the reference so
     * further clicks are ignored.
     */
    public static final class VehicleNetworkConfirmCallbackImp extends IVehicleNetworkConfirmCallbackInterface.Stub {

        private IVehicleNetworkConfirmCallback mCallback;

        public VehicleNetworkConfirmCallbackImp(final IVehicleNetworkConfirmCallback iVehicleNetworkConfirmCallback) {
            mCallback = iVehicleNetworkConfirmCallback;
        }


        @Override
        public void onClick(int witch) throws RemoteException {
            if (mCallback != null) {
                mCallback.onClick(witch);
            }
            mCallback = null;
        }

    }

    /**
     * Validates arguments before touching the service. Each null appends a fragment, and any
     * non-empty result fails with -10 without a remote call. For example, `url` and `params` both
     * null give "URL null pointer.,params null pointer.", while only `method` null gives ",method
     * null pointer." with a leading comma.
     */
    public void requestNet(String url, String method, Map<String, String> params, final IVehicleNetworkRequestCallback callback) {
        Log.i(TAG, "requestNet, mService = " + mService);

        // Starting from the empty string lets `length() > 0` detect whether any check failed.
        String errorMessage = "";
        if (url == null) {
            errorMessage = errorMessage + "URL null pointer.";
        }

        if (method == null) {
            errorMessage = errorMessage + ",method null pointer.";
        }

        if (params == null) {
            errorMessage = errorMessage + ",params null pointer.";
        }

        // Invalid arguments take precedence over service availability: code -10 is reported even
        // when `mService` is null.
        if (errorMessage.length() > 0) {
            if (callback != null) {
                callback.onError(-10, errorMessage);
            }
            return;
        }

        if (mService != null) {
            try {
                mService.requestNet(url, method, params, new VehicleNetworkRequestCallbackImp(callback));
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                errorMessage = e.getLocalizedMessage();
            }
        } else {
            errorMessage = contentServiceNotRunning;
        }

        if (callback != null) {
            callback.onError(-9, errorMessage);
        }
    }

    /**
     * Request stub with two terminal events (`onError`, `onSuccess`) and one repeatable event
     * (`onProgress`). After either terminal event, all three calls, progress included, are no-ops.
     */
    public static final class VehicleNetworkRequestCallbackImp extends IVehicleNetworkRequestCallbackInterface.Stub {

        private IVehicleNetworkRequestCallback mCallback;

        public VehicleNetworkRequestCallbackImp(final IVehicleNetworkRequestCallback callback) {

            mCallback = callback;

        }

        @Override
        public void onError(int code, String error) throws RemoteException {
            if (mCallback != null) {
                mCallback.onError(code, error);
            }
            // Clearing here also silences any progress reports that arrive after the error.
            mCallback = null;
        }

        // Progress is reported repeatedly, so the callback is kept for the final result
        @Override
        public void onProgress(float progress) throws RemoteException {
            if (mCallback != null) {
                mCallback.onProgress(progress);
            }
        }

        @Override
        public void onSuccess(String str) throws RemoteException {
            if (mCallback != null) {
                mCallback.onSuccess(str);
            }
            // After success the reference is gone, so a late `onError` or `onProgress` for this
            // request is ignored.
            mCallback = null;
        }
    }

    /**
     * Same validate-then-dispatch flow as `requestNet`, but with only the `url` and `params`
     * checks. Parameter values are `Object` rather than `String`.
     */
    public void upLoadFile(String url, HashMap<String, Object> params, final IVehicleNetworkRequestCallback callback) {
        Log.i(TAG, "upLoadFile, mService = " + mService);

        String errorMessage = "";
        if (url == null) {
            errorMessage = errorMessage + "URL null pointer.";
        }

        if (params == null) {
            errorMessage = errorMessage + ",params null pointer.";
        }

        if (errorMessage.length() > 0) {
            if (callback != null) {
                callback.onError(-10, errorMessage);
            }
            return;
        }

        if (mService != null) {
            try {
                // The HTTP method is always the literal "GET" here; callers cannot choose it.
                mService.upLoadFile(url, "GET", params,
                        new VehicleNetworkRequestCallbackImp(callback));
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                errorMessage = e.getLocalizedMessage();
            }
        } else {
            errorMessage = contentServiceNotRunning;
        }

        if (callback != null) {
            callback.onError(-9, errorMessage);
        }
    }

    /**
     * Three null checks feed the -10 error, in the order url, directory, params. For example, only
     * `updateFileDir` null gives ",updateFileDir null pointer.". Progress is then reported through
     * `VehicleNetworkRequestCallbackImp`, which is what makes download progress reach the caller.
     */
    public void downloadFile(final String url, final String updateFileDir, final Map<String, String> params,
                             final IVehicleNetworkRequestCallback requestCallback) {
        Log.i(TAG, "downloadFile, mService = " + mService);
        String errorMessage = "";
        if (url == null) {
            errorMessage = errorMessage + "URL null pointer.";
        }

        if (updateFileDir == null) {
            errorMessage = errorMessage + ",updateFileDir null pointer.";
        }

        if (params == null) {
            errorMessage = errorMessage + ",params null pointer.";
        }

        if (errorMessage.length() > 0) {
            if (requestCallback != null) {
                requestCallback.onError(-10, errorMessage);
            }
            return;
        }

        if (mService != null) {
            try {
                // As in `upLoadFile`, the method sent is fixed at "GET"; the directory is passed
                // through to the service unchanged.
                mService.downloadFile(url, "GET", updateFileDir, params,
                        new VehicleNetworkRequestCallbackImp(requestCallback));
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                errorMessage = e.getLocalizedMessage();
            }
        } else {
            errorMessage = contentServiceNotRunning;
        }

        if (requestCallback != null) {
            requestCallback.onError(-9, errorMessage);
        }
    }

    /**
     * Synchronous query keyed by the enum constant's name. It returns null both when the service
     * is absent and when the remote call throws, so callers cannot tell those cases from a null
     * reply.
     */
    public byte[] getContentWithType(final CommonTypeDefine.ContentType type) {
        Log.i(TAG, "getContentWithType, mService = " + mService);

        byte[] bytes = null;
        if (mService != null) {
            try {
                bytes = mService.getContentWithType(type.name());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return bytes;
    }

    /**
     * 返回当前网络状态
     */
    public CommonTypeDefine.NetWorkState getNetWorkState() {
        Log.i(TAG, "getNetWorkState, mService = " + mService);
        // Returned unchanged when the service is absent or the remote call fails.
        CommonTypeDefine.NetWorkState netWorkState = CommonTypeDefine.NetWorkState.UNKNOWN;
        if (mService != null) {
            try {
                String netSate = mService.getNetWorkState();
                // Maps the service's string back by exact constant name, so the service must reply
                // with a name that exists in `NetWorkState`.
                netWorkState = CommonTypeDefine.NetWorkState.valueOf(netSate);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return netWorkState;
    }

    /**
     * 是否切换环境
     */
    public boolean changedEnvironment(CommonTypeDefine.CertificationEnvironment environment) {
        Log.i(TAG, "changedEnvironment, mService = " + mService);

        // Stays false when the service is absent or the call fails, which is indistinguishable
        // from "not changed".
        boolean changed = false;
        if (mService != null) {
            try {
                // The environment is sent as its enum constant name; the service's boolean is
                // returned as is.
                changed = mService.changedEnvironment(environment.name());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return changed;
    }

    /**
     * 获取指定类型的设备信息
     */
    public String getIdWithType(CommonTypeDefine.IDType idType) {
        Log.i(TAG, "getIdWithType, mService = " + mService);

        // Null is returned both for no service and for a failed call.
        String idWithType = null;
        if (mService != null) {
            try {
                idWithType = mService.getIdWithType(idType.name());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return idWithType;
    }


    /**
     * 显示自动消失的提示框
     */
    public void showAutoDismissDialogWithStatus(String message) {
        Log.i(TAG, "showAutoDismissDialogWithStatus, mService = " + mService);

        // A null message or a missing service skips the call silently; there is no callback or
        // return value to signal this.
        if (mService != null && message != null) {
            try {
                mService.showAutoDismissDialogWithStatus(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示自动消失的提示框
     */
    public void showAutoDismissDialogWithType(CommonTypeDefine.DialogType type) {
        Log.i(TAG, "showAutoDismissDialogWithType, mService = " + mService);
        // Sends the dialog type by constant name. Nothing is returned and failures are only
        // logged.
        if (mService != null) {
            try {
                mService.showAutoDismissDialogWithType(type.name());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示点击的弹出信息
     */
    public void showConfirmDialogWithStatus(String message, IVehicleNetworkConfirmCallback callback) {
        Log.i(TAG, "showConfirmDialogWithStatus, mService = " + mService);

        // The caller's callback may be null, because `VehicleNetworkConfirmCallbackImp` checks
        // before forwarding. If the call is skipped or fails, the callback is never invoked.
        if (mService != null && message != null) {
            try {
                mService.showConfirmDialogWithStatus(message, new VehicleNetworkConfirmCallbackImp(callback));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示点击的弹出信息
     */
    public void showConfirmDialogWithType(CommonTypeDefine.DialogType type, IVehicleNetworkConfirmCallback callback) {
        Log.i(TAG, "showConfirmDialogWithType, mService = " + mService);
        // Same as the message variant, but keyed by dialog type name and with no null check on the
        // message.
        if (mService != null) {
            try {
                mService.showConfirmDialogWithType(type.name(), new VehicleNetworkConfirmCallbackImp(callback));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Answers from the local CAN manager's maintenance data rather than the service, and calls
     * back synchronously. `callback` is dereferenced without a check, so it must be non-null.
     */
    public void getTotalMile(IVehicleNetworkCallback callback) {
        Log.i(TAG, "getTotalMile, mService = " + mService);

        int totalityMileageInformation = CanManager.getInstance().getMaintainInfo().getTotalityMileageInformation();
        // The int is turned into its decimal string by concatenation, e.g. 12345 becomes "12345".
        callback.onCompleted(totalityMileageInformation+"");

    }
}
