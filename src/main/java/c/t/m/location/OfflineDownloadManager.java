/*
 * Sends cached fixes, the current cell and known block ids to the offline endpoint and reports the
 * parsed reply to a caller-supplied callback. downloadBlockData validates the input and submits a
 * DownloadTask to a lazily created thread pool. The task builds a JSON body, compresses and
 * encrypts it, posts it through the shared HttpRequester, then decrypts, decompresses and checks
 * the reply's status. Results reach the callback only if it is still reachable through its weak
 * reference.
 */
package c.t.m.location;

import com.tencent.map.geolocation.offline.TxCacheLocationDao;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineDownloadManager {

    /**
     * Built once per manager from the application context, an MD5 hash of the app key and the
     * set_enable_halley flag.
     */
    private final HttpRequester requester = new HttpRequester(AppContextHolder.getContext(), HashUtils.hash(ConfigKeys.getAppKey(), "MD5"), FeatureFlags.getInstance().getBoolean("set_enable_halley"));
    private ExecutorService executor;
    /**
     * Static and shared by every instance; run() resets it to RequestType.OFFLINE_URL before each
     * request.
     */
    private static String downloadUrl = RequestType.OFFLINE_URL;

    /**
     * The three data arguments must be non-null, since each is dereferenced. A task is submitted
     * only when the cell is valid and at least one list is non-empty; otherwise only a warning is
     * logged and the callback is never invoked.
     */
    public void downloadBlockData(List<TxCacheLocationDao> cacheLocations, List<String> blockIds, CellInfo cellInfo, DownloadCallback callback) {
        Logger.debug("OfflineDownloadManager", "downLoadOfflineBlockData, cellInfo: " + cellInfo + ", allCachedLocationData: " + cacheLocations + ", allBlockIds: " + blockIds);

        if (null == executor) {
            executor = Executors.newCachedThreadPool();
        }

        if (executor.isShutdown()) {
            Logger.debug("OfflineDownloadManager", "thread pool is shutdown");
            return;
        }

        if (cellInfo.isValid() && (!cacheLocations.isEmpty() || !blockIds.isEmpty())) {
            // A weak reference lets a pending task avoid keeping the callback alive; if it has
            // been collected, the result is only logged.
            WeakReference<DownloadCallback> weakReference = new WeakReference(callback);
            executor.submit(new DownloadTask(cacheLocations, blockIds, cellInfo, weakReference, requester));
            return;
        }

        Logger.warn("OfflineDownloadManager", "download ignore, cellInfo validate: " + cellInfo.isValid() + ", allCachedLocationData empty: " + cacheLocations.isEmpty() + ", allBlockIds empty: " + blockIds.isEmpty());
    }

    public interface DownloadCallback {

        void onSuccess(String response);

        void onFail(String reason);
    }

    /**
     * The constructor stores the lists as given, so they are read when run executes on the pool
     * thread, not when the task is submitted.
     */
    public static class DownloadTask implements Runnable {

        private HttpRequester requester;
        private List<String> blockIds;
        private List<TxCacheLocationDao> cacheLocations;
        private WeakReference<DownloadCallback> callbackRef;
        private CellInfo cellInfo;

        public DownloadTask(List<TxCacheLocationDao> locations, List<String> blockIds, CellInfo cellInfo,
                            WeakReference<DownloadCallback> callbackRef, HttpRequester requester) {
            this.cacheLocations = locations;
            this.blockIds = blockIds;
            this.cellInfo = cellInfo;
            this.callbackRef = callbackRef;
            this.requester = requester;
        }

        /**
         * Invoked on the pool thread, as is handleFail, so callbacks must not assume the caller's
         * thread.
         */
        private void handleSuccess(String respJson) {
            Logger.debug("OfflineDownloadManager", "handleSuccess, respJson: " + respJson);
            DownloadCallback callback = null;
            if (null != this.callbackRef) {
                callback = this.callbackRef.get();
                if (null != callback) {
                    callback.onSuccess(respJson);
                } else {
                    Logger.warn("OfflineDownloadManager", "handleSuccess iDownLoadCallback is null");
                }
            } else {
                Logger.warn("OfflineDownloadManager", "handleSuccess mDownLoadCallbackWeakReference is null");
            }
        }

        private void handleFail(String msg) {
            Logger.debug("OfflineDownloadManager", "handleFail: " + msg);
            DownloadCallback callback = null;
            if (null != this.callbackRef) {
                callback = this.callbackRef.get();
                if (null != callback) {
                    callback.onFail(msg);
                } else {
                    Logger.warn("OfflineDownloadManager", "handleFail iDownLoadCallback is null");
                }
            } else {
                Logger.warn("OfflineDownloadManager", "handleFail mDownLoadCallbackWeakReference is null");
            }
        }

        @Override
        public void run() {
            try {
                JSONObject requestJson = new JSONObject();
                // An empty string is sent as uid when the preference is absent.
                String qimei = PrefsHelper.getString("LocationSDK", "location_qimei_16", "");
                requestJson.put("uid", qimei);
                JSONArray locArray = new JSONArray();
                for (TxCacheLocationDao locationDao : this.cacheLocations) {
                    JSONObject locObject = new JSONObject();
                    String latLng = locationDao.getLocation();
                    // Each cached location is a "lat,lng" string; for example, "39.9,116.4" gives
                    // lat 39.9 and lng 116.4.
                    String[] coords = latLng.split(",");
                    locObject.put("lat", Double.valueOf(coords[0]));
                    locObject.put("lng", Double.valueOf(coords[1]));
                    locArray.put(locObject);
                }
                requestJson.put("loc", locArray);

                JSONObject cellObject = new JSONObject();
                cellObject.put("mcc", this.cellInfo.mcc);
                cellObject.put("mnc", this.cellInfo.mnc);
                cellObject.put("lac", this.cellInfo.lac);
                cellObject.put("cid", this.cellInfo.cid);
                requestJson.put("cell", cellObject);
                JSONArray idArray = new JSONArray();
                for (String blockId : this.blockIds) {
                    idArray.put(blockId);
                }
                requestJson.put("id", idArray);

                Logger.debug("OfflineDownloadManager", "offline req json: " + requestJson);

                // The request is UTF-8 bytes, compressed and then encrypted; the reply below is
                // undone in the reverse order, decrypted and then decompressed.
                byte[] compressed = CompressUtils.compress(requestJson.toString().getBytes("UTF-8"));
                byte[] encrypted = CryptoHub.getInstance().getCryptoService().encrypt(compressed);
                OfflineDownloadManager.setDownloadUrl(RequestType.OFFLINE_URL);
                byte[] responseBytes = requester.request(OfflineDownloadManager.getDownloadUrl(), encrypted).getByteArray("data_bytes");

                if (null != responseBytes && responseBytes.length > 0) {
                    byte[] decrypted = DecompressUtils.decrypt(responseBytes);
                    byte[] decompressed = CompressUtils.decompress(decrypted);
                    String resultString = new String(decompressed);
                    JSONObject resultJson = new JSONObject(resultString);
                    int status = resultJson.getInt("status");
                    // Only status 0 counts as success, and the whole reply JSON is passed on; for
                    // example, status 2 reaches onFail as "fail code: 2".
                    if (status == 0) {
                        this.handleSuccess(resultJson.toString());
                    } else {
                        this.handleFail("fail code: " + status);
                    }
                } else {
                    this.handleFail("response is null");
                }
            } catch (IOException | JSONException exception) {
                this.handleFail(exception.getMessage());
            }
        }
    }

    public static String getDownloadUrl() {
        return downloadUrl;
    }

    public static String setDownloadUrl(String url) {
        downloadUrl = url;
        return url;
    }
}
