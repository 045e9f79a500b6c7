/*
 * Helpers for the model download: building the encrypted update request, parsing the encrypted
 * reply into a version and MD5 pair, fetching the archive bytes, and the folder and stored-MD5
 * checks that decide whether a download goes ahead. Persistent state lives in ConfigReader under
 * the LocationSDK keys for batch version and last MD5; prepareModelDir resets those keys and
 * isSameMd5 reads them.
 */
package c.t.m.location;

import android.os.Build;
import android.util.Pair;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class NaviModelUtils
{

    private static String TAG = "NaviModelControlerUtils";
    /**
     * NaviModelManager.requestUpdate reassigns this field before each post.
     */
    public static String modelUrl = RequestType.serverUrl + "?get_nav";;
    public static String downloadBaseUrl = RequestType.modelBaseUrl;


    /**
     * Returns the encrypted JSON text, or null when model is null or when building or encrypting
     * throws.
     */
    public static String buildRequestBody(SdkContext model, String batchVer) {
        if (model == null) return null;

        JSONObject root = new JSONObject();
        try {
            String app_key = model.getDeviceInfo().getAppKey();
            String app_version = model.getDeviceInfo().getAppVersion();
            String imei = model.getDeviceInfo().getImei();
            // Underscores are stripped from manufacturer and model so the joining underscore is
            // the only one left; for example, "A_B" and "X1" give "AB_X1".
            String cover_version = Build.MANUFACTURER.replaceAll("[_]", "") + "_" + ConfigKeys.getDeviceModel().replaceAll("[_]", "");
            int apilevel = Build.VERSION.SDK_INT;

            root.put("appkey", "NaviModel_" + app_key);
            root.put("imei", imei);
            root.put("coverSDKver", "1.7.1" + "_hmm");
            root.put("model", cover_version);
            root.put("APILevel", apilevel);

            // batchlist
            JSONObject batch;
            JSONArray compList = new JSONArray();

            // The component list always holds a single entry announcing version 0.0.0, whatever is
            // stored locally.
            batch = new JSONObject();
            batch.put("batchVer", "0.0.0");
            compList.put(batch);

            root.put("compList", compList);

            // navi model req param
            JSONObject naviModel = new JSONObject();
            naviModel.put("appversion", app_version);
            naviModel.put("imei", imei);
            // The batchVer argument carries the city code and is sent as adcode.
            naviModel.put("adcode", batchVer);
            naviModel.put("model", cover_version);
            naviModel.put("APILevel", apilevel);
            naviModel.put("SystemOS", "android");
            naviModel.put("app", "shoutu");
            naviModel.put("engine_version", "1.7.1");
            Logger.info(TAG, "engine_version: " + "1.7.1");
            root.put("naviModel", naviModel);

            String json = root.toString();
            Logger.record("nm", json);
            if (Logger.isDebug())
                Logger.debug(TAG, "navi postJsonData : " + json);
            String encryptPostData = CipherUtil.encrypt(json, "YOUR_AES_KEY");
            return encryptPostData;
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        return null;
    }

    /**
     * Inspects only the model subfolder. When it is missing or not a directory, the stored version
     * and MD5 go back to their defaults, so a previously stored MD5 no longer blocks a download.
     */
    public static void prepareModelDir(String dir) {
        File modelDir = new File(dir, "model");

        if (Logger.isDebug())
            Logger.debug(TAG, "model dir :" + modelDir.getAbsolutePath());


        if ((!modelDir.exists()) || (!modelDir.isDirectory())) {
            Logger.debug(TAG, "model dir is not exists,so reset batchver in sp");
            ConfigReader.putValue("LocationSDK", "naviModel_batch_ver_key", "0.0.0");
            ConfigReader.putValue("LocationSDK", "naviModel_last_batch_md5_key", "md5_default");
            Logger.record("nm", "model dir not exist");

        } else {
            Logger.debug(TAG, "model dir is exists and is directory");
        }
    }

    /**
     * Compares against the MD5 saved by the last successful install, which defaults to md5_default
     * when none was saved.
     */
    public static boolean isSameMd5(String md5) {

        String lastMd5 = (String)ConfigReader.getValue("LocationSDK", "naviModel_last_batch_md5_key", "md5_default");

        if (Logger.isDebug())
            Logger.debug(TAG, "currentMd5: " + md5 + ",lastMd5: " + lastMd5);
        if (lastMd5.equals(md5)) {
            return true;
        }
        return false;
    }

    /**
     * True only when modelDir/download does not exist; a plain file with that name also counts as
     * present.
     */
    public static boolean isDownloadDirMissing(String dir) {
        File downloadDir = new File(dir, "download");

        if (Logger.isDebug())
            Logger.debug(TAG, "download dir :" + downloadDir.getAbsolutePath());

        if (!downloadDir.exists()) {
            Logger.debug(TAG, "download dir is not exists,so need to download model data from cos");
            return true;
        }
        Logger.debug(TAG, "download dir is exists");

        return false;
    }


    /**
     * Deletes the contents recursively, removing each subfolder after its own contents. The folder
     * itself is removed only if it was already empty on entry. The method always returns true, and
     * failed deletions are only logged.
     */
    public static boolean deleteDir(String dirPath)
    {
        File dir = new File(dirPath);

        if (!dir.exists())
        {
            Logger.debug("deleteDir", "The dir are not exists!");
            return true;
        }

        String[] tempList = dir.list();
        if ((tempList != null) && (tempList.length != 0)) {
            for (int i = 0; i < tempList.length; i++)
            {
                File subDir = new File(dirPath, tempList[i]);
                if (subDir.isDirectory()) {
                    // The recursive call empties the subfolder, and the delete below then removes
                    // it.
                    deleteDir(subDir.getAbsolutePath());
                    subDir.delete();
                } else if (!subDir.delete()) {
                    Logger.debug("deleteDir", "Failed to delete " + tempList[i]);
                } else {
                    Logger.debug(TAG, "delete " + subDir.getAbsolutePath());
                }
            }
        } else {
            Logger.debug("deletDir", "file list empty," + dirPath);
            dir.delete();
        }
        return true;
    }

    /**
     * Returns (batchVer, modelMd5) from the first compList entry when status is "0". Status "-3",
     * any other status, a failed decrypt and any parsing exception all give null.
     */
    public static Pair<String,String> parseUpdateResponse(byte[] data) {
        if ((data == null) || (data.length == 0)) {
            return null;
        }

        //解密
        String responseString = new String(data);
        // The reply is decoded as text with the platform default charset and then decrypted.
        String decodeString = CipherUtil.decrypt(responseString, "YOUR_AES_KEY");
        if (decodeString == null) {
            Logger.debug(NaviModelUtils.TAG, "download response decrypt failed");
            Logger.record("nm", "res nil");

            return null;
        }
        try
        {
            Logger.record("nm", decodeString);
            JSONObject root = new JSONObject(decodeString);
            String status = root.getString("status");
            if (status.equals("-3")) {
                Logger.debug(NaviModelUtils.TAG, "local dex version is the same to the lasted version in server,not need to update!!");
                return null;
            }
            if (status.equals("0")) {
                Logger.debug(NaviModelUtils.TAG, "need to update dex from server !!");
                JSONObject compObj = root.getJSONArray("compList").getJSONObject(0);

                // Missing fields become empty strings, which downloadAndVerify rejects.
                String batchVer = compObj.optString("batchVer", "");
                String modelMd5 = compObj.optString("modelMd5", "");



                Pair<String,String> downloadUrlPair = new Pair<String,String>(batchVer,modelMd5);

                Logger.debug(NaviModelUtils.TAG, "need to update dex from server url is " + batchVer + "/" + modelMd5);

                return downloadUrlPair;
            }
        } catch (Exception e) {
            Logger.error(NaviModelUtils.TAG, "", e);
        }

        return null;
    }

    /**
     * The one-slot array lets the callback hand back its bytes. The method returns whatever the
     * array holds when get returns, which is null unless onSuccessed has already run; onFailed
     * leaves it null, so the caller retries.
     */
    public static byte[] downloadBytes(String url) {
        try {
            final byte[][] result = { null };
            HttpClient.get(url, new HttpClient.HttpCallback() {
                @Override
                public void onFailed(String strMsg) {
                }

                @Override
                public void onSuccessed(byte[] data) {
                    result[0] = data;
                }
            });
            return result[0];
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        return null;
    }
}
