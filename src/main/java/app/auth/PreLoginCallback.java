package app.auth;

import android.view.View;

/**
 * Look of the one-key login authorize page, built once per launch by PhoneAuthManager and read by
 * AuthSdkManager when it opens the page. Offsets of -1 mean "not set". The agreement colours are
 * both the base/clause colours and the text/link colours the SDK reads.
 */
public class PreLoginCallback {

    private View contentView;
    private int statusBarColor;
    private boolean statusBarLight;
    private String navText = "";
    private int navColor;
    private int navTextColor;
    private int navTextSize;
    private int numberColor;
    private int numberSize;
    private boolean numberBold;
    private int numberOffsetX;
    private int numberOffsetY = -1;
    private int numberOffsetYBottom = -1;
    private int numberAlignment;
    private int loginButtonBackground;
    private String loginButtonText;
    private int loginButtonTextColor;
    private int loginButtonTextSize;
    private boolean loginButtonTextBold;
    private int loginButtonWidth;
    private int loginButtonHeight;
    private int loginButtonMarginLeft;
    private int loginButtonMarginRight;
    private int loginButtonOffsetY = -1;
    private int loginButtonOffsetYBottom = -1;
    private int checkBoxWidth;
    private int checkBoxHeight;
    private int checkBoxGravity;
    private boolean privacyChecked;
    private String uncheckedToast;
    private String checkTipAnimation;
    private boolean shakeCheckTip;
    private String privacyText = "";
    private String privacyName1;
    private String privacyUrl1;
    private String privacyName2;
    private String privacyUrl2;
    private String privacyName3;
    private String privacyUrl3;
    private int privacyTextSize;
    private int privacyTextColor;
    private int privacyLinkColor;
    private boolean privacyCenter;
    private int privacyMarginLeft;
    private int privacyMarginRight;
    private int privacyOffsetY = -1;
    private int privacyOffsetYBottom = -1;
    private boolean privacyBookSymbol;
    private String activityInEnterAnim;
    private String activityInExitAnim;
    private String activityOutEnterAnim;
    private String activityOutExitAnim;
    private boolean dialogMode;
    private int dialogWidth;
    private int dialogHeight;
    private int dialogOffsetX;
    private int dialogOffsetY;
    private int dialogGravity;
    private int dialogStyle;
    private boolean dialogBottom;
    private String authBackground;
    private boolean autoFinish = true;

    /** The SDK releases the page after a failure or cancel only when it may close it itself. */
    public boolean shouldReleasePage() {
        return autoFinish;
    }

    public View getContentView() { return contentView; }
    public int getStatusBarColor() { return statusBarColor; }
    public boolean isStatusBarLight() { return statusBarLight; }
    public String getNavText() { return navText; }
    public int getNavColor() { return navColor; }
    public int getNavTextColor() { return navTextColor; }
    public int getNavTextSize() { return navTextSize; }
    public int getNumberColor() { return numberColor; }
    public int getNumberSize() { return numberSize; }
    public boolean isNumberBold() { return numberBold; }
    public int getNumberOffsetX() { return numberOffsetX; }
    public int getNumberOffsetY() { return numberOffsetY; }
    public int getNumberOffsetYBottom() { return numberOffsetYBottom; }
    public int getNumberAlignment() { return numberAlignment; }
    public int getLoginButtonBackground() { return loginButtonBackground; }
    public String getLoginButtonText() { return loginButtonText; }
    public int getLoginButtonTextColor() { return loginButtonTextColor; }
    public int getLoginButtonTextSize() { return loginButtonTextSize; }
    public boolean isLoginButtonTextBold() { return loginButtonTextBold; }
    public int getLoginButtonWidth() { return loginButtonWidth; }
    public int getLoginButtonHeight() { return loginButtonHeight; }
    public int getLoginButtonMarginLeft() { return loginButtonMarginLeft; }
    public int getLoginButtonMarginRight() { return loginButtonMarginRight; }
    public int getLoginButtonOffsetY() { return loginButtonOffsetY; }
    public int getLoginButtonOffsetYBottom() { return loginButtonOffsetYBottom; }
    public int getCheckBoxWidth() { return checkBoxWidth; }
    public int getCheckBoxHeight() { return checkBoxHeight; }
    public int getCheckBoxGravity() { return checkBoxGravity; }
    public boolean isPrivacyChecked() { return privacyChecked; }
    public String getUncheckedToast() { return uncheckedToast; }
    public String getCheckTipAnimation() { return checkTipAnimation; }
    public boolean isShakeCheckTip() { return shakeCheckTip; }
    public String getPrivacyText() { return privacyText; }
    public String getPrivacyName1() { return privacyName1; }
    public String getPrivacyUrl1() { return privacyUrl1; }
    public String getPrivacyName2() { return privacyName2; }
    public String getPrivacyUrl2() { return privacyUrl2; }
    public String getPrivacyName3() { return privacyName3; }
    public String getPrivacyUrl3() { return privacyUrl3; }
    public int getPrivacyTextSize() { return privacyTextSize; }
    public int getPrivacyBaseColor() { return privacyTextColor; }
    public int getPrivacyClauseColor() { return privacyLinkColor; }
    public int getPrivacyTextColor() { return privacyTextColor; }
    public int getPrivacyLinkColor() { return privacyLinkColor; }
    public boolean isPrivacyCenter() { return privacyCenter; }
    public int getPrivacyMarginLeft() { return privacyMarginLeft; }
    public int getPrivacyMarginRight() { return privacyMarginRight; }
    public int getPrivacyOffsetY() { return privacyOffsetY; }
    public int getPrivacyOffsetYBottom() { return privacyOffsetYBottom; }
    public boolean getPrivacyBookSymbol() { return privacyBookSymbol; }
    public String getActivityInEnterAnim() { return activityInEnterAnim; }
    public String getActivityInExitAnim() { return activityInExitAnim; }
    public String getActivityOutEnterAnim() { return activityOutEnterAnim; }
    public String getActivityOutExitAnim() { return activityOutExitAnim; }
    public boolean isDialogMode() { return dialogMode; }
    public int getDialogWidth() { return dialogWidth; }
    public int getDialogHeight() { return dialogHeight; }
    public int getDialogOffsetX() { return dialogOffsetX; }
    public int getDialogOffsetY() { return dialogOffsetY; }
    public int getDialogGravity() { return dialogGravity; }
    public int getDialogStyle() { return dialogStyle; }
    public boolean getDialogBottom() { return dialogBottom; }
    public String getAuthBackground() { return authBackground; }

    /**
     * Setters for the page. Those the SDK has no slot for (navigation bar, title offset, logo,
     * slogan, agreement width and prefix, check box visibility, login button enabled/background
     * colour, custom title layout, timeout) are accepted and not applied.
     */
    public static class Builder {
        private final PreLoginCallback config = new PreLoginCallback();

        public Builder setCustomView(View view) { config.contentView = view; return this; }

        public Builder setStatusBarColor(int color, boolean light) {
            config.statusBarColor = color;
            config.statusBarLight = light;
            return this;
        }

        public Builder setNavigationHidden(boolean hidden) { return this; }
        public Builder setTitleColor(int color) { config.navTextColor = color; return this; }

        public Builder setTitleSize(int size, boolean bold) { config.navTextSize = size; return this; }

        public Builder setTitleOffset(int offset) { return this; }
        public Builder setLogoOffsetY(int offsetY) { return this; }
        public Builder setLoginButtonBackground(int drawableRes) { config.loginButtonBackground = drawableRes; return this; }
        public Builder setLoginButtonText(String text) { config.loginButtonText = text; return this; }
        public Builder setLoginButtonTextSize(int size) { config.loginButtonTextSize = size; return this; }
        public Builder setLoginButtonEnabled(boolean enabled) { return this; }
        public Builder setLoginButtonTextColor(int color) { config.loginButtonTextColor = color; return this; }
        public Builder setLoginButtonHeight(int height) { config.loginButtonHeight = height; return this; }
        public Builder setLoginButtonBackgroundColor(int color) { return this; }
        public Builder setLoginButtonWidth(int width) { config.loginButtonWidth = width; return this; }
        public Builder setPhoneTopMargin(int margin) { config.numberOffsetY = margin; return this; }
        public Builder setSloganTopMargin(int margin) { return this; }
        public Builder setAgreementChecked(boolean checked) { config.privacyChecked = checked; return this; }
        public Builder setAgreementPrefix(String prefix) { return this; }

        public Builder setPrivacyAgreement(String name, String url) {
            config.privacyName1 = name;
            config.privacyUrl1 = url;
            return this;
        }

        public Builder setRegisterAgreement(String name, String url) {
            config.privacyName2 = name;
            config.privacyUrl2 = url;
            return this;
        }

        public Builder setRecordingAgreement(String name, String url) {
            config.privacyName3 = name;
            config.privacyUrl3 = url;
            return this;
        }

        public Builder setAgreementText(String text) { config.privacyText = text; return this; }
        public Builder setCheckBoxChecked(boolean checked) { config.privacyChecked = checked; return this; }
        public Builder setCheckBoxVisible(boolean visible) { return this; }

        public Builder setAgreementColor(int baseColor, int clauseColor) {
            config.privacyTextColor = baseColor;
            config.privacyLinkColor = clauseColor;
            return this;
        }

        public Builder setAgreementWidth(int width) { return this; }
        public Builder setAgreementMarginTop(int margin) { config.privacyOffsetY = margin; return this; }
        public Builder setAgreementMarginBottom(int margin) { config.privacyOffsetYBottom = margin; return this; }
        public Builder setAgreementTextSize(int size) { config.privacyTextSize = size; return this; }
        public Builder setLogoVisible(boolean visible) { return this; }
        public Builder setLogoTopMargin(int margin) { return this; }
        public Builder setLogoWidth(int width) { return this; }
        public Builder setLogoHeight(int height) { return this; }
        public Builder setNumberTextColor(int color) { config.numberColor = color; return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganTextSize(int size) { return this; }
        public Builder setCustomTitleLayout(int layoutRes) { return this; }

        public Builder setEnterAnimation(String enterAnim, String exitAnim) {
            config.activityInEnterAnim = enterAnim;
            config.activityInExitAnim = exitAnim;
            return this;
        }

        public Builder setExitAnimation(String enterAnim, String exitAnim) {
            config.activityOutEnterAnim = enterAnim;
            config.activityOutExitAnim = exitAnim;
            return this;
        }

        public Builder setAutoFinish(boolean autoFinish) { config.autoFinish = autoFinish; return this; }
        public Builder setAuthTimeout(int timeout) { return this; }

        public PreLoginCallback build() {
            return config;
        }
    }
}
