/*
 * Implements the SDKInfo component for one SDKContext, mostly by delegating to a DeviceInfoHelper
 * created in onCreated, so every other method depends on onCreated having run first. Several
 * getters repeat the helper's resolution logic inline and read and write its package-visible
 * fields, so both share one set of cached values. Identifiers leaving through getSdkDUID,
 * getSdkSUID and the DUID callback are MD5-hashed. The location region is updated only by the
 * listener this component hands out.
 */
package com.tencent.gaya.foundation.internal;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;
import com.tencent.gaya.foundation.api.comps.service.net.NetUtil;
import com.tencent.gaya.foundation.api.comps.tools.SDKFunc;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.MD5Tool;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

@SDKCompRefer(interfaceCls = SDKInfo.class, optionsClasses = SdkInfoOptions.class)
public class SdkInfoComponent extends StatelessComponent implements SDKInfo {

    private DeviceInfoHelper infoHelper;
    /**
     * Null until the listener returned by getLocationRegionChangedListener is first called.
     */
    private LocationRegion locationRegion;

    private final LocationRegion.LocationRegionChangedListener locationRegionListener =
            new LocationRegion.LocationRegionChangedListener() {
                @Override
                public final void onLocationRegionChanged(LocationRegion prev, LocationRegion current) {
                    mSDKContext.getComponent(SDKLog.class)
                            .i(LogTags.LOCATOR, "onLocationRegionChanged prev:" + prev + " current:" + current);
                    locationRegion = current;
                }
            };

    @Override
    public void onCreated(SDKContext sdkContext) {
        super.onCreated(sdkContext);
        infoHelper = new DeviceInfoHelper(sdkContext);
    }

    @Override
    public String getAppName() {
        return infoHelper.getAppName();
    }

    @Override
    public String getAppPackage() {
        return infoHelper.getAppPackage();
    }

    @Override
    public String getAppVersion() {
        return infoHelper.getAppVersion();
    }

    /**
     * 设备的尺寸系数
     *
     * @return 返回设备的像素密度
     */
    @Override
    public float getDeviceDensity() {
        // Same privacy gate and shared static cache as the helper; when privacy is off it returns
        // 0 without caching anything.
        if (!isPrivacyProtection()) {
            return 0F;
        }
        if (DeviceInfoHelper.density == -1) {
            DeviceInfoHelper.density = infoHelper.context.getResources().getDisplayMetrics().density;
        }
        return DeviceInfoHelper.density;
    }

    /**
     * 设备型号，如小米4
     */
    public String getDeviceModel() {
        if (!isPrivacyProtection()) {
            return "";
        }
        return DeviceInfoHelper.deviceModel;
    }

    /**
     * 设备分辨率
     */
    public String getDeviceResolution() {
        return infoHelper.getResolution();
    }

    /**
     * 设备DUID
     */
    public String getSdkDUID() {
        // Uses the non-blocking path, so a first call with no stored DUID hashes whatever is
        // cached at that moment.
        return getSdkDUID(false);
    }

    /**
     * 扩展数据
     */
    @Override
    public Bundle getExtra() {
        return mSDKContext.getOptions().getValue(SDKInfo.Options.Attribute.EXTRA_DATA, Bundle.class);
    }

    /**
     * 定位区域
     */
    public LocationRegion getLocationRegion() {
        return locationRegion;
    }

    @Override
    public LocationRegion.LocationRegionChangedListener getLocationRegionChangedListener() {
        return locationRegionListener;
    }

    /**
     * 平台，一般用于后台区分，由接入方设置，如iOS/Android/Windows/Mac/Linux等
     */
    public String getPlatform() {
        // The PLATFORM option, set through SdkInfoOptions.platform, overrides the built-in
        // platform name.
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.PLATFORM, DeviceInfoHelper.getPlatformName());
    }

    /**
     * sdk的apiKey
     */
    @Override
    public String getSdkApiKey() {
        return infoHelper.getSdkApiKey();
    }

    /**
     * SDK 构建类型
     */
    public String getSdkBuildType() {
        // Inlines the helper's build type resolution and stores the result in helper.buildType, so
        // this method and the helper share one cached value; an empty result is resolved again on
        // the next call.
        DeviceInfoHelper helper = infoHelper;
        if (TextUtils.isEmpty(helper.buildType)) {
            helper.buildType = helper.options.getStringValue(SDKInfo.Options.Attribute.BUILD_TYPE);
            if (TextUtils.isEmpty(helper.buildType)) {
                helper.buildType = helper.sdkContext.getComponent(SDKFunc.class)
                        .readMetaData(helper.bizId == 0 ? "TMOSDK_Build_Type" : "TMOSDK_Build_Type_" + helper.bizId);
            }
        }
        return helper.buildType;
    }

    @Override
    public String getSdkDUID(boolean realValue) {
        // Only the MD5 hash of the helper's DUID leaves the component, and realValue selects the
        // blocking fetch.
        return MD5Tool.md5(infoHelper.getDuid(realValue));
    }

    /**
     * SDK flavor
     */
    public String getSdkFlavor() {
        // Same shared-field pattern as getSdkBuildType, using the FLAVOR option and the flavor
        // metadata.
        DeviceInfoHelper helper = infoHelper;
        if (TextUtils.isEmpty(helper.flavor)) {
            helper.flavor = helper.options.getStringValue(SDKInfo.Options.Attribute.FLAVOR);
            if (TextUtils.isEmpty(helper.flavor)) {
                helper.flavor = helper.sdkContext.getComponent(SDKFunc.class)
                        .readMetaData(helper.bizId == 0 ? "TMOSDK_Flavor" : "TMOSDK_Flavor_" + helper.bizId);
            }
        }
        return helper.flavor;
    }

    /**
     * SDK 发布版本
     */
    public String getSdkRepoVersion() {
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.REPO, "");
    }

    /**
     * sdk存储的uuid
     */
    public String getSdkSUID() {
        // Hashes the SUID, which the helper may generate and save during this call when privacy is
        // on.
        return MD5Tool.md5(infoHelper.getSuid());
    }

    @Override
    public String getSdkVersion() {
        return infoHelper.getSdkVersion();
    }

    /**
     * SDK构建号
     */
    public String getSdkVersionCode() {
        // An int option of -1 means unset and becomes an empty string, which sends resolution on
        // to the version code metadata; the result is stored in the helper's field.
        DeviceInfoHelper helper = infoHelper;
        if (TextUtils.isEmpty(helper.versionCode)) {
            int versionCodeInt = helper.options.getValue(SDKInfo.Options.Attribute.VERSION_CODE, int.class, -1);
            helper.versionCode = versionCodeInt == -1 ? "" : String.valueOf(versionCodeInt);
            if (TextUtils.isEmpty(helper.versionCode)) {
                helper.versionCode = helper.sdkContext.getComponent(SDKFunc.class)
                        .readMetaData(helper.bizId == 0 ? "TMOSDK_Version_Code" : "TMOSDK_Version_Code_" + helper.bizId);
            }
        }
        return helper.versionCode;
    }

    /**
     * SDK版本名称
     */
    public String getSdkVersionName() {
        return infoHelper.getSdkVersion();
    }

    /**
     * 系统要求openGL es版本号
     */
    public int getSystemGLEsVersion() {
        DeviceInfoHelper helper = infoHelper;
        if (helper.glEsVersion == -1) {
            // The literal service name and the fallback match Context.ACTIVITY_SERVICE and the
            // helper's DEFAULT_GL_VERSION, and the result is shared through helper.glEsVersion.
            ConfigurationInfo info = ((ActivityManager) helper.context.getSystemService("activity"))
                    .getDeviceConfigurationInfo();
            helper.glEsVersion = (info != null) ? info.reqGlEsVersion : 0x10001;
        }
        return helper.glEsVersion;
    }

    /**
     * 系统网络类型
     */
    public AndroidSystem.NetworkType getSystemNetType() {
        if (!infoHelper.isPrivacyAllowed()) {
            return AndroidSystem.NetworkType.NET_UNKNOWN;
        }
        return NetUtil.getNetworkType(infoHelper.context);
    }

    /**
     * 系统的UserAgent
     */
    public String getSystemUserAgent() {
        return DeviceInfoHelper.getPlatformName();
    }

    /**
     * 系统的版本号
     */
    public int getSystemVersion() {
        if (!infoHelper.isPrivacyAllowed()) {
            return 0;
        }
        return Build.VERSION.SDK_INT;
    }

    /**
     * 接入方的api_key
     */
    public String getUserApiKey() {
        // The API_KEY set through identify wins, and otherwise the helper's SDK key is used. That
        // default is evaluated before the lookup, so the metadata read happens even when the
        // option is set.
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.API_KEY, infoHelper.getSdkApiKey());
    }

    /**
     * 接入方的备用api_key
     */
    public String getUserApiKey2() {
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.API_KEY2);
    }

    /**
     * 接入方的app id
     * 默认得到的就是应用的packageName
     */
    public String getUserAppID() {
        // Falls back to the package name when identify gave no app id.
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.APP_ID, infoHelper.getAppPackage());
    }

    /**
     * 接入方的备用app id
     */

    public String getUserAppID2() {
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.APP_ID2);
    }

    /**
     * sdk的接入方 用户id
     * 设置此字段后，将首先从此字段提取
     */
    public String getUserID() {
        // Falls back to the raw, unhashed SUID, unlike getSdkSUID. Because the default is computed
        // first, a SUID may be generated and saved even when USE_ID is set.
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.USE_ID, infoHelper.getSuid());
    }

    /**
     * window宽高
     */
    public int[] getWindowDisplaySize() {
        DeviceInfoHelper helper = infoHelper;
        if (helper.windowSize == null) {
            WindowManager windowManager = (WindowManager) helper.context.getSystemService("window");
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            // Cached in helper.windowSize as {width, height} after the first lookup.
            helper.windowSize = new int[]{ point.x, point.y};
        }
        return helper.windowSize;
    }

    /**
     * window屏幕高度像素
     */
    public int getWindowHeight() {
        return infoHelper.getWindowHeight();
    }

    /**
     * window屏幕总像素
     */
    public int getWindowPixels() {
        // Product of the display metrics width and height; for example, 1080 by 2340 gives
        // 2527200.
        return infoHelper.getWindowWidth() * infoHelper.getWindowHeight();
    }

    /**
     * window屏幕宽度像素
     */
    public int getWindowWidth() {
        return infoHelper.getWindowWidth();
    }

    /**
     * sdk是否开启隐私合规
     */
    public boolean isPrivacyProtection() {
        return infoHelper.isPrivacyAllowed();
    }

    @Override
    public boolean isSupportDUID() {
        return infoHelper.duidProvider.supported;
    }

    @Override
    public void setDuidCallback(Streams.Callback<String> callback) {
        // A null callback is ignored and leaves any earlier one in place. Otherwise it replaces
        // the helper's callback with a wrapper that hashes each raw DUID before passing it on.
        if (callback != null) {
            infoHelper.duidCallback = (t) -> {
                notifyDuidCallback(callback, t);
            };
        }
    }

    /**
     * Takes the raw Callback type, so the hashed string is passed on without a generic type check.
     */
    private static void notifyDuidCallback(Streams.Callback callback, String t) {
        callback.callback(MD5Tool.md5(t));
    }
}
