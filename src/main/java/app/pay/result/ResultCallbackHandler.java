/*
 * Forwards a remote result to a ResultCallback after a subclass has parsed it. handleResult calls
 * parseResponse, removes interfaceId, then sends the Bundle to callback.handleResult when
 * errorCode is "10000" and to callback.onError otherwise. A null callback drops the result.
 */
package app.pay.result;

import android.os.Bundle;
import android.os.RemoteException;

import org.json.JSONException;

import remote.BaseResultCallback;
import remote.ResultCallback;

/**
 * 描述：封装返回结果的回调
 */
public abstract class ResultCallbackHandler extends BaseResultCallback {

    public ResultCallback callback;
    public int moduleId;

    public ResultCallbackHandler(int moduleId, ResultCallback callback) {
        this.callback = callback;
        this.moduleId = moduleId;
    }

    @Override
    public void onError(String errorCode, String errorDesc) throws RemoteException {
        if (callback != null) {
            callback.onError(errorCode, errorDesc);
        }
    }

    @Override
    public void handleResult(Bundle response) throws RemoteException {

        try {
            parseResponse(response);
            response.remove("interfaceId");
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure is reported as the module id followed by 00001, so module 12 gives
            // 1200001. interfaceId stays in the Bundle in this case.
            response.putString("errorCode", moduleId + "00001");
        }

        // A missing errorCode reads as null, which never matches, so that Bundle goes to onError.
        if ("10000".equalsIgnoreCase(response.getString("errorCode"))) {
            if (callback != null) {
                callback.handleResult(response);
            }
            return;
        }
        if (callback != null) {
            callback.onError(response.getString("errorCode"),
                    response.getString("errorDesc"));
        }
    }

    public abstract Bundle parseResponse(Bundle response) throws JSONException;
}
