package app.common;

import android.text.TextUtils;

import com.briletia.lib.utils.UploadLogUtil;

/**
 * Socket commands that the client handles in place with its client id: the server asks for the
 * log files named by the pushed key, and they are uploaded under the client id.
 */
public final class OrderPushHandler {

    private OrderPushHandler() {
    }

    /** Code 6002: upload the logs named by content. */
    public static void handleRefuse(String content, String clientId) {
        upload(content, clientId);
    }

    /** Code 80002: handled like 6002. */
    public static void handleGrab(String content, String clientId) {
        upload(content, clientId);
    }

    private static void upload(String logKey, String clientId) {
        if (TextUtils.isEmpty(logKey)) return;
        UploadLogUtil.uploadLog(clientId, logKey);
    }
}
