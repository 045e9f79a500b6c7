/*
 * Collects and caches app, SDK and device details for one SDKContext, reading PackageManager,
 * display metrics, system services, the SDK options and metadata looked up through SDKFunc. Most
 * getters fill a field on the first call and reuse it afterwards. The density, deviceModel, DUID
 * cache and resolution fields are static, so every instance in the process shares them.
 * Device-identifying getters check isPrivacyAllowed first and return an empty or zero value when
 * it is off. The SUID and DUID end up in one preference file, moved there on first read from
 * separate legacy stores, and a new DUID may be fetched blocking or asynchronously, with results
 * reported through duidCallback.
 */
package com.tencent.gaya.foundation.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;
import com.tencent.gaya.foundation.api.comps.service.net.NetUtil;
import com.tencent.gaya.foundation.api.comps.tools.SDKAndroidTools;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.SDKFunc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;

import java.net.URLEncoder;

final class DeviceInfoHelper {
    /**
     * Single preference store that both SUID and DUID are saved into, whether they are migrated,
     * generated or fetched.
     */
    static final String PREFS_NAME = "tmosdk_infos";
    private static final String KEY_SUID = "key_suid";
    private static final String KEY_DUID = "key_duid";
    /**
     * -1 means not yet read; because it is static, the first read fixes the value for all
     * instances, and SdkInfoComponent reads and writes it directly.
     */
    static float density = -1;
    final SDKContext sdkContext;
    final int bizId;
    final Context context;
    final BizOptions options;
    private String appName;
    private String packageName;
    private String versionName;
    private String versionInfo;
    private String apiKey;
    /**
     * -1 marks the width and height as not yet read; each is read from display metrics once per
     * instance.
     */
    private int screenWidth = -1;
    private int screenHeight = -1;
    /**
     * Package-visible so that SdkInfoComponent can resolve and cache into the same fields; because
     * they are tested with isEmpty, an empty result is resolved again on the next call.
     */
    String versionCode = null;
    String buildType = null;
    String flavor = null;
    static String deviceModel = "";
    /**
     * Shared by all instances and also written by persistDuid from fetch callbacks; once it is
     * non-null, loadDuid returns it without reading storage or notifying duidCallback.
     */
    private static String duidCache;
    /**
     * Computed once per process; a failed read caches an empty string, which is not retried.
     */
    private static String resolutionCache;
    private static final int DEFAULT_GL_VERSION = 0x10001;
    int glEsVersion = -1;
    final OaidProvider duidProvider = new OaidProvider();
    private String suid;
    /**
     * Receives the raw DUID whenever loadDuid resolves one from storage or a fetch;
     * SdkInfoComponent installs a wrapper that hashes it.
     */
    Streams.Callback<String> duidCallback;
    int[] windowSize;

    /**
     * bizId and context are fixed here, while options are read through the held reference on every
     * later call.
     */
    public DeviceInfoHelper(SDKContext sdkContext) {
        this.sdkContext = sdkContext;
        this.bizId = sdkContext.getBizId();
        this.context = sdkContext.getContext();
        this.options = sdkContext.getOptions();
    }

    private static final String PLATFORM_NAME = "androidsdk";

    public static String getPlatformName() {
        return PLATFORM_NAME;
    }

    private static final String META_API_KEY = "TencentMapSDK";
    private static final String META_VERSION_NAME = "TMOSDK_Version_Name";
    private static final String META_VERSION_CODE = "TMOSDK_Version_Code";
    private static final String META_FLAVOR = "TMOSDK_Flavor";
    private static final String META_BUILD_TYPE = "TMOSDK_Build_Type";

    /**
     * Loads the application label, URL-encodes it as UTF-8 and caches the result, so a label of My
     * App becomes My+App. If the package lookup fails, a fixed placeholder text is encoded
     * instead. If encoding throws, an empty string is cached, and in neither case is the lookup
     * retried.
     */
    final public String getAppName() {
        if (appName == null) {
            PackageManager pm = context.getPackageManager();
            PackageItemInfo ai = null;
            try {
                ai = pm.getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            final CharSequence name = ai != null ? ai.loadLabel(pm) : "can't find app name";

            String enAppName = "";
            try {
                enAppName = URLEncoder.encode(name.toString(), "utf-8");
            } catch (Exception e) {
            }

            appName = enAppName;
        }

        return appName;
    }

    final public String getAppPackage() {
        if (packageName == null) {
            packageName = context.getPackageName();
        }

        return packageName;
    }

    /**
     * Resolution order is the cached value, then the VERSION_NAME option, then metadata whose key
     * gets a _bizId suffix for non-zero businesses, for example TMOSDK_Version_Name_3 for bizId 3.
     * Only a metadata-sourced version is compared with MIN_SDK_VERSION (default 1.0.0), and a
     * lower one is only logged, not rejected.
     */
    final public String getSdkVersion() {
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }

        versionName = options.getStringValue(SDKInfo.Options.Attribute.VERSION_NAME);

        if (TextUtils.isEmpty(versionName)) {

            String minSdkVersion = options.getStringValue(BizOptions.Attribute.MIN_SDK_VERSION, "1.0.0");
            versionName = sdkContext.getComponent(SDKFunc.class)
                    .readMetaData(bizId == 0 ? META_VERSION_NAME : META_VERSION_NAME + "_" + bizId);
            // 检查版本号是否低于最低版本
            if (SDKAndroidTools.ApiLevelUtil.compareLowThanTarget(versionName, minSdkVersion, 3)) {
                Log.w("SDK.FDA.INFO", "当前版本[" + versionName + "]低于最低版本[" + minSdkVersion + "]的限制，请及时更新版本");
            }
        }

        return versionName;
    }

    /**
     * Builds versionName_versionCode from the package info, for example 2.1.0_210; any exception
     * caches an empty string, so the lookup is not repeated.
     */
    final public String getAppVersion() {
        if (versionInfo == null) {
            // These locals shadow the fields of the same names, so the versionCode field is left
            // untouched here.
            String versionName = "";
            int versionCode = 1;
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo mPackageInfo = manager.getPackageInfo(context.getPackageName(), 0);
                versionName = mPackageInfo.versionName;
                versionCode = mPackageInfo.versionCode;
                versionInfo = versionName + "_" + versionCode;
            } catch (Exception e) {
                e.printStackTrace();
                versionInfo = "";
            }
        }

        return versionInfo;
    }

    /**
     * A non-empty API_KEY global option that differs from the cached metadata key is returned
     * without being cached. Otherwise the metadata key is read once and kept in apiKey.
     */
    final public String getSdkApiKey() {
        String optionValue = options.getStringValue(SDKOptions.GlobalOptions.Attribute.API_KEY);
        if (!TextUtils.isEmpty(optionValue) && !optionValue.equals(apiKey)) {
            return optionValue;
        }

        if (this.apiKey == null) {
            this.apiKey = sdkContext.getComponent(SDKFunc.class).readMetaData(META_API_KEY);
        }

        return this.apiKey;
    }

    final public int getWindowWidth() {
        if (screenWidth == -1) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    final public int getWindowHeight() {
        if (screenHeight == -1) {
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    private String getDeviceModel() {
        if (!isPrivacyAllowed()) {
            return "";
        }
        return deviceModel;
    }

    /**
     * Returns an empty string while privacy is off, before any store is touched. With privacy on,
     * a value in the legacy store wins: it is copied to PREFS_NAME, the legacy store is deleted
     * and the value is returned. Otherwise the value saved in PREFS_NAME is used, or a new uuid is
     * generated and saved, so the SUID stays the same across launches.
     */
    final public String getSuid() {
        if (!isPrivacyAllowed()) {
            return "";
        }
        if (suid == null) {
            final SDKFileFinder fileFinder = sdkContext.getComponent(SDKFileFinder.class);
            final FileSharePrefer oldPref = fileFinder.getFileSharePrefer("txlbs_suid");
            final FileSharePrefer newPref = fileFinder.getFileSharePrefer(PREFS_NAME);
            String id = oldPref.getShareValue("txlbs_key_suid");
            // migrate the value from the legacy store
            if (!TextUtils.isEmpty(id)) {
                suid = id;
                newPref.saveShareValue(KEY_SUID, id);
                oldPref.deleteShare(context);
                return suid;
            }

            id = newPref.getShareValue(KEY_SUID);
            if (TextUtils.isEmpty(id)) {
                id = sdkContext.getComponent(SDKFunc.class).uuid();
                newPref.saveShareValue(KEY_SUID, id);
            }
            suid = id;
        }
        return suid;
    }


    public final String getDuid(boolean realFetch) {
        return loadDuid(realFetch);
    }

    /**
     * Formats the display metrics as width*height, for example 1080*2340; when privacy is off it
     * returns an empty string and leaves the shared cache unfilled.
     */
    public final String getResolution() {
        if (!isPrivacyAllowed()) {
            return "";
        }
        if (resolutionCache == null) {
            String reso = "";
            try {
                Resources resources = context.getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                reso = dm.widthPixels + "*" + dm.heightPixels;
            } catch (Exception e) {
            }
            resolutionCache = reso;
        }
        return resolutionCache;
    }

    /**
     * On a cache miss, the legacy store is migrated as for the SUID and the method returns without
     * notifying duidCallback. A stored DUID is cached and reported to duidCallback. With nothing
     * stored, realFetch chooses between a blocking fetch and a callback-based one.
     */
    private String loadDuid(boolean realFetch) {
        if (!isPrivacyAllowed()) {
            return "";
        }
        if (duidCache == null) {
            final SDKFileFinder fileFinder = sdkContext.getComponent(SDKFileFinder.class);
            final FileSharePrefer oldPref = fileFinder.getFileSharePrefer("txlbs_duid");
            final FileSharePrefer newPref = fileFinder.getFileSharePrefer(PREFS_NAME);
            String id = oldPref.getShareValue("txlbs_key_duid");
            // migrate the value from the legacy store
            if (!TextUtils.isEmpty(id)) {
                duidCache = id;
                newPref.saveShareValue(KEY_DUID, id);
                oldPref.deleteShare(context);
                return duidCache;
            }
            id = newPref.getShareValue(KEY_DUID);
            if (TextUtils.isEmpty(id)) {
                if (realFetch) {
                    // The blocking call returns an id now; the lambda saves any id that arrives
                    // later through persistDuid, but it does not notify duidCallback.
                    id = duidProvider.fetchOaidBlocking(context, (newId)-> {
                        persistDuid(newPref, newId);
                    });
                    if(!TextUtils.isEmpty(id)) {
                        newPref.saveShareValue(KEY_DUID, id);
                        duidCache = id;
                    }
                    // The callback is told even when the blocking fetch returned nothing, so
                    // listeners can receive an empty or null id.
                    if (duidCallback != null) {
                        duidCallback.callback(id);
                    }
                } else {
                    // On the non-blocking path the method goes on to return duidCache, which is
                    // still null unless the fetch callback has already stored an id; later results
                    // reach notifyDuid.
                    duidProvider.fetchOaid(context, (newId)-> {
                        notifyDuid(newPref, newId);
                    });
                }
            } else {
                duidCache = id;
                if (duidCallback != null) {
                    duidCallback.callback(id);
                }
            }
        }
        return duidCache;
    }

    /**
     * Saves a non-empty id, then always notifies duidCallback, even with an empty one.
     */
    private void notifyDuid(FileSharePrefer newPref, String newId) {
        if(!TextUtils.isEmpty(newId)) {
            persistDuid(newPref, newId);
        }
        if (duidCallback != null) {
            duidCallback.callback(newId);
        }
    }

    /**
     * Static because it only touches the passed store and the shared cache; empty ids are dropped,
     * so a failed fetch never replaces the cache with an empty value.
     */
    private static void persistDuid(FileSharePrefer pref, String newId) {
        if(!TextUtils.isEmpty(newId)) {
            pref.saveShareValue(KEY_DUID, newId);
            duidCache = newId;
        }
    }

    private boolean isSupportDUID() {
        return this.duidProvider.supported;
    }

    private float getDeviceDensity() {
        if (!isPrivacyAllowed()) {
            return 0;
        }
        if (DeviceInfoHelper.density == -1) {
            DeviceInfoHelper.density = context.getResources().getDisplayMetrics().density;
        }
        return DeviceInfoHelper.density;
    }

    private int getSystemVersion() {
        if (!isPrivacyAllowed()) {
            return 0;
        }
        return Build.VERSION.SDK_INT;
    }

    private int getWindowPixels() {
        return getWindowWidth() * getWindowHeight();
    }

    private AndroidSystem.NetworkType getNetworkType() {
        if (!isPrivacyAllowed()) {
            return AndroidSystem.NetworkType.NET_UNKNOWN;
        }
        return NetUtil.getNetworkType(context);
    }

    /**
     * The VERSION_CODE option is an int where -1 means unset; 205 becomes the string 205. When it
     * is unset, metadata under TMOSDK_Version_Code or its _bizId variant is used.
     */
    private String getVersionCode() {
        if (!TextUtils.isEmpty(versionCode)) {
            return versionCode;
        }
        int versionCodeInt = options.getValue(SDKInfo.Options.Attribute.VERSION_CODE, int.class, -1);
        versionCode = versionCodeInt == -1 ? "" : String.valueOf(versionCodeInt);

        if (TextUtils.isEmpty(versionCode)) {
            versionCode = sdkContext.getComponent(SDKFunc.class)
                    .readMetaData(bizId == 0 ? META_VERSION_CODE : META_VERSION_CODE + "_" + bizId);
        }

        return versionCode;
    }

    /**
     * Same order as the other SDK fields: the cached non-empty value, then the FLAVOR option, then
     * metadata keyed with the _bizId suffix; getBuildType mirrors this with BUILD_TYPE.
     */
    private String getFlavor() {
        if (!TextUtils.isEmpty(flavor)) {
            return flavor;
        }
        flavor = options.getStringValue(SDKInfo.Options.Attribute.FLAVOR);
        if (TextUtils.isEmpty(flavor)) {
            flavor = sdkContext.getComponent(SDKFunc.class)
                    .readMetaData(bizId == 0 ? META_FLAVOR : META_FLAVOR + "_" + bizId);
        }

        return flavor;
    }

    private String getBuildType() {
        if (!TextUtils.isEmpty(buildType)) {
            return buildType;
        }
        buildType = options.getStringValue(SDKInfo.Options.Attribute.BUILD_TYPE);
        if (TextUtils.isEmpty(buildType)) {
            buildType = sdkContext.getComponent(SDKFunc.class)
                    .readMetaData(bizId == 0 ? META_BUILD_TYPE : META_BUILD_TYPE + "_" + bizId);
        }

        return buildType;
    }

    /**
     * Reads the required GL ES version from the device configuration once; a null info falls back
     * to DEFAULT_GL_VERSION.
     */
    private int getGlEsVersion() {
        if (this.glEsVersion == -1) {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo info = activityManager.getDeviceConfigurationInfo();
            this.glEsVersion = (info != null)  ? info.reqGlEsVersion : DEFAULT_GL_VERSION;
        }
        return this.glEsVersion;
    }

    /**
     * Uses the default display's getSize and caches {width, height} per instance.
     */
    private int[] getWindowDisplaySize() {
        if (windowSize == null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            windowSize = new int[]{ point.x, point.y};
        }
        return windowSize;
    }


    private void setDuidCallback(Streams.Callback<String> callback) {
        this.duidCallback = callback;
    }

    /**
     * Read fresh on every call, and each gated getter checks it before its cache, so switching the
     * flag off also hides values cached earlier.
     */
    final public boolean isPrivacyAllowed() {
        return options.getBoolValue(SDKOptions.GlobalOptions.Attribute.PRIVACY_POLICY);
    }
}
