/*
 * Maps a network error code to user feedback: show the server message, show a generic network
 * error string, or stay silent.
 */
package app.common;

import com.t3.car.driver.base.lib.R;

import toast.ToastUtils;

public class NetworkErrorHandler {
    public static void handleErrorCode(int errorCode, String msg) {
        switch (errorCode) {
            case 500:
            case 4017:
                ToastUtils.showText(msg);
                break;
            case -1001:
            case -1000:
                ToastUtils.showRes(R.string.network_error);
                break;
            // These codes show no toast at all.
            case 401:
            case -1002:
            case -1003:
            case -1004:
                break;
            default:
                ToastUtils.showText(msg);
                break;
        }
    }
}
