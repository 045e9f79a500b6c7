// Stand-in for the Tencent Cloud OCR SDK's CustomConfigUi (local AAR, not served): how the host app
// customises the scanning screen. Only the getters the callers read; an int of -2 means "not set",
// so every value is the SDK screen's own default.
package com.tencent.ocr.sdk.common;

public class CustomConfigUi {
    private boolean showTips = true;
    private boolean showTipsIcon = true;
    private boolean showTipsBackground = true;
    private boolean showTitleBar = true;
    private boolean showSwitchToManualToast = true;
    private boolean remindDialogChangeModeTextOnLeft = true;
    private boolean showIdcardLogo = true;
    private boolean landscape;
    private boolean onIdCardMode;
    private boolean needCurrentUIAfterScan;
    private boolean removeFlash;
    private boolean removeAlbum;
    private boolean showCustomPermissionDialog;
    private int takePicturesResId = -2;
    private int successRemindTextColor = -2;
    private int portraitLayoutResId = -2;
    private int lightImageOnResId = -2;
    private int lightImageOffResId = -2;
    private int landscapeLayoutResId = -2;
    private int imageSelectResId = -2;
    private int cardFrameColor = -2;
    private int backActionIconResId = -2;
    private int titleColor = -2;
    private int statusBarColor = -2;
    private int showTipsTextColor = -2;
    private int showTipsTextSize = -2;
    private String noCardTips;
    private String titleBarText;
    private String bottomTipsContext;
    private String showTipsText;
    private String customPermissionDialogTitle;
    private String customPermissionDialogDetail;

    public boolean isShowTips() {
        return showTips;
    }

    public boolean isShowTipsIcon() {
        return showTipsIcon;
    }

    public boolean isShowTipsBackground() {
        return showTipsBackground;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public boolean isShowSwitchToManualToast() {
        return showSwitchToManualToast;
    }

    public boolean isRemindDialogChangeModeTextOnLeft() {
        return remindDialogChangeModeTextOnLeft;
    }

    public boolean isShowIdcardLogo() {
        return showIdcardLogo;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isOnIdCardMode() {
        return onIdCardMode;
    }

    public boolean isNeedCurrentUIAfterScan() {
        return needCurrentUIAfterScan;
    }

    public boolean isRemoveFlash() {
        return removeFlash;
    }

    public boolean isRemoveAlbum() {
        return removeAlbum;
    }

    public boolean isShowCustomPermissionDialog() {
        return showCustomPermissionDialog;
    }

    public int getTakePicturesResId() {
        return takePicturesResId;
    }

    public int getSuccessRemindTextColor() {
        return successRemindTextColor;
    }

    public int getPortraitLayoutResId() {
        return portraitLayoutResId;
    }

    public int getLightImageOnResId() {
        return lightImageOnResId;
    }

    public int getLightImageOffResId() {
        return lightImageOffResId;
    }

    public int getLandscapeLayoutResId() {
        return landscapeLayoutResId;
    }

    public int getImageSelectResId() {
        return imageSelectResId;
    }

    public int getCardFrameColor() {
        return cardFrameColor;
    }

    public int getBackActionIconResId() {
        return backActionIconResId;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getShowTipsTextColor() {
        return showTipsTextColor;
    }

    public int getShowTipsTextSize() {
        return showTipsTextSize;
    }

    public String getNoCardTips() {
        return noCardTips;
    }

    public String getTitleBarText() {
        return titleBarText;
    }

    public String getBottomTipsContext() {
        return bottomTipsContext;
    }

    public String getShowTipsText() {
        return showTipsText;
    }

    public String getCustomPermissionDialogTitle() {
        return customPermissionDialogTitle;
    }

    public String getCustomPermissionDialogDetail() {
        return customPermissionDialogDetail;
    }
}
