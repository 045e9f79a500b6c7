/*
 * Runs three authentication flows through a shared AuthClient. Each entry point gets the client
 * for the application context, wraps a ResponseCallback in ActionParams, tags it with an
 * SDKRequestCode and queues a task on TaskExecutor. The callback then reads resultCode from the
 * response JSON to choose which AuthEventListener method to call. Before queuing, startAuthPage
 * converts a PreLoginCallback into an AuthPageConfig and installs it on the client together with a
 * page event callback. requestLogin and startAuthPage store the client in the client field, while
 * requestToken keeps only a local reference; every listener call that takes a type passes 2.
 */
package rich;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.SoftReference;
import java.util.regex.Pattern;

import org.json.JSONObject;

import callback.AuthEventListener;
import app.auth.PreLoginCallback;
import core.ActionParams;
import core.ButtonCallback;
import core.CheckCallback;
import core.PageCallback;
import core.ResponseCallback;
import core.ViewEventCallback;
import util.ErrorBuilder;
import util.LogUtil;

public class AuthSdkManager {

    /**
     * Overwritten on each call to requestLogin or startAuthPage; null until one of them runs.
     */
    public AuthClient client;
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile AuthSdkManager instance = null;

    public static AuthSdkManager getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check, made
        // under the lock, stops two threads that both saw null from each creating a manager.
        if (instance == null) {
            synchronized (AuthSdkManager.class) {
                if (instance == null) {
                    instance = new AuthSdkManager();
                }
            }
        }
        return instance;
    }


    /**
     * info must be non-null. A null listener returns before any client work is done or any task is
     * queued.
     */
    public void requestLogin(Context context, AuthEventListener listener,
                             InitBean.AppInfo info) {
        if (listener == null) {
            return;
        }
        client = AuthClient.getInstance(context.getApplicationContext());
        String appId = info.appId;
        String appKey = info.appSecret;
        // Runs when the task reports back. Only resultCode 103000 reaches onPhoneNumber, with the
        // whole response as text; every other outcome ends in onLoginFailed.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResult(int requestCode, JSONObject response) {
                int code = 0;
                String desc = null;
                if (response != null) {
                    code = response.optInt("resultCode");
                    if (code == 103000) {
                        listener.onPhoneNumber(response.toString(), 2);
                        return;
                    } else {
                        // For 200005 and 200022 the response's own description is replaced by a
                        // fixed one, and control falls through to the shared failure call at the
                        // end; any other code uses resultDesc and returns at once. Example:
                        // {"resultCode":200022} reports code 200022 with the fixed text rather
                        // than its resultDesc.
                        if (code == 200005) {
                            desc = "\u7528\u6237\u672a\u6388\u6743\uFF08READ_PHONE_STATE\uFF09";
                        } else if (code == 200022) {
                            desc = "\u65e0\u7f51\u7edc";
                        } else {
                            desc = response.optString("resultDesc");
                            listener.onLoginFailed(ErrorBuilder.build(code, desc), 2);
                            return;
                        }

                    }
                } else {
                    // A null response is given a local code of 55552, so the listener still
                    // receives a failure.
                    code = 55552;
                    desc = "\u79fb\u52a8\u9884\u767b\u9646\u63a5\u53e3json\u4e3a\u7a7a";
                }
                listener.onLoginFailed(ErrorBuilder.build(code, desc), 2);

            }
        };
        // The callback goes into the params and is also passed to the task. The request code tag
        // is 8000 here and -1 in the other two flows.
        ActionParams actionParams = client.createParams(callback);
        actionParams.putInt("SDKRequestCode", 8000);
        // This method returns nothing; results reach the caller only through the callback above
        // and, from there, the listener.
        TaskExecutor.execute(new PreGetMobileTask(client, client.context, actionParams, actionParams, appId, appKey, callback));

    }


    /**
     * Returns early on a null listener. A null preConfig is replaced by a default-built one, so
     * every getter below has a config to read; info must be non-null.
     */
    public void startAuthPage(final Context context, final AuthEventListener listener,
                              InitBean.AppInfo info, PreLoginCallback preConfig) {
        if (listener == null) {
            return;
        }
        if (preConfig == null) {
            preConfig = new PreLoginCallback.Builder().build();
        }
        client = AuthClient.getInstance(context.getApplicationContext());
        // Installed on the client before the task is queued. Page code 200087 logs entry and any
        // other code logs a fixed message; neither case informs the listener.
        client.pageCallback = new PageCallback() {
            @Override
            public void onPageEvent(String code, JSONObject data) {
                if (code.equals("200087")) {
                    LogUtil.info("initSDK", "page in---------------");

                } else {
                    LogUtil.info("initSDK", "\u79fb\u52a8\u672a\u8fdb\u5165\u6388\u6743\u9875\u9762");
                }
            }

        };

        View myLayout = preConfig.getContentView();
        SoftReference<View> softReference = new SoftReference<>(myLayout);

        AuthPageConfig.Builder builder = new AuthPageConfig.Builder();
        builder.contentView = softReference.get();
        builder.contentViewSize = -1;

        int statusBarColor = preConfig.getStatusBarColor();
        boolean statusBarLight = preConfig.isStatusBarLight();
        builder.statusBarColor = statusBarColor;
        builder.statusBarLight = statusBarLight;

        int numberSize = preConfig.getNumberSize();
        boolean numberBold = preConfig.isNumberBold();
        // Size and bold are copied only for sizes above 8, so 8 or less keeps the builder's
        // defaults; for example, 8 is dropped and 9 is used.
        if (numberSize > 8) {
            builder.numberSize = numberSize;
            builder.numberBold = numberBold;
        }
        builder.numberColor = preConfig.getNumberColor();
        builder.numberOffsetX = preConfig.getNumberOffsetX();
        builder.numberAlignment = preConfig.getNumberAlignment();
        // an offset from the top and one from the bottom exclude each other
        if (preConfig.getNumberOffsetY() != -1) {
            builder.numberOffsetY = preConfig.getNumberOffsetY();
            builder.numberOffsetYBottom = 0;
        }
        // -1 marks an unset offset. When both are set, the bottom offset wins because it is
        // applied second and zeroes the top one: top 100 with bottom 50 gives top 0 and bottom 50.
        if (preConfig.getNumberOffsetYBottom() != -1) {
            builder.numberOffsetYBottom = preConfig.getNumberOffsetYBottom();
            builder.numberOffsetY = 0;
        }

        // The button background arrives as a resource id, but the builder takes its entry name.
        // getResourceEntryName throws Resources.NotFoundException if the id does not resolve.
        String drawableName = context.getResources().getResourceEntryName(preConfig.getLoginButtonBackground());
        builder.navText = preConfig.getNavText();
        builder.navTextColor = preConfig.getNavTextColor();
        builder.navTextSize = preConfig.getNavTextSize();
        builder.navColor = preConfig.getNavColor();
        builder.navReturnImage = "returnId";

        String text = preConfig.getLoginButtonText();
        // Custom text is used only when it holds something other than whitespace. "Login" switches
        // the default text off, while an empty string or one made only of spaces and newlines
        // leaves it on.
        if (!TextUtils.isEmpty(text) && !Pattern.compile("^\\s*\\n*$").matcher(text).matches()) {
            builder.loginButtonText = text;
            builder.useDefaultLoginText = false;
        }
        builder.loginButtonTextColor = preConfig.getLoginButtonTextColor();
        builder.loginButtonImage = drawableName;

        // The same check runs again on the re-read text; this block also adds the text size and
        // the bold flag.
        text = preConfig.getLoginButtonText();
        int textColor = preConfig.getLoginButtonTextColor();
        int textSize = preConfig.getLoginButtonTextSize();
        boolean textBold = preConfig.isLoginButtonTextBold();

        if (!TextUtils.isEmpty(text) && !Pattern.compile("^\\s*\\n*$").matcher(text).matches()) {
            builder.loginButtonText = text;
            builder.useDefaultLoginText = false;
        }
        builder.loginButtonTextColor = textColor;
        builder.loginButtonTextSize = textSize;
        builder.loginButtonTextBold = textBold;

        // Follows the same -1 convention and bottom-wins order as the number offsets.
        if (preConfig.getLoginButtonOffsetY() != -1) {
            builder.loginButtonOffsetY = preConfig.getLoginButtonOffsetY();
            builder.loginButtonOffsetYBottom = 0;
        }
        if (preConfig.getLoginButtonOffsetYBottom() != -1) {
            builder.loginButtonOffsetYBottom = preConfig.getLoginButtonOffsetYBottom();
            builder.loginButtonOffsetY = 0;
        }

        int width = preConfig.getLoginButtonWidth();
        int height = preConfig.getLoginButtonHeight();
        builder.loginButtonWidth = width;
        builder.loginButtonHeight = height;

        int marginLeft = preConfig.getLoginButtonMarginLeft();
        int marginRight = preConfig.getLoginButtonMarginRight();
        builder.loginButtonMarginLeft = marginLeft;
        builder.loginButtonMarginRight = marginRight;
        builder.viewEventCallback = new ViewEventCallback() {
        };
        int checkBoxWidth = preConfig.getCheckBoxWidth();
        int checkBoxHeight = preConfig.getCheckBoxHeight();
        // The check box images are fixed resource names; only their size comes from preConfig.
        builder.checkedImage = "umcsdk_check_image";
        builder.uncheckedImage = "umcsdk_uncheck_image";
        builder.checkBoxWidth = checkBoxWidth;
        builder.checkBoxHeight = checkBoxHeight;
        builder.privacyChecked = preConfig.isPrivacyChecked();
        String tips = preConfig.getUncheckedToast();

        // missing or overlong tips fall back to the default text
        boolean isHided = false;
        // Example: an empty tip or a 101-character tip switches to the built-in toast text, while
        // a tip of exactly 100 characters is kept.
        if (TextUtils.isEmpty(tips) || tips.length() > 100) {
            isHided = true;
        }
        builder.useDefaultToast = isHided;
        builder.uncheckedToast = isHided ? "\u8bf7\u52fe\u9009\u540c\u610f\u670d\u52a1\u6761\u6b3e" : tips;
        builder.checkBoxGravity = preConfig.getCheckBoxGravity();
        builder.buttonCallback = new ButtonCallback() {

        };
        if (!TextUtils.isEmpty(preConfig.getCheckTipAnimation())) {
            builder.checkTipAnimation = preConfig.getCheckTipAnimation();
        }
        // Checked after the custom animation, so enabling shake overrides any name set just above.
        if (preConfig.isShakeCheckTip()) {
            builder.checkTipAnimation = "umcsdk_anim_shake";
        }

        String serice = preConfig.getPrivacyText();
        String cmcc = preConfig.getPrivacyName1();
        String cucc = preConfig.getPrivacyUrl1();
        String catc = preConfig.getPrivacyName2();
        String gatc = preConfig.getPrivacyUrl2();

        String ckprivacy = preConfig.getPrivacyName3();
        String ctprivacy = preConfig.getPrivacyUrl3();
        // The privacy texts are applied only when the text contains the $$-delimited marker;
        // otherwise the builder keeps its own. The third name and URL from preConfig go to slot 4,
        // and slot 3 is cleared. getPrivacyText must not return null here.
        if (serice.contains("$$\u8fd0\u8425\u5546\u6761\u6b3e$$")) {
            builder.privacyText = serice;
            builder.privacyName1 = cmcc;
            builder.privacyUrl1 = cucc;
            builder.privacyName2 = catc;
            builder.privacyUrl2 = gatc;
            builder.privacyName3 = null;
            builder.privacyUrl3 = null;
            builder.privacyName4 = ckprivacy;
            builder.privacyUrl4 = ctprivacy;
        }

        int privacyTextSize = preConfig.getPrivacyTextSize();
        int baseColor = preConfig.getPrivacyBaseColor();
        int clauseColor = preConfig.getPrivacyClauseColor();
        boolean privacyCenter = preConfig.isPrivacyCenter();
        builder.privacyTextSize = privacyTextSize;
        builder.privacyBaseColor = baseColor;
        builder.privacyClauseColor = clauseColor;
        builder.privacyCenter = privacyCenter;
        builder.privacyTextBold = false;
        int privacyTextColor = preConfig.getPrivacyTextColor();
        int privacyLinkColor = preConfig.getPrivacyLinkColor();
        // These replace the base and clause colours assigned a few lines up, so the text and link
        // colours are the ones that take effect.
        builder.privacyBaseColor = privacyTextColor;
        builder.privacyClauseColor = privacyLinkColor;
        int privacyMarginLeft = preConfig.getPrivacyMarginLeft();
        int privacyMarginRight = preConfig.getPrivacyMarginRight();
        builder.privacyMarginLeft = privacyMarginLeft;
        builder.privacyMarginRight = privacyMarginRight;
        builder.privacyBookSymbol = preConfig.getPrivacyBookSymbol();
        // Follows the same -1 convention, with the bottom offset winning when both are set.
        if (preConfig.getPrivacyOffsetY() != -1) {
            builder.privacyOffsetY = preConfig.getPrivacyOffsetY();
            builder.privacyOffsetYBottom = 0;
        }
        if (preConfig.getPrivacyOffsetYBottom() != -1) {
            builder.privacyOffsetYBottom = preConfig.getPrivacyOffsetYBottom();
            builder.privacyOffsetY = 0;
        }
        // Each enter/exit animation pair is set only as a whole: if either name is empty, both
        // keep the builder defaults.
        if (!TextUtils.isEmpty(preConfig.getActivityInEnterAnim()) && !TextUtils.isEmpty(preConfig.getActivityInExitAnim())) {
            String enterAnim = preConfig.getActivityInEnterAnim();
            String exitAnim = preConfig.getActivityInExitAnim();
            builder.activityInEnterAnim = enterAnim;
            builder.activityInExitAnim = exitAnim;
        }

        if (!TextUtils.isEmpty(preConfig.getActivityOutEnterAnim()) && !TextUtils.isEmpty(preConfig.getActivityOutExitAnim())) {
            text = preConfig.getActivityOutExitAnim();
            builder.activityOutEnterAnim = preConfig.getActivityOutEnterAnim();
            builder.activityOutExitAnim = text;
        }
        // The dialog size starts at 0, and only dialog mode copies the size, offsets, style and
        // bottom flag. Gravity is copied in either mode.
        builder.dialogWidth = 0;
        builder.dialogHeight = 0;
        builder.dialogGravity = preConfig.getDialogGravity();
        boolean isSupport = preConfig.isDialogMode();
        if (isSupport) {

            int dialogWidth = preConfig.getDialogWidth();
            int dialogHeight = preConfig.getDialogHeight();
            builder.dialogWidth = dialogWidth;
            builder.dialogHeight = dialogHeight;

            int offsetX = preConfig.getDialogOffsetX();
            int offsetY = preConfig.getDialogOffsetY();
            builder.dialogOffsetX = offsetX;
            builder.dialogOffsetY = offsetY;

            builder.dialogGravity = preConfig.getDialogGravity();
            builder.dialogStyle = preConfig.getDialogStyle();
            builder.dialogBottom = preConfig.getDialogBottom();
        }
        builder.authBackground = preConfig.getAuthBackground();
        builder.checkCallback = new CheckCallback() {
        };
        builder.loadingVisible = true;
        AuthPageConfig config = new AuthPageConfig(builder, null);
        AuthPageConfig wConfig = new SoftReference<>(config).get();
        // Stored on the shared client together with the page callback; both must be in place
        // before the task below is queued with that client.
        client.pageConfig = wConfig;

        String appId = info.appId;
        String appKey = info.appSecret;
        // A null response becomes an empty object, so optInt yields 0, optString yields "", and
        // the listener gets onTokenFailed with code 0. Code 103000 sends the full response text to
        // onSuccess, and 200020 calls cancel.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResult(int requestCode, JSONObject response) {
                if (response == null) {
                    response = new JSONObject();
                }
                LogUtil.error(response.toString());
                int code = response.optInt("resultCode");
                String desc = null;
                if (code == 103000) {
                    listener.onSuccess(response.toString(), 2);
                } else if (code == 200020) {
                    listener.cancel();
                } else {
                    desc = response.optString("resultDesc");
                    listener.onTokenFailed(ErrorBuilder.build(code, desc), 2);
                }

            }
        };
        ActionParams actionParams = client.createParams(callback);
        actionParams.putInt("SDKRequestCode", -1);
        TaskExecutor.execute(new LoginAuthTask(client, client.context, actionParams, actionParams, appId, appKey, callback));
    }


    /**
     * Unlike the other two flows, there is no null check on listener, and the client stays local,
     * leaving the client field untouched.
     */
    public void requestToken(final Context context, final AuthEventListener listener,
                             final InitBean.AppInfo info) {

        AuthClient authClient = AuthClient.getInstance(context.getApplicationContext());

        String appId = info.appId;
        String appKey = info.appSecret;
        // For 103000 only the token field is passed on. Any other code, including 0 from a null
        // response, goes to onAuthFailed with resultDesc.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResult(int requestCode, JSONObject response) {
                if (response == null) {
                    response = new JSONObject();
                }
                int code = response.optInt("resultCode");
                String desc = null;
                String token = response.optString("token");
                if (code == 103000) {
                    listener.onLoginSuccess(token, 2);
                } else {
                    desc = response.optString("resultDesc");
                    listener.onAuthFailed(ErrorBuilder.build(code, desc), 2);
                }

            }
        };
        ActionParams actionParams = authClient.createParams(callback);
        actionParams.putInt("SDKRequestCode", -1);
        TaskExecutor.execute(new MobileAuthTask(authClient, authClient.context, actionParams, actionParams, appId, appKey, callback));
    }
}
