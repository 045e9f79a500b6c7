/*
 * Connects the app to a remote configuration, version-check and log-collection service through one
 * lazily created instance. init picks the base URLs from the EnvironmentType, builds the network
 * client and starts a config refresh. The getters then read that config back from T3OrionSpUtils
 * storage as JSON. Version checks, device reports and upgrade reports each fill a ModelNetMap with
 * device fields in initDeviceEntity, add market tracking fields once AppMarketManager answers, and
 * only then enqueue the request. Log upload runs as a chain: flush, token request, zip on an io
 * thread, multipart upload, and finally reportLog with the returned id. Everything that enqueues
 * through mNetProvider needs init to have run first.
 */
package com.t3.upgrade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import api.NetApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melberen.common.ApplicationKt;
import com.t3.common.model.EnvironmentType;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.FileUtilsKt;
import com.melberen.common.utils.HashUtil;
import com.melberen.common.utils.IpUtils;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.NetHeader;
import com.melberen.network.common.OkHttpExtKt;
import com.melberen.network.common.RequestCallback;
import com.melberen.network.common.UploadProtocol;
import com.t3.upgrade.cache.T3OrionSpUtils;
import com.t3.upgrade.callback.ICheckUpgradeListener;
import com.t3.upgrade.callback.IConfigUpdateListener;
import com.t3.upgrade.callback.IDownloadListener;
import com.t3.upgrade.callback.IUpgradeListener;
import com.t3.upgrade.constant.AppConstants;
import com.t3.upgrade.constant.EnvironmentFileUpload;
import com.t3.upgrade.constant.EnvironmentUpgrade;
import com.t3.upgrade.entity.AppMarketTrackEntity;
import com.t3.upgrade.entity.LaunchImg;
import com.t3.upgrade.entity.ThemeIcon;
import com.t3.upgrade.entity.UpgradeEntity;
import com.t3.upgrade.entity.UploadFileEntity;
import com.t3.upgrade.market.AppMarketManager;
import com.t3.upgrade.net.OrionInterceptor;
import com.t3.upgrade.util.InternetUtil;
import com.t3.upgrade.util.MD5Utils;
import com.t3.upgrade.util.UpgradeTypeHelper;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import xcrash.TombstoneManager;

public class T3UpgradeManager {

    /**
     * Prefix for log lines written here and by firstInsertSpValue.
     */
    public static final String TAG = "Orion: ";

    /**
     * Directory searched for cached launch images. Each file is named after the MD5 of its image
     * URL plus LAUNCH_IMG_NAME_SUFFIX, and clearConfig targets the same directory.
     */
    public static final String LAUNCH_IMG_PATH = AppExtKt.getImageCachePath() + "/orion";
    public static final String LAUNCH_IMG_NAME_SUFFIX = ".png";
    /**
     * 私有文件上传地址，需在init方法中初始化
     */
    public static String PRIVATE_FILE_HOST = "";
    /**
     * Set by init to the same EnvironmentUpgrade URL that becomes the NetProvider base URL. It
     * stays an empty string until init runs.
     */
    public static String HOST = "";

    /**
     * Manifest meta-data key that initAppKey reads when init is given an empty app key.
     */
    private static final String APP_META_DATA_KEY = "ORION_APP_KEY";

    /**
     * Created on first use by getInstance, which checks for null both outside and inside a lock on
     * the class.
     */
    private static T3UpgradeManager mInstance = null;

    /**
     * Assigned only in init. Every enqueue in this class goes through it, so those calls throw
     * NullPointerException if init has not run. doUpload instead uses
     * NetProvider.Companion.getInstance().
     */
    private NetProvider mNetProvider;
    private String mAppKey;
    private String mAppSecretKey;

    /**
     * Set by checkUpgrade, checkUpgradeWithCustomView and setClientId. upgrade(planId) sends
     * whatever it holds, which is null if none of those ran earlier in the process.
     */
    private String mClientId;
    /**
     * Optional source for getDeviceId; null means the generated identification is used.
     */
    private IDeviceIdHelper mDeviceIdHelper = null;

    /**
     * Non-null while a log upload is in progress, and doUpload returns early while it is set, so
     * only one upload runs at a time. The upload's onComplete and the error consumer reset it to
     * null.
     */
    private Disposable mUploadWork = null;
    /**
     * Shared by all the readers that parse JSON strings back from storage.
     */
    private final Gson gson = new Gson();

    private T3UpgradeManager() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner one stops two
     * threads that both saw null from creating two instances.
     */
    public static T3UpgradeManager getInstance() {
        if (mInstance == null) {
            synchronized (T3UpgradeManager.class) {
                if (mInstance == null) {
                    mInstance = new T3UpgradeManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Reads ORION_APP_KEY from the application's meta-data. It throws IllegalArgumentException
     * when the key is absent and returns null when the package lookup fails with
     * NameNotFoundException.
     */
    private String initAppKey() {
        try {
            ApplicationInfo ai = ApplicationKt.getContext().getPackageManager().getApplicationInfo(ApplicationKt.getContext().getPackageName(), PackageManager.GET_META_DATA);
            String key;
            boolean hasappkey = ai.metaData.containsKey(APP_META_DATA_KEY);
            if (hasappkey) {
                key = ai.metaData.getString(APP_META_DATA_KEY);
            } else {
                throw new IllegalArgumentException("You must edit meta-data in AndroidManifest.xml and it be named " + APP_META_DATA_KEY + " ！！！");
            }
            return key;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Flushes buffered log output so the files on disk hold the latest lines before
     * uploadLogAndReport zips them.
     */
    private void doXLogFlush() {
        Log.appenderFlush(true);
    }


    /**
     * Reads PLATFORM_NAME from meta-data as an int and turns it into text; a stored 12 becomes
     * "12". It returns an empty string when the key is absent or any exception occurs.
     */
    private String getChannelId() {
        try {
            ApplicationInfo ai = ApplicationKt.getContext().getPackageManager().getApplicationInfo(ApplicationKt.getContext().getPackageName(), PackageManager.GET_META_DATA);
            String channelId = "";
            boolean hasChannelId = ai.metaData.containsKey("PLATFORM_NAME");
            if (hasChannelId) {
                channelId = ai.metaData.getInt("PLATFORM_NAME", 0) + "";
            }
            return channelId;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 初始化
     *
     * @param appKey       app key
     * @param appSecretKey app secret key
     * @param type         环境类型
     */
    public void init(String appKey, String appSecretKey, EnvironmentType type) {
        // Same as the full init with debug off and no config listener.
        init(appKey, appSecretKey, type, false, null);
    }

    /**
     * 初始化
     *
     * @param appKey                app key
     * @param appSecretKey          app secret key
     * @param type                  环境类型
     * @param updateConfigListener  更新监听回调
     */
    public void init(String appKey, String appSecretKey, EnvironmentType type, IConfigUpdateListener updateConfigListener) {
        // Same as the full init with debug off.
        init(appKey, appSecretKey, type, false, updateConfigListener);
    }

    /**
     * 初始化
     *
     * @param appKey       app key
     * @param appSecretKey app secret key
     * @param type         环境类型
     * @param debug        是否开启调试模式
     */
    public void init(String appKey, String appSecretKey, EnvironmentType type, boolean debug) {
        // Same as the full init with no config listener.
        init(appKey, appSecretKey, type, debug, null);
    }

    /**
     * 初始化
     *
     * @param appKey                app key
     * @param appSecretKey          app secret key
     * @param debug                 是否开启调试模式
     * @param type                  环境类型
     * @param updateConfigListener  更新监听回调
     */
    public void init(String appKey, String appSecretKey, EnvironmentType type, boolean debug, IConfigUpdateListener updateConfigListener) {
        // A null or empty key falls back to the manifest value, which throws if the meta-data
        // entry is missing.
        if (TextUtils.isEmpty(appKey)) {
            this.mAppKey = initAppKey();
        } else {
            this.mAppKey = appKey;
        }

        this.mAppSecretKey = appSecretKey;
        LogExtKt.log(TAG, this.mAppKey);
        // Every request from this client passes through OrionInterceptor. Connect, write and read
        // each time out after 20 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new OrionInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);
        NetApi.Builder apiBuilder = new NetApi.Builder()
                .setClient(builder.build())
                .setDebug(debug);
        // The NetProvider base URL and HOST come from EnvironmentUpgrade, while PRIVATE_FILE_HOST
        // comes from EnvironmentFileUpload. That separate host is only used for the log file
        // upload in doUpload.
        mNetProvider = NetProvider.Companion.init(apiBuilder.setBaseUrl(EnvironmentUpgrade.ordinalOf(type).getUrl()).build());
        PRIVATE_FILE_HOST = EnvironmentFileUpload.ordinalOf(type).getUrl();
        HOST = EnvironmentUpgrade.ordinalOf(type).getUrl();
        // The first refresh starts immediately, so the listener may be called after init returns.
        // The task it returns is discarded here, so this refresh cannot be passed to
        // cancelUpdateConfig.
        updateConfig(updateConfigListener);
    }

    /**
     * 更新配置信息 image...etc
     * 初始化时会自动调用
     */
    public UpdateConfigTask updateConfig(IConfigUpdateListener updateConfigListener) {
        // Each call makes a new task bound to the current mNetProvider and returns it so the
        // caller can cancel that one refresh.
        UpdateConfigTask task = new UpdateConfigTask(mNetProvider);
        task.updateConfig(updateConfigListener);
        return task;
    }

    /**
     * 取消执行中的配置表信息更新
     */
    public void cancelUpdateConfig(UpdateConfigTask task) {
        // A null task is ignored.
        if (null != task) {
            task.cancelUpdateConfig();
        }
    }

    /**
     * 获取已保存的启动页图片信息
     */
    @Nullable
    public LaunchImg getLaunchImg() {
        //从sp中拿保存的字符串
        String launchImgStr = T3OrionSpUtils.getInstance().getString("KEY_LAUNCH_IMG");
        // Gson returns null for a null or empty stored string, so the check below turns "never
        // saved" and "cleared" into a null result.
        LaunchImg launchImg = gson.fromJson(launchImgStr, LaunchImg.class);
        if (launchImg == null || launchImg.getImgUrl() == null) {
            return null;
        }
        String launchPath = LAUNCH_IMG_PATH;
        // The file name depends only on the image URL, so a changed URL looks for a different
        // file. When that file is absent the entity is returned without a bitmap or path. The
        // decode runs on the calling thread.
        String launchImgName = MD5Utils.calculateMd5Str(launchImg.getImgUrl()) + LAUNCH_IMG_NAME_SUFFIX;
        File file = new File(launchPath, launchImgName);
        if (file.exists()) {
            Bitmap launchImgBitmap = BitmapFactory.decodeFile(file.getPath());
            launchImg.setImgBitmap(launchImgBitmap);
            launchImg.setImgPath(file.getAbsolutePath());
        }
        return launchImg;
    }

    /**
     * 获取主题图标
     */
    @Nullable
    public ThemeIcon getThemeIcon() {
        String themeIconStr = T3OrionSpUtils.getInstance().getString("KEY_THEME_ICON");
        // Null when nothing is stored or clearConfig has blanked the entry.
        return gson.fromJson(themeIconStr, ThemeIcon.class);
    }

    /**
     * 获取配置信息中字典数据
     */
    @Nullable
    private Map<String, Object> getDicList() {
        //从sp中拿保存的字符串
        String dicListStr = T3OrionSpUtils.getInstance().getString("KEY_DICTIONARY_LIST");
        // The TypeToken keeps the map's generic type. In an Object-valued map, Gson reads JSON
        // numbers as Double, so a stored 3 comes back as 3.0.
        return gson.fromJson(dicListStr, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * 根据key值获取orion 配置信息
     */
    @Nullable
    public Object getConfigWithKey(String key) {
        // Three reserved keys go to the typed readers and any other key is looked up inside the
        // dictionary JSON. For example, "launchImg" returns a LaunchImg, while "color" returns the
        // dictionary's "color" entry or null.
        if (null == key) {
            return null;
        } else if ("launchImg".equals(key)) {
            return getLaunchImg();
        } else if ("themeIcon".equals(key)) {
            return getThemeIcon();
        } else if ("dictionaryList".equals(key)) {
            return getDicList();
        } else {
            return getDicListWithKey(key);
        }
    }

    /**
     * 取出字典配置信息中对应key的值
     */
    @Nullable
    private Object getDicListWithKey(String key) {
        // Values come back as org.json types here (JSONObject, JSONArray, Integer and so on), not
        // the Gson-parsed types that getDicList returns.
        if (null == key) {
            return null;
        }

        String dicListStr = T3OrionSpUtils.getInstance().getString("KEY_DICTIONARY_LIST");

        try {
            // An empty or unparsable stored string makes the constructor throw, and a missing key
            // makes get throw. Both cases are caught below and become null.
            JSONObject jsonObject = new JSONObject(dicListStr);
            return jsonObject.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 清除已保存的所有配置信息（启动页图片文件、主题图标、字典信息、崩溃日志等）
     */
    public void clearConfig() {
        // Entries are overwritten with empty strings rather than removed; the readers treat empty
        // as absent and return null.
        T3OrionSpUtils.getInstance().putString("KEY_DICTIONARY_LIST", "");
        T3OrionSpUtils.getInstance().putString("KEY_LAUNCH_IMG", "");
        T3OrionSpUtils.getInstance().putString("KEY_THEME_ICON", "");
        T3OrionSpUtils.getInstance().putString("KEY_CRASH_INFO", "");
        File dir = new File(LAUNCH_IMG_PATH);
        if (dir.exists()) {
            dir.delete();
        }
    }

    /**
     * 设置远程管理的客户端的id
     *
     * @param clientId 客户端ID
     */
    public void setClientId(String clientId) {
        // Null or empty input is ignored, so the previous id stays both in memory and in storage.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        this.mClientId = clientId;
        T3OrionSpUtils.getInstance().putString("CLIENT_ID", mClientId);
    }


    public void setDeviceIdHelper(@Nullable IDeviceIdHelper helper) {
        mDeviceIdHelper = helper;
    }

    /**
     * Uses the helper's value when it is non-empty. Otherwise it falls back to
     * AppExtKt.generateDeviceIdentification.
     */
    public String getDeviceId() {
        if (null != mDeviceIdHelper) {
            String deviceId = mDeviceIdHelper.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }
        return AppExtKt.generateDeviceIdentification();
    }

    /**
     * 上报设备及位置信息
     *
     * @param clientId  客户端ID
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void reportDeviceInfo(String clientId, String latitude, String longitude, String cityCode, String adCode, String xgToken, String planId) {
        // City and area codes are saved so that later requests without them (checks, upgrade
        // reports) fall back to these values in initDeviceEntity.
        ModelNetMap modelNetMap = new ModelNetMap("/orion-app-api/api/v1/orion/report");
        if (!TextUtils.isEmpty(cityCode)) {
            T3OrionSpUtils.getInstance().putString("key_city_code", cityCode);
        }
        if (!TextUtils.isEmpty(adCode)) {
            T3OrionSpUtils.getInstance().putString("key_area_code", adCode);
        }
        if (!TextUtils.isEmpty(xgToken)) {
            modelNetMap.put("xgToken", xgToken);
        }
        if(!TextUtils.isEmpty(planId)){
            // In this request the plan id goes out as "bundleId"; initDeviceEntity is not given
            // it, so no "planId" field is added.
            modelNetMap.put("bundleId", planId);
        }
        initDeviceEntity(modelNetMap, clientId, latitude, longitude, cityCode, adCode);
        // The request is only sent from inside the track-info callback, which makes the market
        // fields part of the same map. The response callbacks only log; the returned entity is not
        // used.
        AppMarketManager.getInstance().getTrackInfo(ApplicationKt.getContext(), appMarketTrackEntity -> {
            setUploadTrackInfo(modelNetMap, appMarketTrackEntity);
            mNetProvider.enqueueMap(modelNetMap, new RequestCallback<UpgradeEntity>() {
                @Override
                public void onComplete(@NonNull String requestId) {
                    LogExtKt.log("orion", "onComplete");
                }

                @Override
                public void onError(@NonNull String requestId, int errorCode, @Nullable String errorMsg) {
                    LogExtKt.log("orion", "onError: " + errorCode + errorMsg);
                }

                @Override
                public void onStart(@NonNull String requestId) {
                    LogExtKt.log("orion", "onStart");
                }

                @Override
                public void onSuccess(@NonNull String requestId, int code, @Nullable UpgradeEntity upgradeEntity, @NonNull String message) {
                    LogExtKt.log("orion", "onSuccess: " + code + message);
                }
            });
        });
    }

    /**
     * 上报日志文件
     *
     * @param clientId 客户端ID
     * @param logDate  日志日期
     * @param logUrl   日志文件地址
     */
    public void reportLog(String clientId, String mobile, String logDate, String clientType, String logUrl) {
        // All six fields are put without checks, including null ones. doUpload calls this with the
        // uploaded archive's uuid as logUrl.
        ModelNetMap modelNetMap = new ModelNetMap("/orion-app-api/api/v1/orion/log/activeUpload");
        modelNetMap.put("clientId", clientId);
        modelNetMap.put("mobile", mobile);
        modelNetMap.put("device", "android");
        modelNetMap.put("logDate", logDate);
        modelNetMap.put("clientType", clientType);
        modelNetMap.put("logUrl", logUrl);
        mNetProvider.enqueueMap(modelNetMap, new RequestCallback<String>() {
            @Override
            public void onComplete(@NonNull String requestId) {
                LogExtKt.log("orion", "onComplete");
            }

            @Override
            public void onError(@NonNull String requestId, int errorCode, @Nullable String errorMsg) {
                LogExtKt.log("orion", "onError: " + errorCode + errorMsg);
            }

            @Override
            public void onStart(@NonNull String requestId) {
                LogExtKt.log("orion", "onStart");
            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, @Nullable String entity, @NonNull String message) {
                LogExtKt.log("orion", "onSuccess: " + code + message);
            }
        });
    }


    /**
     * 保存当前升级信息
     */
    public void saveUpdateData(UpgradeEntity upgradeEntity) {
        // Storage of the update entity is delegated to UpgradeTypeHelper.
        UpgradeTypeHelper.saveUpdateData(upgradeEntity);
    }


    /**
     * 清除升级信息
     */
    public void clearUpdateData() {
        UpgradeTypeHelper.clearUpdateData();
    }

    /**
     * 是否有忽略此升级的标识
     */
    public static boolean isIgnoreUpgrade(UpgradeEntity updateData) {
        // checkVersionNormal and checkVersion use this to suppress an upgrade the user chose to
        // ignore.
        return UpgradeTypeHelper.isIgnoreUpgrade(updateData);
    }

    /**
     * 上报升级信息
     *
     * @param planId 升级策略编号
     */
    public void upgrade(String planId) {
        // The client id comes from the field rather than a parameter, so a check or setClientId
        // call should come first. The plan id is sent under "planId".
        ModelNetMap modelNetMap = new ModelNetMap("/orion-app-api/api/v1/orion/upgrade");
        initDeviceEntity(modelNetMap, mClientId, planId);
        AppMarketManager.getInstance().getTrackInfo(ApplicationKt.getContext(), appMarketTrackEntity -> {
            setUploadTrackInfo(modelNetMap, appMarketTrackEntity);
            mNetProvider.enqueueMap(modelNetMap, new RequestCallback<UpgradeEntity>() {
                @Override
                public void onComplete(@NonNull String requestId) {
                    LogExtKt.log("orion", "onComplete: ");
                }

                @Override
                public void onError(@NonNull String requestId, int errorCode, @Nullable String errorMsg) {
                    LogExtKt.log("orion", "onError: " + errorCode + errorMsg);
                }

                @Override
                public void onStart(@NonNull String requestId) {
                    LogExtKt.log("orion", "onStart");
                }

                @Override
                public void onSuccess(@NonNull String requestId, int code, @Nullable UpgradeEntity upgradeEntity, @NonNull String message) {
                    LogExtKt.log("orion", "onSuccess: " + code + message);
                }
            });
        });
    }

    /**
     * Delegates to UpgradeDownloadManager, which owns the running download.
     */
    public void cancelDownloadTask() {
        UpgradeDownloadManager.cancelDownload();
    }

    public NetProvider getNetProvider() {
        return mNetProvider;
    }

    /**
     * @return Appkey
     */
    public String getAppKey() {
        return mAppKey;
    }

    /**
     * @return AppSecretKey
     */
    public String getAppSecretKey() {
        return mAppSecretKey;
    }

    /**
     * 普通升级：检查版本，需要升级时弹出升级对话框
     */
    public void checkUpgrade(final AppCompatActivity context, String clientID, boolean isShowToast, IUpgradeListener upgradeListener) {
        // Storing the id here lets a later upgrade(planId) call report under the same client.
        mClientId = clientID;
        checkVersionNormal(context, clientID, isShowToast, upgradeListener);
    }

    /**
     * 自定义UI升级：只检查版本并回调结果
     */
    public void checkUpgradeWithCustomView(String clientID, ICheckUpgradeListener checkUpgradeListener) {
        // Stores the id for later upgrade reports, like checkUpgrade, but shows no dialog.
        mClientId = clientID;
        checkVersion(clientID, checkUpgradeListener);
    }

    /**
     * 常规更新
     */
    private void checkVersionNormal(final AppCompatActivity context, String clientID, boolean isShowToast, IUpgradeListener upgradeListener) {
        // Both version checks add the ABI fields; the other requests in this class do not.
        ModelNetMap modelNetMap = new ModelNetMap("/orion-app-api/api/v1/orion/checkVersion");
        initDeviceEntity(modelNetMap, clientID);
        modelNetMap.put("appAbi", AppExtKt.getPrimaryCpuAbi());
        modelNetMap.put("sysAbi", AppExtKt.getSupportedAbis());
        AppMarketManager.getInstance().getTrackInfo(ApplicationKt.getContext(), appMarketTrackEntity -> {
            setUploadTrackInfo(modelNetMap, appMarketTrackEntity);
            mNetProvider.enqueueMap(modelNetMap, new RequestCallback<UpgradeEntity>() {
                @Override
                public void onComplete(@NonNull String requestId) {
                    LogExtKt.log("orion", "onComplete");
                }

                @Override
                public void onError(@NonNull String requestId, int errorCode, @Nullable String errorMsg) {
                    LogExtKt.log("orion", "onError: " + errorCode + errorMsg);
                    // The error toast uses the application context, while the failure toast in
                    // onSuccess uses the activity.
                    if (isShowToast) {
                        Toast.makeText(ApplicationKt.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                    if (null != upgradeListener) {
                        upgradeListener.checkUpgradeFailure(errorCode, errorMsg);
                    }
                }

                @Override
                public void onStart(@NonNull String requestId) {
                    LogExtKt.log("orion", "onStart");
                    if (upgradeListener != null) {
                        upgradeListener.startCheckUpgrade();
                    }
                }

                @Override
                public void onSuccess(@NonNull String requestId, int code, @Nullable UpgradeEntity upgradeEntity, @NonNull String message) {
                    LogExtKt.log("orion", "onSuccess: " + code + message);
                    // A success code with a null entity is treated as a failure below and carries
                    // the server's code and message.
                    if (code == AppConstants.CODE_SUCCESS && upgradeEntity != null) {
                        // The dialog needs three things: an upgrade flag, a non-empty URL, and no
                        // saved ignore marker.
                        if (upgradeEntity.upgrade && !TextUtils.isEmpty(upgradeEntity.url) && !T3UpgradeManager.isIgnoreUpgrade(upgradeEntity)) {
                            AppUpgradeDialog appUpgradeDialog = AppUpgradeDialog.newInstance(upgradeEntity);
                            appUpgradeDialog.setIUpgradeListener(upgradeListener);
                            // The dialog is attached to the activity's fragment manager, so the
                            // activity passed in must still be able to show fragments when the
                            // response arrives.
                            appUpgradeDialog.show(context.getSupportFragmentManager());
                        }
                        if (upgradeListener != null) {
                            // This flag skips the ignore check. An ignored upgrade with a URL
                            // shows no dialog but still reports true to the listener.
                            upgradeListener.checkUpgradeSuccess(upgradeEntity, upgradeEntity.upgrade && !TextUtils.isEmpty(upgradeEntity.url), message);
                        }
                    } else {
                        if (isShowToast) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                        if (null != upgradeListener) {
                            upgradeListener.checkUpgradeFailure(code, message);
                        }
                    }
                }
            });
        });

    }

    /**
     * 自定义UI
     */
    private void checkVersion(String clientID, ICheckUpgradeListener upgradeListener) {
        ModelNetMap modelNetMap = new ModelNetMap("/orion-app-api/api/v1/orion/checkVersion");
        initDeviceEntity(modelNetMap, clientID);
        modelNetMap.put("appAbi", AppExtKt.getPrimaryCpuAbi());
        modelNetMap.put("sysAbi", AppExtKt.getSupportedAbis());
        AppMarketManager.getInstance().getTrackInfo(ApplicationKt.getContext(), appMarketTrackEntity -> {
            setUploadTrackInfo(modelNetMap, appMarketTrackEntity);
            mNetProvider.enqueueMap(modelNetMap, new RequestCallback<UpgradeEntity>() {
                @Override
                public void onComplete(@NonNull String requestId) {
                    LogExtKt.log("orion", "onComplete");

                }

                @Override
                public void onError(@NonNull String requestId, int errorCode, @Nullable String errorMsg) {
                    LogExtKt.log("orion", "onError: " + errorCode + errorMsg);
                    if (null != upgradeListener) {
                        upgradeListener.checkUpgradeFailure(errorCode, errorMsg);
                    }
                }

                @Override
                public void onStart(@NonNull String requestId) {
                    LogExtKt.log("orion", "onStart");
                    if (upgradeListener != null) {
                        upgradeListener.startCheckUpgrade();
                    }
                }

                @Override
                public void onSuccess(@NonNull String requestId, int code, @Nullable UpgradeEntity upgradeEntity, @NonNull String message) {
                    LogExtKt.log("orion", "onSuccess: " + code + message);
                    if (null != upgradeListener) {
                        // This flag matches the dialog condition in checkVersionNormal, including
                        // the ignore check.
                        boolean isUpgradeFlag = code == AppConstants.CODE_SUCCESS && upgradeEntity != null && upgradeEntity.upgrade && !TextUtils.isEmpty(upgradeEntity.url) && !isIgnoreUpgrade(upgradeEntity);
                        upgradeListener.checkUpgradeSuccess(upgradeEntity, isUpgradeFlag, message);
                        // This second flag accepts either upgrade or justUpgrade and skips the
                        // ignore check. For example, upgrade false, justUpgrade true and a URL set
                        // gives false for the first overload and true for this one.
                        boolean remindFlag = code == AppConstants.CODE_SUCCESS && upgradeEntity != null && (upgradeEntity.upgrade || upgradeEntity.justUpgrade) && !TextUtils.isEmpty(upgradeEntity.url);
                        upgradeListener.checkUpgradeSuccess(remindFlag, upgradeEntity);
                    }
                }
            });
        });

    }

    /**
     * 下载APP
     */
    public void startDownloadApk(Context context, UpgradeEntity updateData, IDownloadListener listener) {
        // Saved upgrade info is cleared before the download starts; the overload with
        // isAutoInstall does not clear it.
        clearUpdateData();
        startDownloadApk(context, true, updateData, listener);
    }

    /**
     * 下载APP
     *
     * @param isAutoInstall 是否下载成功自动安装
     */
    public void startDownloadApk(Context context, boolean isAutoInstall, UpgradeEntity updateData, IDownloadListener listener) {
        // UpgradeDownloadManager runs the download and reports progress to the listener.
        UpgradeDownloadManager.downloadAPK(context, isAutoInstall, updateData, listener);
    }

    /**
     * 安装apk
     */
    public void installAndReportUpgradeInfo(Context context, File installFile) {
        installAndReportUpgradeInfo(context, true, installFile);
    }

    /**
     * 安装apk
     *
     * @param isAutoInstall 是否安装
     */
    public void installAndReportUpgradeInfo(Context context, boolean isAutoInstall, File installFile) {
        // Only installs; no request is sent here. With isAutoInstall false the call does nothing
        // after the null check.
        if (context == null) {
            throw new NullPointerException("context must to initialize it first ！");
        }
        if (isAutoInstall) {
            AppExtKt.installApk(context, installFile);
        }
    }

    /**
     * 获取日志上传token
     *
     * @param clientId 客户端ID
     */
    public void getFileUploadToken(String clientId, int businessType, String channelName, UploadTokenCallback uploadTokenCallback) {
        // businessType is sent only when positive, and channelName is sent as "clientType" only
        // when non-empty.
        ModelNetMap modelNetMap = new ModelNetMap("/orion-app-api/api/v1/orion/log/getToken");
        modelNetMap.put("clientId", clientId);
        if (businessType > 0) {
            modelNetMap.put("businessType", businessType);
        }
        if (!TextUtils.isEmpty(channelName)) {
            modelNetMap.put("clientType", channelName);
        }
        mNetProvider.enqueueMap(modelNetMap, new RequestCallback<String>() {
            // Errors are not passed on, so a failed token request ends the uploadLogAndReport
            // chain without any callback.
            @Override
            public void onComplete(@NonNull String requestId) {

            }

            @Override
            public void onError(@NonNull String requestId, int errorCode, @Nullable String errorMsg) {

            }

            @Override
            public void onStart(@NonNull String requestId) {

            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, @Nullable String token, @NonNull String message) {
                LogExtKt.log(TAG, "token-----onSuccess");
                // The callback runs only for a success code; the token it gets may still be null.
                if (code == AppConstants.CODE_SUCCESS && uploadTokenCallback != null) {
                    uploadTokenCallback.onUploadTokenCallback(token);
                }
            }
        });
    }

    /**
     * 上传日志并上报
     *
     * @param clientId 客户端ID
     * @param logKey   日志标识
     * @param logDate  日志日期，用于筛选日志文件
     * @param mobile   手机号
     */
    public void uploadLogAndReport(String clientId, String account, int businessType, String channelName, String logKey, String logDate, String mobile) {
        // Calls without clientId, logDate or mobile are dropped silently. account and logKey are
        // not checked.
        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(logDate) || TextUtils.isEmpty(mobile)) {
            return;
        }
        // The flush comes before the token request so the archive built later in doUpload includes
        // the latest buffered lines.
        doXLogFlush();
        getFileUploadToken(clientId, businessType, channelName, fileToken -> doUpload(clientId, account, channelName, logKey, logDate, mobile, fileToken));
    }

    /**
     * Checks pass only the client id; all optional fields are left null.
     */
    private ModelNetMap initDeviceEntity(ModelNetMap modelNetMap, String clientId) {
        return initDeviceEntity(modelNetMap, clientId, null, null, null, null, null);
    }


    /**
     * Used by upgrade; the plan id becomes the "planId" field.
     */
    private ModelNetMap initDeviceEntity(ModelNetMap modelNetMap, String clientId, String planId) {
        return initDeviceEntity(modelNetMap, clientId, null, null, null, null, planId);
    }

    /**
     * Used by reportDeviceInfo; location and region codes are sent, but no plan id.
     */
    private ModelNetMap initDeviceEntity(ModelNetMap modelNetMap, String clientId, String latitude, String longitude, String cityCode, String adCode) {
        return initDeviceEntity(modelNetMap, clientId, latitude, longitude, cityCode, adCode, null);
    }


    /**
     * Besides filling the map, this stores clientId under "CLIENT_ID", even when it is null, and
     * marks the app as opened. Every request that calls it therefore updates both values.
     */
    @SuppressLint("HardwareIds")
    private ModelNetMap initDeviceEntity(ModelNetMap modelNetMap, String clientId, String latitude, String longitude, String cityCode, String adCode, String planId) {
        T3OrionSpUtils.getInstance().putString("CLIENT_ID", clientId);
        ApplicationKt.getContext();
        modelNetMap.put("appType", "1");
        String deviceModel = Build.MODEL;
        modelNetMap.put("deviceModel", deviceModel);
        modelNetMap.put("deviceBrand", Build.BRAND);
        modelNetMap.put("clientId", clientId);
        modelNetMap.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        modelNetMap.put("version", AppExtKt.getVersionName());
        modelNetMap.put("build", AppExtKt.getVersionCode() + "");
        modelNetMap.put("osVersion", Build.VERSION.RELEASE);
        modelNetMap.put("simOperatorName", AppExtKt.getOperatorName());
        if (!TextUtils.isEmpty(planId)) {
            modelNetMap.put("planId", planId);
        }
        // A code passed in wins; otherwise the value last saved by reportDeviceInfo is used. If
        // neither exists, the field is left out.
        if (!TextUtils.isEmpty(cityCode)) {
            modelNetMap.put("cityCode", cityCode);
        } else if (!TextUtils.isEmpty(T3OrionSpUtils.getInstance().getString("key_city_code"))) {
            modelNetMap.put("cityCode", T3OrionSpUtils.getInstance().getString("key_city_code"));
        }
        if (!TextUtils.isEmpty(adCode)) {
            modelNetMap.put("areaCode", adCode);
        } else if (!TextUtils.isEmpty(T3OrionSpUtils.getInstance().getString("key_area_code"))) {
            modelNetMap.put("areaCode", T3OrionSpUtils.getInstance().getString("key_area_code"));
        }

        // Coordinates are sent only as a pair; one without the other sends neither.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            modelNetMap.put("longitude", longitude);
            modelNetMap.put("latitude", latitude);
        }

        String mac = AppExtKt.loadMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            modelNetMap.put("mac", mac);
        }

        //此时，上报的 imei 为 sp 中的值
        firstInsertSpValue(modelNetMap, "KEY_IMEI", "imei");

        //此时，上报的 imei2 为 sp 中的值
        firstInsertSpValue(modelNetMap, "KEY_IMEI2", "imei2");

        //此时，上报的 meid 为 sp 中的值
        firstInsertSpValue(modelNetMap, "KEY_MEID", "meid");

        //meid单独部分，长度为32时不上报
        String meIdReport = AppExtKt.loadDeviceMeId();
        // A MEID of exactly 32 characters is dropped; any other non-empty length is sent. Unlike
        // the stored "meid" field, this value is read fresh on every call.
        if (!TextUtils.isEmpty(meIdReport) && (meIdReport.length() == 32)) {
            meIdReport = null;
        }
        if (!TextUtils.isEmpty(meIdReport)) {
            modelNetMap.put("imeiReport", meIdReport);
        }

        String ua = AppExtKt.loadUserAgent();
        if (!TextUtils.isEmpty(ua)) {
            modelNetMap.put("ua", ua);
        }
        String hs = AppExtKt.loadAndroidId();
        if (!TextUtils.isEmpty(hs)) {
            modelNetMap.put("androidid", hs);
        }
        String channel = AppExtKt.getChannelName();
        if (!TextUtils.isEmpty(channel)) {
            // The name is read a second time for the value, so the check and the value come from
            // separate calls.
            modelNetMap.put("channelId", AppExtKt.getChannelName());
        }
        String ip = IpUtils.getIntranetIp();
        if (!TextUtils.isEmpty(ip)) {
            modelNetMap.put("intranetIp", ip);
        }
        String oaid = AppExtKt.loadDeviceOaId();
        if (!TextUtils.isEmpty(oaid)) {
            modelNetMap.put("oaid", AppExtKt.loadDeviceOaId());
        }
        modelNetMap.put("equipmentType", deviceModel);
        // Read before the write below: the flag is "1" only while APP_FIRST_OPEN is still empty,
        // and "0" on every later request. Swapping the two lines would always send "0".
        modelNetMap.put("activeFlag", TextUtils.isEmpty(T3OrionSpUtils.getInstance().getString("APP_FIRST_OPEN")) ? "1" : "0");
        T3OrionSpUtils.getInstance().putString("APP_FIRST_OPEN", "false");
        return modelNetMap;
    }

    /**
     * 将原值存入SP，并在最开始时进行记录
     *
     * @param modelNetMap 接口需要上报的数据
     * @param spKey       对应要存于SP的key值
     * @param keyName     对应接口中诸如 imei 的key值
     */
    private void firstInsertSpValue(ModelNetMap modelNetMap, String spKey, String keyName) {
        // A stored value always wins. Otherwise the matching device value is read and saved. When
        // that value is empty the field is left out, and the next call tries again. A keyName
        // other than the three handled here adds nothing.
        if (null == modelNetMap) {
            return;
        }

        String spValue = T3OrionSpUtils.getInstance().getString(spKey);
        if (TextUtils.isEmpty(spValue)) {
            String deviceValue = "";
            if (TextUtils.equals("imei", keyName)) {
                deviceValue = AppExtKt.getPhoneImeiFromSystem();
            } else if (TextUtils.equals("imei2", keyName)) {
                deviceValue = AppExtKt.getDeviceImeiCompat();
            } else if (TextUtils.equals("meid", keyName)) {
                deviceValue = AppExtKt.loadDeviceMeId();
            }

            if (!TextUtils.isEmpty(deviceValue)) {
                LogExtKt.log(T3UpgradeManager.TAG, keyName + "-->sp里没有数据且本身就能获取到数据，使用获取到的数据为-->" + deviceValue);
                modelNetMap.put(keyName, deviceValue);
                T3OrionSpUtils.getInstance().putString(spKey, deviceValue);
            } else {
                LogExtKt.log(T3UpgradeManager.TAG, keyName + "-->sp里没有数据且本身也无法取到数据，获取的数据为空");
            }

        } else {
            LogExtKt.log(T3UpgradeManager.TAG, keyName + "-->sp里有数据，使用sp里获取到的数据为-->" + spValue);
            modelNetMap.put(keyName, spValue);
        }
    }


    /**
     * An empty log directory ends the call before crash tombstones are considered, so none are
     * uploaded in that case. A second call while mUploadWork is set is ignored without any
     * callback.
     */
    public void doUpload(String clientId, String account, String channelName, String logKey, String logDate, String mobile, String fileToken) {
        File file = FileUtilsKt.createIfMissing(new File(AppExtKt.getFullLogPath()), false);
        File[] logFiles = file.listFiles();
        if (logFiles.length <= 0) {
            return;
        }
        if (mUploadWork != null) {
            return;
        }
        // The single item only triggers the chain. File selection and zipping run on the io
        // scheduler, and the upload starts on the main thread.
        mUploadWork = Observable.just(1)
                .flatMap(integer -> {
                    List<File> files = new ArrayList<>();
                    for (File mFile : logFiles) {
                        // Matching is by substring, so every log file whose name contains logDate
                        // is included.
                        if (mFile.getName().contains(logDate)) {
                            files.add(mFile);
                        }
                    }
                    //崩溃日志，最多保留3个
                    File[] crashFiles = TombstoneManager.getAllTombstones();
                    if (crashFiles != null) {
                        int fileNums = crashFiles.length;
                        //如果崩溃日志不超过3个，全部添加进来
                        if (fileNums <= 3) {
                            for (File crashFile : crashFiles) {
                                files.add(crashFile);
                            }
                        } else if (crashFiles.length > 3) {//如果超过三个，保存最后三个，其余删除
                            // This walks from the last index down and keeps entries whose distance
                            // from the end is at most 3. For example, with 5 files, indices 4, 3
                            // and 2 are added for upload and indices 1 and 0 are passed to TombstoneManager.deleteTombstone.
                            for (int i = (fileNums - 1); i >= 0; i--) {
                                LogExtKt.log(TAG, "no is " + i + "file name is =" + crashFiles[i].getName());
                                if ((fileNums - i) <= 3) {
                                    files.add(crashFiles[i]);
                                } else {
                                    TombstoneManager.deleteTombstone(crashFiles[i]);
                                }

                            }
                        }
                    }
                    // The archive always has the same name and path, and onComplete deletes it
                    // after upload.
                    File zipFile = new File(AppExtKt.getFullLogPath(), "logZip.zip");
                    // When nothing matched, a placeholder text file is written, zipped alone and
                    // deleted, so the server still gets an archive.
                    if (files.isEmpty()) {
                        File nolog = new File(AppExtKt.getFullLogPath(), "nolog.txt");
                        if (!nolog.exists()) {
                            FileUtilsKt.createIfMissing(nolog, true);
                        }
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(nolog, true);
                            fileOutputStream.write("找不到需要上传的日志文件".getBytes());
                            fileOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        files.add(nolog);
                        FileUtilsKt.zipFiles(files, zipFile, false);
                        FileUtilsKt.deleteRecursively(nolog);
                    } else {
                        FileUtilsKt.zipFiles(files, zipFile, false);
                    }
                    return Observable.just(zipFile);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mUploadWork != null) {
                        mUploadWork.dispose();
                    }
                })
                .subscribe(file2 -> {
                    // The token from getFileUploadToken goes in a header; it is not a form field.
                    NetHeader header = new NetHeader(false)
                            .putHeader("token", fileToken);

                    // The target is PRIVATE_FILE_HOST plus a fixed path, so init must have set the
                    // file host.
                    UploadProtocol uploadProtocol = new UploadProtocol(
                            PRIVATE_FILE_HOST + AppConstants.PRIVATE_FILE_UPLOAD_URL, null, header,
                            RequestBody.create(OkHttpExtKt.getFormDataMediaType(), file2), file2.getName());
                    // logKey, a nonce, its signature and the account travel as extra multipart
                    // fields beside the file.
                    Map<String, RequestBody> parts = generateUploadMap(account, logKey, mobile);
                    uploadProtocol.setParts(parts);
                    uploadProtocol.setProgressListener((currentLength, contentLength) -> {
                        LogExtKt.log("zdd", currentLength * 100 / contentLength + "%");
                    });
                    // This goes through the shared NetProvider instance, not mNetProvider.
                    NetProvider.Companion.getInstance().uploadFile(uploadProtocol, new RequestCallback<UploadFileEntity>() {
                        @Override
                        public void onError(@NonNull String requestId, int errorCode, @Nullable String errorMsg) {
                            LogExtKt.log("zdd", errorMsg + "");
                        }

                        @Override
                        public void onStart(@NonNull String requestId) {

                        }

                        @Override
                        public void onSuccess(@NonNull String requestId, int code, @Nullable UploadFileEntity entity, @NonNull String message) {
                            LogExtKt.log("zdd", message);
                            // Only a success code with an entity triggers the report and the
                            // tombstone cleanup; errors are only logged.
                            if (code == AppConstants.CODE_SUCCESS && entity != null) {
                                reportLog(clientId, mobile, logDate, channelName, entity.uuid);
                                //上传成功，删除崩溃日志文件
                                deleteCrashLogFile();
                            }
                        }

                        @Override
                        public void onComplete(@NonNull String requestId) {
                            //删除zip文件
                            FileUtilsKt.deleteRecursively(file2);
                            // Clearing the guard here lets the next doUpload call start a new
                            // upload.
                            mUploadWork = null;
                        }
                    });
                }, throwable -> {
                    // A failure while selecting or zipping files also clears the guard so a later
                    // call can retry.
                    LogExtKt.log(TAG, "upload log failed: " + throwable.getMessage());
                    mUploadWork = null;
                });
    }

    /**
     * 删除崩溃日志文件
     */
    private void deleteCrashLogFile() {
        // Removes every tombstone present at this moment, including any written after the archive
        // was built.
        File[] crashFiles = TombstoneManager.getAllTombstones();
        if (crashFiles != null) {
            for (int i = 0; i < crashFiles.length; i++) {
                TombstoneManager.deleteTombstone(crashFiles[i]);
            }
        }

    }

    /**
     * 生成日志上传的表单参数
     */
    private Map<String, RequestBody> generateUploadMap(String account, String businessCode, String phone) {
        // The nonce is the current time in milliseconds as text, and HashUtil.sign derives the
        // "sign" field from it. Every part is sent with the JSON media type, and the device is
        // sent as "Android".
        String noncestr = "" + System.currentTimeMillis();
        Map<String, RequestBody> responseMap = new HashMap<>();
        responseMap.put("logKey", RequestBody.create(OkHttpExtKt.getJsonMediaType(), businessCode));
        responseMap.put("noncestr", RequestBody.create(OkHttpExtKt.getJsonMediaType(), noncestr));
        responseMap.put("appid", RequestBody.create(OkHttpExtKt.getJsonMediaType(), account));
        responseMap.put("sign", RequestBody.create(OkHttpExtKt.getJsonMediaType(), HashUtil.sign(noncestr)));
        responseMap.put("mobile", RequestBody.create(OkHttpExtKt.getJsonMediaType(), phone));
        responseMap.put("device", RequestBody.create(OkHttpExtKt.getJsonMediaType(), "Android"));
        return responseMap;
    }

    /**
     * @return 获取网络状态
     */
    public String getNetEnvironment() {
        // Reads the current network state through InternetUtil using the application context.
        return InternetUtil.getNetworkState(ApplicationKt.getContext());
    }

    /**
     * 上传追踪信息
     */
    private void setUploadTrackInfo(@NonNull ModelNetMap modelNetMap, AppMarketTrackEntity appMarketTrackEntity) {
        // A null entity adds nothing, and each of the five fields is added only when non-empty, so
        // missing ones are left out of the request.
        if (appMarketTrackEntity != null) {
            if (!TextUtils.isEmpty(appMarketTrackEntity.getChannelType())) {
                modelNetMap.put("channelType", appMarketTrackEntity.getChannelType());
            }
            if (!TextUtils.isEmpty(appMarketTrackEntity.getExternalId())) {
                modelNetMap.put("externalId", appMarketTrackEntity.getExternalId());
            }
            if (!TextUtils.isEmpty(appMarketTrackEntity.getTaskId())) {
                modelNetMap.put("taskId", appMarketTrackEntity.getTaskId());
            }
            if (!TextUtils.isEmpty(appMarketTrackEntity.getCallback())) {
                modelNetMap.put("callback", appMarketTrackEntity.getCallback());
            }
            if (!TextUtils.isEmpty(appMarketTrackEntity.getExtTrack())) {
                modelNetMap.put("extTrack", appMarketTrackEntity.getExtTrack());
            }
        }
    }

    /**
     * 获取保存的客户端ID
     *
     * @return clientId
     */
    public String getmClientId() {
        // The in-memory id comes first. Otherwise the stored "CLIENT_ID" is used, which
        // initDeviceEntity overwrites on every request it builds.
        if (!TextUtils.isEmpty(mClientId)) {
            return mClientId;
        }
        return T3OrionSpUtils.getInstance().getString("CLIENT_ID");
    }

    /**
     * Returns the same field as getAppKey.
     */
    public String getmAppKey() {
        return mAppKey;
    }


}
