package com.briletia.taxiNewDriver.driver.module.web.share;

import android.content.Context;
import android.text.TextUtils;

import com.briletia.passenger.share.PlatformConfig;
import com.briletia.passenger.share.platform.ShareMediaType;
import com.briletia.taxiNewDriver.driver.module.web.share.entity.ThirdPlatFormKeyEntity;

/**
 * Registers the third-party platform keys that the share strategies read before sharing. Only the
 * WeChat app id is used: WxShareStrategy reads the WX entry for every scene.
 */
public class ShareService {
    private static final ShareService INSTANCE = new ShareService();

    private ShareService() {
    }

    public static ShareService getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ThirdPlatFormKeyEntity keyEntity) {
        if (keyEntity == null || TextUtils.isEmpty(keyEntity.getWeChatId())) {
            return;
        }
        PlatformConfig.platforms.put(ShareMediaType.WX,
                new PlatformConfig.AppPlatform(ShareMediaType.WX, keyEntity.getWeChatId()));
    }
}
