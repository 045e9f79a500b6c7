/*
 * Builder-style setters that write SDK info attributes into the options bundle that
 * SdkInfoComponent and DeviceInfoHelper read back, each returning this for chaining.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Bundle;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.gaya.foundation.api.comps.models.SDKInfo;

public final class SdkInfoOptions extends OptionsModel
        implements SDKInfo.Options {
    @Override
    public final SDKInfo.Options buildInfo(String versionName, int versionCode, String buildType, String flavor) {
        // The version, build type and flavor lookups try these values before falling back to
        // metadata, and a versionCode of -1 counts as unset.
        asBundle().set(SDKInfo.Options.Attribute.VERSION_NAME, versionName);
        asBundle().set(SDKInfo.Options.Attribute.VERSION_CODE, versionCode);
        asBundle().set(SDKInfo.Options.Attribute.BUILD_TYPE, buildType);
        asBundle().set(SDKInfo.Options.Attribute.FLAVOR, flavor);
        return this;
    }

    @Override
    public final SDKInfo.Options extraData(Bundle extraData) {
        // Merges into one stored Bundle: the first call stores a new one and later calls add to
        // it, so keys accumulate and a repeated key takes the newest value; the fresh Bundle is
        // discarded when one already exists.
        Bundle extra = new Bundle();
        if (!asBundle().has(SDKInfo.Options.Attribute.EXTRA_DATA)) {
            asBundle().setObj(SDKInfo.Options.Attribute.EXTRA_DATA,
                    extra);
        } else {
            extra = (Bundle) asBundle().getObj(SDKInfo.Options.Attribute.EXTRA_DATA);
        }
        extra.putAll(extraData);
        return this;
    }

    @Override
    public final SDKInfo.Options identify(String apiKey, String apiKey2, String appId, String appId2, String userId) {
        // All five are set on every call, so a later call replaces the whole identity at once.
        asBundle().set(SDKInfo.Options.Attribute.API_KEY, apiKey);
        asBundle().set(SDKInfo.Options.Attribute.API_KEY2, apiKey2);
        asBundle().set(SDKInfo.Options.Attribute.APP_ID, appId);
        asBundle().set(SDKInfo.Options.Attribute.APP_ID2, appId2);
        asBundle().set(SDKInfo.Options.Attribute.USE_ID, userId);
        return this;
    }

    @Override
    public final SDKInfo.Options platform(String platform) {
        asBundle().set(SDKInfo.Options.Attribute.PLATFORM, platform);
        return this;
    }

    @Override
    public final SDKInfo.Options repoVersion(String version) {
        asBundle().set(SDKInfo.Options.Attribute.REPO, version);
        return this;
    }
}
