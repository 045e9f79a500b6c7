/*
 * Fetches navigation model data for a city in the background and installs it under a per-app
 * directory. checkUpdateAndDownload starts at most one ModelDownloadTask thread. That thread posts
 * an encrypted request built by NaviModelUtils, and a parsed reply leads to downloadAndVerify and
 * then unzipAndInstall. All steps share the modelDir resolved in the constructor, and the
 * installed batch version and MD5 are kept in ConfigReader under the LocationSDK keys so later
 * runs can skip a repeated archive.
 */
package c.t.m.location;

import android.text.TextUtils;
import android.util.Pair;

import java.io.File;

public class NaviModelManager
{

    private String TAG = "NaviModelControlerManager";
    private SdkContext model;
    private boolean downloading;
    private String modelDir = "";

    public NaviModelManager(SdkContext reference) {
        this.model = reference;
        try {

            // The directory is the "hmm" subfolder of the app's base dir; if resolving it throws,
            // the error is logged and modelDir keeps its initial value.
            modelDir = FileUtils.ensureDir(DirProvider.getDir(reference.context, null), "hmm").getAbsolutePath();
            if (Logger.isDebug()) {
                Logger.debug(TAG, "HmmModelDir: " + modelDir);
            }

        } catch (Exception e) {
            Logger.error(TAG, TAG, e);
        }
        downloading = false;
    }

    public void checkUpdateAndDownload(String cityCode)
    {
        if (this.model == null) return;
        String imei;

        try {
            if (!FeatureFlags.getInstance().isEnabled("enable_nav_model_download")) {
                return;
            }
            imei = this.model.getDeviceInfo().getImei();

            // A request needs both a city code and a device IMEI, and the fixed IMEI value
            // compared here is rejected as well.
            if ((TextUtils.isEmpty(cityCode)) || (TextUtils.isEmpty(imei)) || ("0123456789ABCDEF".equals(imei))) return;
            // only one download task is started per manager
            if (this.downloading) {
                return;
            }
            // Nothing in this class ever clears the flag, so a failed task is not followed by
            // another one from the same manager.
            this.downloading = true;
            // cityCode is handed to the task as its batchVer, and buildRequestBody sends it as
            // adcode.
            new Thread(new ModelDownloadTask(cityCode)).start();
        } catch (Exception e) {
            Logger.error(this.TAG, "checkUpdateAndDownLoad", e);
        }
    }

    /**
     * Logs the names of the entries in modelDir in debug mode only; listFiles returns null when
     * the directory is missing or unreadable, and that case is logged instead.
     */
    public void listModelFiles() {


        if (Logger.isDebug()) {

            File localModelDataDir = new File(this.modelDir);

            File[] dexFiles = localModelDataDir.listFiles();

            if (dexFiles == null) {
                Logger.debug(TAG, this.modelDir + " list files is null ");
                return;
            }

            for (File item : dexFiles) {

                Logger.debug(TAG, "localModelDataDir file -> " + item.getName());
            }



        }

    }

    public class ModelDownloadTask implements Runnable
    {

        /**
         * Holds the city code passed to checkUpdateAndDownload, not a version number.
         */
        private String batchVer;

        public ModelDownloadTask(String batchVer) {
            this.batchVer = batchVer;
        }


        /**
         * Runs on the task thread. It resets the stored version and MD5 if the model subfolder is
         * gone, then builds the encrypted body and posts it. Any reply that parses to a version
         * and MD5 pair goes straight to downloadAndVerify.
         */
        public void requestUpdate() {
            SdkContext model = NaviModelManager.this.model;
            if (model == null) {
                return;
            }

            if ((this.batchVer == null) || (this.batchVer.equals(""))) {
                return;
            }
            NaviModelUtils.prepareModelDir(NaviModelManager.this.modelDir);


            // These stored values are only recorded here; the request itself always announces
            // version 0.0.0.
            String curBatchVer = (String)ConfigReader.getValue("LocationSDK", "naviModel_batch_ver_key", "0.0.0");
            String lastMd5 = (String)ConfigReader.getValue("LocationSDK", "naviModel_last_batch_md5_key", "md5_default");

            Logger.record("nm", "cur," + curBatchVer + "," + lastMd5);

            String body = NaviModelUtils.buildRequestBody(model,this.batchVer);
            if ((body == null) || (body.equals(""))) return;
            NaviModelUtils.modelUrl = RequestType.serverUrl +  "?get_nav";
            HttpClient.post(NaviModelUtils.modelUrl, body.getBytes(), new HttpClient.HttpCallback() {
                @Override
                public void onFailed(String strMsg) {
                    if (Logger.isDebug()) {
                        Logger.debug(NaviModelManager.this.TAG, "check update failed," + strMsg);
                    }
                }

                @Override
                public void onSuccessed(byte[] data)
                {
                    Pair<String,String> pair = NaviModelUtils.parseUpdateResponse(data);
                    if (pair == null) return;
                    downloadAndVerify(pair);

                }

            });
        }

        @Override
        public void run()
        {
            // Catching Throwable keeps every failure, errors included, inside this thread, where
            // it is logged.
            try {
                requestUpdate();
            }
            catch (Throwable e) {
                Logger.error(NaviModelManager.this.TAG, "checkAndDownload", e);
            }
        }

        /**
         * pair.first is the batch version and pair.second the expected MD5 of the decrypted
         * archive; both must be non-empty.
         */
        public void downloadAndVerify(Pair<String,String> pair) {
            String batchVer;
            String downloadUrl;
            String md5;


            if (pair == null) return;

            batchVer = pair.first;
            md5 = pair.second;

            if (Logger.isDebug()) {
                Logger.debug(NaviModelManager.this.TAG, "before download from cos batchver:" + batchVer + " md5:" + md5);
            }

            if ((batchVer == null) || (batchVer.equals(""))) return;
            if ((md5 == null) || (md5.equals(""))) return;


            // An existing download folder blocks the download; the check is repeated once after
            // five seconds, and the download is dropped if the folder is still there.
            boolean shouldDownload = NaviModelUtils.isDownloadDirMissing(NaviModelManager.this.modelDir);
            if (!shouldDownload) {
                try {
                    Logger.debug(NaviModelManager.this.TAG, "wait for 5s to check download dir again");
                    Thread.sleep(5000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                shouldDownload = NaviModelUtils.isDownloadDirMissing(NaviModelManager.this.modelDir);
            }
            if (!shouldDownload) {
                Logger.debug(NaviModelManager.this.TAG, "give up download");
                Logger.record("nm", "DLexist");
                return;
            }
            // An MD5 equal to the one stored after the last successful install also stops the
            // download.
            if (NaviModelUtils.isSameMd5(md5)) {
                Logger.debug(NaviModelManager.this.TAG, "give up download,beacause current md5 is same to last md5");
                Logger.record("nm", "md5 repeat");
                return;
            }

            // The URL has the form base/batchVer/md5, for example base/1.2.0/abc for the pair
            // (1.2.0, abc).
            downloadUrl = NaviModelUtils.downloadBaseUrl + "/" + batchVer + "/" + md5;

            if (Logger.isDebug()) {
                Logger.debug(NaviModelManager.this.TAG, "download url " + downloadUrl);
            }

            // up to three download attempts
            for (int i = 0; i < 3; i++) {
                byte[] dexData = NaviModelUtils.downloadBytes(downloadUrl);
                if (dexData == null) {
                    if (Logger.isDebug())
                        Logger.debug(NaviModelManager.this.TAG, "download failed,retry :" + (i + 1) + " ,url " + downloadUrl);
                }
                else {

                    // A failed install also uses up an attempt, and the next attempt downloads
                    // again; the loop stops at the first successful install.
                    if (this.unzipAndInstall(dexData, batchVer, md5)){
                        break;
                    }
                }
            }

        }

        /**
         * Decrypts the bytes, writes them to tmp.zip, compares their MD5 with the expected value,
         * unzips into download_tmp and renames that folder to download; returns true only when the
         * rename succeeds.
         */
        public boolean unzipAndInstall(byte[] data, String batchVer, String md5)
        {
            byte[] decryptData;

            decryptData = CipherUtil.decryptBytes(data, "YOUR_AES_KEY");
            if (decryptData == null) {
                Logger.debug(NaviModelManager.this.TAG, "decryptAes failed");
                Logger.record("nm", "m deEncry f");

                NaviModelManager.this.listModelFiles();
                return false;
            }

            String destZipPath = NaviModelManager.this.modelDir + "/tmp.zip";

            String destUnzipPath = NaviModelManager.this.modelDir + "/download_tmp";

            new ParamFileUtil(destZipPath).writeBytes(decryptData, false);
            File file = new File(destZipPath);
            try {
                String currentMd5 = ParamFileUtil.computeMd5(file);

                // A mismatch skips the install and falls through to the cleanup below.
                if ((currentMd5 == null) || (!currentMd5.equals(md5))) {
                    Logger.record("nm", "check f");

                } else {

                    DataCodec.unzip(file,destUnzipPath);

                    File unzipDir = new File(destUnzipPath);

                    boolean result = false;

                    File newDir;

                    if (unzipDir.exists()) {
                        newDir = new File(NaviModelManager.this.modelDir, "download" );
                        // Once this rename succeeds, isDownloadDirMissing returns false on later
                        // runs, so those runs give up before downloading.
                        result = unzipDir.renameTo(newDir);
                    }
                    else {
                        if (Logger.isDebug()) {
                            Logger.warn(NaviModelManager.this.TAG, "unzip dir not exists " + destUnzipPath);
                        }
                    }

                    if (result) {
                        // Version and MD5 are stored only after a successful rename, so isSameMd5
                        // only blocks archives that were actually installed.
                        ConfigReader.putValue("LocationSDK", "naviModel_batch_ver_key", batchVer);
                        ConfigReader.putValue("LocationSDK", "naviModel_last_batch_md5_key", md5);
                        file.delete();

                        Logger.record("nm", "m down suc");

                        NaviModelManager.this.listModelFiles();


                        return true;
                    }
                    else {

                        Logger.record("nm", "rename f");

                        Logger.warn(NaviModelManager.this.TAG, "rename failed ");
                    }
                }
            } catch (Exception e) {
                Logger.record("nm", e.toString());

                Logger.error(NaviModelManager.this.TAG, "", e);
            }


            // Every failure path, exceptions included, removes the unzip folder and the temporary
            // archive before returning false.
            NaviModelUtils.deleteDir(destUnzipPath);
            file.delete();

            Logger.record("nm", "m down fail");

            NaviModelManager.this.listModelFiles();


            return false;
        }
    }
}
