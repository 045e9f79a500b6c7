/*
 * Keeps a small set of string-valued settings with built-in defaults, overlaid by a JSON object
 * cached in the "LocationSDK" config store. A fetch task runs on a handler thread, at most once a
 * minute. It sends a compressed JSON request carrying the SDK version, channel and user ids, and
 * caches the reply's "content" object, or "{}" when ret is not 0. loadSettings copies the
 * defaults, then any cached values for the same keys, into settings; it runs once until refresh
 * clears the loaded flag. getSetting loads lazily and converts the stored string to the requested
 * type.
 */
package c.t.m.location;

import android.os.Handler;
import android.os.HandlerThread;

import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class VpsSettingsManager extends BaseSettings {
    private Hashtable<String, String> defaults;
    private Hashtable<String, String> settings;
    private AtomicBoolean loaded;
    private String sdkVersion;
    private String channelId;
    private String userId;

    /**
     * Runs on the handler thread; any failure, including a bad reply, is only logged, so the
     * cached content stays as it was.
     */
    private Runnable fetchTask = new Runnable() {
        private void fetchAndStore() throws JSONException {
            String res = fetchSettingSync(sdkVersion, channelId, userId);
            Logger.log(getTag(), "runImpl res= " + res);
            JSONObject resObj = new JSONObject(res);
            int ret = resObj.optInt("ret", -1);
            // A missing ret reads as -1, so the "{}" that fetchSettingSync returns on failure
            // lands here and caches an empty object, which leaves only defaults on the next load.
            if (ret != 0) {//failed.
                ConfigReader.putValue("LocationSDK", SP_KEY_VPS_CC, "{}");
            } else {
                ConfigReader.putValue("LocationSDK", SP_KEY_VPS_CC, resObj.optJSONObject("content").toString());
            }
        }
        @Override
        public void run() {
            try {
                fetchAndStore();
            } catch (Throwable t) {
                Logger.logError(getTag(), "vps runnable error.", t);
            }
        }
    };

    /**
     * Identity fields start empty, so a fetch before setIdentity sends empty ids; settings stays
     * empty until loadSettings fills it.
     */
    public VpsSettingsManager() {
        sdkVersion = "";
        channelId = "";
        userId = "";
        defaults = new Hashtable<>();
        settings = new Hashtable<>();
        loaded = new AtomicBoolean(false);
        setDefaults();
    }

    private void setDefaults() {
        defaults.put("set_vps_upload_traffic_limit_1month", "104857600000");
        defaults.put("set_vps_write_open", Boolean.toString(DEFAULT_WRITE_OPEN));
        defaults.put("set_vps_write_elements", Integer.toString(DEFAULT_WRITE_ELEMENTS));
    }

    public void setIdentity(String sdkVersion, String channelId, String userId) {
        this.sdkVersion = sdkVersion;
        this.channelId = channelId;
        this.userId = userId;
        // Has no effect if settings were already loaded, since loadSettings returns early while
        // the flag is set.
        loadSettings();
    }

    public static String fetchSettingSync(String sdkVersion, String channelId, String userId) {
        // Starts as "{}" so every failure path returns parseable JSON. The method returns whatever
        // the builder holds when post returns: the decoded reply if onSuccessed has run by then,
        // otherwise "{}".
        final StringBuilder res = new StringBuilder("{}");
        try {
            String reqStr = "{"
                    + "\"sdk_version\":\"" + sdkVersion + "\","
                    + "\"channel_id\":\"" + channelId + "\","
                    + "\"user_id\":\"" + userId + "\""
                    + "}";
            Logger.log(TAG, "getCC: reqStr = " + reqStr);
            byte[] reqBytes = DecompressUtils.compress(reqStr.getBytes(Charset.forName("UTF-8")));
            if (!ListUtils.isEmpty(reqBytes)) {
                Logger.log(TAG, "getCC: reqBytes " + reqBytes.length + ", " + HexUtil.toHex(reqBytes));
                String url = "https://cs.map.qq.com/nbt/search";
                HttpClient.post(url, reqBytes, new HttpClient.HttpCallback() {
                    @Override
                    public void onFailed(String reason) {
                        Logger.logError(TAG, "http failed:" + reason);
                    }

                    @Override
                    public void onSuccessed(byte[] data) {
                        try {
                            byte[] dec = DecompressUtils.decompress(data);
                            String ccStr = new String(dec, Charset.forName("UTF-8"));
                            Logger.log(TAG, "getCC: responseBytes " + data.length + ", " + HexUtil.toHex(dec));
                            Logger.log(TAG, "getCC: dec " + ccStr);
                            // Drops the "{}" placeholder so the builder holds only the decoded
                            // reply.
                            res.setLength(0);
                            res.append(ccStr);
                        } catch (Throwable t) {
                            Logger.logError(TAG, "getCC error.", t);
                        }
                    }
                });
            } else {
                Logger.log(TAG, "getCC: reqBytes empty.");
            }
        } catch (Throwable t) {
            Logger.logError(TAG, "getVpsSettingSync error.", t);
        }
        return res.toString();
    }

    public Object getSetting(String key, Class<?> type) {
        if (!loaded.get()) {
            loadSettings();
        }
        // Only keys present in defaults are ever put into settings, so any other key is rejected
        // here.
        if (!settings.containsKey(key)) {
            throw new IllegalArgumentException("VpsDataUpCC don't support key '" + key + "'.");
        }
        String defaultValueStr = settings.get(key);
        try {
            // If the stored string cannot be parsed as the requested type, the built-in default
            // for the key is parsed instead.
            return ConvertUtil2.parseValue(defaultValueStr, type);
        } catch (Throwable t) {
            Logger.logError(TAG, "getSetting " + key + " - " + defaultValueStr +" error.", t);
            return ConvertUtil2.parseValue(defaults.get(key), type);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    // Schedules a delayed fetch of the settings.
    @Override
    public int getPriority() {
        scheduleFetch(3000L);
        return 0;
    }

    @Override
    public void refresh() {
        // Clearing the flag makes the next getSetting reload from the cache. Keys are overwritten,
        // not removed, by that reload.
        loaded.set(false);
        scheduleFetch(0);
    }

    public void scheduleFetch(long delay) {
        long now = System.currentTimeMillis();
        long lastReqTs = (long) ConfigReader.getValue("LocationSDK", "vps_cc_req_time", Long.valueOf(0L));
        // Math.abs also throttles when the clock went backwards. For example, last request at
        // 10000 and now 50000 gives 40000 < 60000, so nothing is scheduled.
        if (Math.abs(now - lastReqTs) < 60000L) {
            return;
        }
        // The timestamp is saved before posting, so any call within the next minute is dropped
        // even if this fetch fails.
        ConfigReader.putValue("LocationSDK", "vps_cc_req_time", Long.valueOf(now));
        HandlerThread fetchThread = HandlerThreads.getThread("th_loc_task_t_consume", 1);
        Handler handler = new Handler(fetchThread.getLooper());
        MessageSender.sendDelayed(handler, fetchTask, delay);
        HandlerThreads.cleanupAfter("th_loc_task_t_consume", delay);
    }

    private synchronized void loadSettings() {
        try {
            if (loaded.get()) {
                return;
            }
            settings.putAll(defaults);
            // The flag is set before parsing, so a bad cached string still leaves the defaults and
            // is not retried until refresh.
            loaded.set(true);
            String settingsStr = (String) ConfigReader.getValue("LocationSDK", "vps_cc_content", "");
            Logger.log(TAG, "readSettingInSp:" + settingsStr.length() + "," + settingsStr);
            if (ListUtils.isEmpty(settingsStr)) {
                return;
            }
            JSONObject json = new JSONObject(settingsStr);
            // Iterates the default keys, not the JSON keys, so extra keys in the cached object are
            // ignored.
            Enumeration<String> keys = settings.keys();
            while(keys.hasMoreElements()) {
                String key = keys.nextElement();
                if (json.has(key)) {
                    settings.put(key, json.optString(key, defaults.get(key)));
                }
            }
        } catch (Throwable t) {
            Logger.logError(TAG, "readSettingInSp error.", t);
        }
    }

    private static final String TAG = "VpsDataUpCC";
    /**
     * Same key that loadSettings reads with a literal; the fetch writes and the load reads one
     * entry.
     */
    private static final String SP_KEY_VPS_CC = "vps_cc_content";
    private static final boolean DEFAULT_WRITE_OPEN = true;
    private static final int DEFAULT_WRITE_ELEMENTS = 1046647;
}
