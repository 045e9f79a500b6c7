/*
 * Fetches a building's indoor road data from a remote service on a background thread and reports
 * the outcome to a listener as a numeric code. startDownload reads the stored version and builds a
 * JSON request. A worker thread then encrypts the request, sends it through a lazily created
 * RemoteService, decrypts the reply and passes it to IndoorDataStore.saveIndoorData. The volatile
 * downloading flag is set inside the synchronized startDownload and cleared in the thread's
 * finally block, so at most one download runs at once.
 */
package c.t.m.location;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.IOException;

import org.json.JSONObject;

class DownloadManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DownloadManager instance;
    private static final char[] keyChars = "KEY_PLACEHOLDER".toCharArray();

    private volatile boolean downloading = false;
    private RemoteService service = null;


    public interface DownloadResult {
    }

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public interface DownloadListener {
        void onResult(int errCode, String errMsg, DownloadResult result);  // 0 下载成功，1开发者已是最新版本，2网络异常，3json提交错误或解析json错误，4正在下载中
    }

    /**
     * Codes 3 and 4 are reported synchronously on the caller's thread, and the method then returns
     * false. Every other code arrives later on the download thread, and true only means that
     * thread was started.
     */
    public synchronized boolean startDownload(Context context, final String buildingId, final DownloadListener listener) {
        if (downloading) {
            listener.onResult(4, "downloading now", null);
            return false;
        }
        int curVer = IndoorDataStore.getDataVersion(context, buildingId);
        final String json = buildJson(buildingId, curVer);
        if (json == null) {
            listener.onResult(3, "json prepare error", null);
            return false;
        }
        // Set before the thread starts, so a second call made while this one is in flight sees it
        // and reports code 4.
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] encryBytes = encryptRequest(json);
                    Bundle bundle = requestBundle(context, encryBytes);
                    if (bundle != null) {
                        byte[] bytes = bundle.getByteArray("data_bytes");
                        handleResponse(context, bytes, listener);
                    } else {
                        listener.onResult(2, "net error", null);
                    }
                } finally {
                    // Cleared in finally, so an exception in the request or in the listener still
                    // frees the manager for the next download.
                    downloading = false;
                }
            }
        }, "underlay_download").start();
        return true;
    }

    private Bundle requestBundle(Context context, byte[] encryBytes) {
        Bundle bundle = null;
        try {
            bundle = getService(context).request(RequestType.INDOOR_ROAD_DATA, encryBytes);
        } catch (IOException e) {
            Logger.error("DownloadManager", "net error:", e);
            Logger.record("DLM", "net," + "#Err," + e.getMessage());
        }
        return bundle;
    }

    private byte[] encryptRequest(String json) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("DownloadManager", "request json str: " + json);
        }
        return CipherUtil.encrypt(json.getBytes(), String.valueOf(keyChars));
    }

    @Nullable
    private String buildJson(String buildingId, int version) {
        JSONObject jObj = new JSONObject();
        String jsonStr;
        try {
            jObj.put("building", buildingId);
            if (version != -1) { // first download scenario, the version value will be -1
                jObj.put("version", version);
            }
            jsonStr = jObj.toString();
        } catch (Exception e) {
            Logger.error("DownloadManager", "json prepare error:", e);
            Logger.record("DLM", "json," + ErrorLogger.describe(e));
            return null;
        }
        return jsonStr;
    }

    /**
     * A missing or empty reply is taken as already up to date. Otherwise byte 0 of the decrypted
     * data is the version, read unsigned so 0xFF gives 255 rather than -1, and the whole array
     * goes to saveIndoorData, which strips that byte. Any exception, including an empty payload
     * after the version byte, ends as code 3.
     */
    private void handleResponse(Context context, byte[] bytes, DownloadListener listener) {
        try {
            if (bytes == null || bytes.length == 0) {   // 开发者已是最新版本
                listener.onResult(1, "exist", new DownloadResult() {
                });
                return;
            }
            byte[] decryBytes = CipherUtil.decrypt(bytes, String.valueOf(keyChars));   // 解密数据
            if (decryBytes == null || decryBytes.length == 0) {
                throw new Exception("decryBytes is null"); // json 解析错误
            }
            IndoorDataStore.saveIndoorData(context, decryBytes, decryBytes[0] & 0xFF); // 下载成功，保存数据
            listener.onResult(0, "ok", new DownloadResult() {
            });
        } catch (Exception e) {
            Logger.error("DownloadManager", "parse response exception:", e);
            Logger.record("DLM", "parse res," + ErrorLogger.describe(e));
            listener.onResult(3, "json parse error", null);
        }
    }

    /**
     * Created once and then reused. Only the download thread calls this, and the downloading flag
     * lets one such thread run at a time. The channelId is DataCodec.md5Hex of the app's package
     * name.
     */
    private RemoteService getService(final Context context) {
        if (service == null) {
            final Bundle conDataBundle = new Bundle();
            conDataBundle.putString("channelId", DataCodec.md5Hex(context.getPackageName()));
            service = ServiceFactory.getInstance().create(context, conDataBundle);
        }
        return service;
    }
}
