// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), which no registry serves.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Look of the authorization page: each builder setting is kept by name.
 */
public class AuthUIConfig {
    public final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder setNavHidden(boolean v0) {
            values.put("setNavHidden", v0);
            return this;
        }

        public Builder setLogoHidden(boolean v0) {
            values.put("setLogoHidden", v0);
            return this;
        }

        public Builder setSwitchAccHidden(boolean v0) {
            values.put("setSwitchAccHidden", v0);
            return this;
        }

        public Builder setLightColor(boolean v0) {
            values.put("setLightColor", v0);
            return this;
        }

        public Builder setNavReturnHidden(boolean v0) {
            values.put("setNavReturnHidden", v0);
            return this;
        }

        public Builder setNavReturnImgPath(String v0) {
            values.put("setNavReturnImgPath", v0);
            return this;
        }

        public Builder setWebNavColor(int v0) {
            values.put("setWebNavColor", v0);
            return this;
        }

        public Builder setWebNavTextColor(int v0) {
            values.put("setWebNavTextColor", v0);
            return this;
        }

        public Builder setAuthPageActIn(String v0, String v1) {
            values.put("setAuthPageActIn", new Object[]{v0, v1});
            return this;
        }

        public Builder setAuthPageActOut(String v0, String v1) {
            values.put("setAuthPageActOut", new Object[]{v0, v1});
            return this;
        }

        public Builder setPageBackgroundPath(String v0) {
            values.put("setPageBackgroundPath", v0);
            return this;
        }

        public Builder setScreenOrientation(int v0) {
            values.put("setScreenOrientation", v0);
            return this;
        }

        public Builder setNumberSize(int v0) {
            values.put("setNumberSize", v0);
            return this;
        }

        public Builder setNumberColor(int v0) {
            values.put("setNumberColor", v0);
            return this;
        }

        public Builder setNumFieldOffsetY(int v0) {
            values.put("setNumFieldOffsetY", v0);
            return this;
        }

        public Builder setSloganText(String v0) {
            values.put("setSloganText", v0);
            return this;
        }

        public Builder setSloganTextSize(int v0) {
            values.put("setSloganTextSize", v0);
            return this;
        }

        public Builder setSloganTextColor(int v0) {
            values.put("setSloganTextColor", v0);
            return this;
        }

        public Builder setSloganOffsetY(int v0) {
            values.put("setSloganOffsetY", v0);
            return this;
        }

        public Builder setPrivacyBefore(String v0) {
            values.put("setPrivacyBefore", v0);
            return this;
        }

        public Builder setPrivacyOffsetY_B(int v0) {
            values.put("setPrivacyOffsetY_B", v0);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String v0) {
            values.put("setVendorPrivacyPrefix", v0);
            return this;
        }

        public Builder setVendorPrivacySuffix(String v0) {
            values.put("setVendorPrivacySuffix", v0);
            return this;
        }

        public Builder setPrivacyTextSize(int v0) {
            values.put("setPrivacyTextSize", v0);
            return this;
        }

        public Builder setAppPrivacyColor(int v0, int v1) {
            values.put("setAppPrivacyColor", new Object[]{v0, v1});
            return this;
        }

        public Builder setProtocolGravity(int v0) {
            values.put("setProtocolGravity", v0);
            return this;
        }

        public Builder setPrivacyMargin(int v0) {
            values.put("setPrivacyMargin", v0);
            return this;
        }

        public Builder setCheckBoxWidth(int v0) {
            values.put("setCheckBoxWidth", v0);
            return this;
        }

        public Builder setCheckBoxHeight(int v0) {
            values.put("setCheckBoxHeight", v0);
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable v0) {
            values.put("setUncheckedImgDrawable", v0);
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable v0) {
            values.put("setCheckedImgDrawable", v0);
            return this;
        }

        public Builder setLogBtnText(String v0) {
            values.put("setLogBtnText", v0);
            return this;
        }

        public Builder setLogBtnTextSize(int v0) {
            values.put("setLogBtnTextSize", v0);
            return this;
        }

        public Builder setLogBtnTextColor(int v0) {
            values.put("setLogBtnTextColor", v0);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean v0) {
            values.put("setLogBtnToastHidden", v0);
            return this;
        }

        public Builder setLogBtnOffsetY_B(int v0) {
            values.put("setLogBtnOffsetY_B", v0);
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int v0) {
            values.put("setLogBtnMarginLeftAndRight", v0);
            return this;
        }

        public Builder setLogBtnHeight(int v0) {
            values.put("setLogBtnHeight", v0);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String v0) {
            values.put("setLogBtnBackgroundPath", v0);
            return this;
        }

        public Builder setLogBtnLayoutGravity(int v0) {
            values.put("setLogBtnLayoutGravity", v0);
            return this;
        }

        public Builder setDialogHeight(int v0) {
            values.put("setDialogHeight", v0);
            return this;
        }

        public Builder setDialogBottom(boolean v0) {
            values.put("setDialogBottom", v0);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
