/*
 * Dialog fragment that shows the page at its url argument inside a child web fragment, sized as a
 * 600 dp bottom sheet. newInstance stores the url, the local-title flag and the cancelable flag as
 * arguments. initView reads them, chooses which close control to show, adds or reloads the web
 * fragment and wires the close controls. The page can send a message whose JSON body holds an
 * image url; the image is saved to the gallery and the success flag goes back through the response
 * callback.
 */
package app.queue;

import app.common.DensityUtils;
import app.common.IntentUtil;
import app.common.Logger2;
import app.api.BaseApplication;
import api.ApiUrls;
import app.url.UrlDecoder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.t3.webview.DWebView;
import com.t3.webview.ViewManager;
import com.t3.webview.WebFragment;
import com.t3.webview.WebResponse;
import com.t3.webview.WebViewConfig;
import com.t3.webview.callback.WebEventCallBack;
import com.t3.webview.entity.NativeMethodObject;
import com.t3.webview.entity.response.ToolbarSettingResp;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.common.dialog.BaseBindingDialogFragment;
import com.briletia.lib.route.IAppRouteService;
import com.briletia.lib.utils.gson.GsonUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import order.binding.DailogQueueRuleLayoutBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class QueueRuleDialogFragment extends BaseBindingDialogFragment<DailogQueueRuleLayoutBinding> implements WebEventCallBack {

    public static final String TAG = "QueueRuleDialogFragment";
    /**
     * Message code that receivedMessage answers by saving the image; other codes are only logged.
     */
    public static final int MSG_QUEUE_RULE = 0x31;

    /**
     * Child fragment holding the WebView; initWebView creates it and addWebFragment reuses it.
     */
    public QueueRuleWebFragment webFragment;
    /**
     * Last response passed to receivedMessage; completeWithResult reads its body and callback.
     */
    public WebResponse webResponse;
    public String url;
    public boolean showLocalTitle;
    /**
     * onStart applies this to both back-press and outside-touch cancel, and adjustBottomSheet uses
     * its inverse for dragging.
     */
    public boolean cancelable;
    /**
     * Optional; invoked before dismiss when either close control is tapped.
     */
    public Function0<Unit> dismissCallback;

    @Override
    public int getLayoutResId() {
        return R.layout.dailog_queue_rule_layout;
    }

    @Override
    public void initCompleted(DWebView view) {
        // Runs once the web view is ready and injects the script from the app route service that
        // ARouter supplies.
        webFragment.setJavaScript(ARouter.getInstance().navigation(IAppRouteService.class).getJavaScript());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // Arguments must be read before addWebFragment because initWebView loads url; without
        // arguments, url stays null and both flags stay false.
        if (getArguments() != null) {
            url = getArguments().getString("common_key_url");
            showLocalTitle = getArguments().getBoolean("KEY_SHOW_LOCAL_TITLE");
            cancelable = getArguments().getBoolean("KEY_CANCELABLE");
        }
        // With the local title, the header row shows and the floating close icon hides; otherwise
        // it is the reverse.
        if (showLocalTitle) {
            getBinding().rlTop.setVisibility(View.VISIBLE);
            getBinding().ivWebClose.setVisibility(View.GONE);
        } else {
            getBinding().ivWebClose.setVisibility(View.VISIBLE);
            getBinding().rlTop.setVisibility(View.GONE);
        }

        addWebFragment();
        initListener();
    }

    public static QueueRuleDialogFragment newInstance(String url, boolean showLocalTitle) {
        // The two-argument form always builds a non-cancelable dialog.
        return newInstance(url, showLocalTitle, false);
    }

    public static QueueRuleDialogFragment newInstance(String url, boolean showLocalTitle ,boolean canCel) {
        QueueRuleDialogFragment dailogFragment = new QueueRuleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("common_key_url", url);
        bundle.putBoolean("KEY_SHOW_LOCAL_TITLE", showLocalTitle);
        bundle.putBoolean("KEY_CANCELABLE",canCel);
        dailogFragment.setArguments(bundle);
        return dailogFragment;
    }

    public final void initListener() {
        // Both close controls behave alike: a tap that isFastClick flags does nothing, and any
        // other tap runs the dismiss callback if one is set and then dismisses.
        getBinding().rlCloseDialog.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                return;
            }
            if (dismissCallback != null) {
                dismissCallback.invoke();
            }
            dismiss();
        });
        getBinding().ivWebClose.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                return;
            }
            if (dismissCallback != null) {
                dismissCallback.invoke();
            }
            dismiss();
        });
    }

    public final void addWebFragment() {
        LogExtKt.log("TAG", "addWebFragment ");
        // Without an activity nothing happens; an existing WebView is reloaded rather than adding
        // a second child fragment.
        if (getActivity() == null) {
            return;
        }
        if(webFragment !=null && webFragment.mWebView != null){
            LogExtKt.log("TAG", "mWebView.reload ");
            webFragment.mWebView.reload();
        }else {
            initWebView();
        }
    }

    public final void destroyWebView() {
        if (webFragment != null && webFragment.mWebView != null) {
            webFragment.mWebView.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        // The child's WebView is destroyed before the base class tears the view down.
        destroyWebView();
        super.onDestroyView();
    }

    /**
     * These event overrides only forward to the interface defaults.
     */
    @Override
    public void onJsCallEvent(String todo, Object msg, Object obj2) {
        WebEventCallBack.super.onJsCallEvent(todo, msg, obj2);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        WebEventCallBack.super.onProgressChanged(newProgress);
    }

    @Override
    public void onReceivedError(final WebResourceRequest request, final WebResourceError error) {
        WebEventCallBack.super.onReceivedError(request, error);
    }

    @Override
    public void onReceivedHttpError(final WebResourceRequest request, final WebResourceResponse errorResponse) {
        WebEventCallBack.super.onReceivedHttpError(request, errorResponse);
    }

    /**
     * Returns false for every url.
     */
    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    /**
     * Page start and finish events are ignored.
     */
    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public DailogQueueRuleLayoutBinding createBinding(@NonNull View itemView) {
        return DailogQueueRuleLayoutBinding.bind(itemView);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Finds the Material bottom sheet container by its id and fixes its height at 600 dp;
            // a missing view or missing layout params skips this step.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null && bottomSheet.getLayoutParams() != null) {
                bottomSheet.getLayoutParams().height = DensityUtils.dp2px(
                        BaseApplication.getAppInstance(), 600);
            }
            // A dim amount of 0.7 darkens the content behind the dialog.
            dialog.getWindow().setDimAmount(0.7f);
            dialog.setCancelable(cancelable);
            // 设置 Dialog 点击外部是否可取消
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        View view = getView();
        if (view != null) {
            // Posted so it runs after the view is attached, when the parent's layout params and
            // behavior can be read.
            view.post(() -> adjustBottomSheet(view));
        }
    }

    private void adjustBottomSheet(View contentView) {
        // 获取父容器并设置 BottomSheet 的高度与拖动
        View parent = (View) contentView.getParent();
        if (parent != null) {
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
                CoordinatorLayout.Behavior<?> behavior = coordinatorParams.getBehavior();

                if (behavior instanceof BottomSheetBehavior) {
                    BottomSheetBehavior<?> bottomSheet = (BottomSheetBehavior<?>) behavior;
                    // 设置默认高度
                    bottomSheet.setPeekHeight(DensityUtils.dp2px(BaseApplication.getAppInstance(), 600));
                    // Dragging is enabled only when the dialog is not cancelable; newInstance(url,
                    // true) gives a draggable sheet that cannot be cancelled.
                    bottomSheet.setDraggable(!cancelable);
                }
            }
            // The parent is made transparent so only the content's own background shows.
            parent.setBackgroundColor(0);
        }
    }

    public final void initWebView() {
        LogExtKt.log("TAG", "initWebView");
        String baseUrl = ApiUrls.getBaseUrl();
        // Toolbar hidden, status bar mode TOP, the API base url plus the page url, and a progress
        // color from resources.
        NativeMethodObject nativeMethodObject = new NativeMethodObject
                .Builder()
                .toolbarHide(true)
                .statusBarStatus(ViewManager.StatusBarStatus.TOP)
                .baseUrl(baseUrl)
                .webUrl(url)
                .progressColor(ContextCompat.getColor(requireContext(), com.briletia.car.driver.orderlib.R.color.color_FF8533))
                .bulid();
        // The net provider is set globally on WebViewConfig before the fragment is created.
        WebViewConfig.setNetProvider(NetProvider.Companion.getInstance());
        webFragment = new QueueRuleWebFragment();
        webFragment.setNativeMethodObject(nativeMethodObject);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.webview_fragment_container, webFragment);
        // commitAllowingStateLoss avoids an exception when state is already saved, but the add can
        // be lost on restore.
        transaction.commitAllowingStateLoss();
        // The commit runs asynchronously, so this callback is in place before the child's view is
        // created.
        if (webFragment != null) {
            webFragment.setWebEventCallBack(this);
        }
    }

    @Override
    public void receivedMessage(Message msg) {
        // The response is stored even for other codes; a null response or a null body stops here.
        webResponse = (WebResponse) msg.obj;
        if (webResponse == null) {
            return;
        }
        if (webResponse.getWebBody() == null) {
            return;
        }
        // The code is logged in hex, so MSG_QUEUE_RULE prints as 31.
        Logger2.infoTagged(TAG, TAG + " receivedMessage msg.what = " + Integer.toHexString(msg.what));
        Logger2.infoTagged(TAG, TAG + " receivedMessage response.getWebBody().toString() = " + webResponse.getWebBody().toString());

        switch (msg.what) {
            case MSG_QUEUE_RULE:
                completeWithResult();
                break;
            default:
        }
    }

    public final void completeWithResult() {
        // The body is parsed as JSON and its url field is URL-decoded, then saved under a name
        // built from the current time in milliseconds; the boolean result completes the page's
        // callback.
        JSONObject imageUrl = GsonUtils.jsonToJsonObject(webResponse.webBody.toString());
        String url = null;
        try {
            url = imageUrl.getString("url");
        } catch (JSONException error) {
            error.printStackTrace();
        }
        boolean re = IntentUtil.saveImageToGallery(BaseApplication.getAppInstance(),
                UrlDecoder.decode(url),
                String.valueOf(System.currentTimeMillis()));
        webResponse.callback.complete(re);
    }

    public void setDismissCallback(Function0<Unit> dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Child web fragment that ignores toolbar settings from the page and, when asked to pop,
     * dismisses the enclosing dialog.
     */
    public static class QueueRuleWebFragment extends WebFragment {
        @Override
        public void naviSetting(ToolbarSettingResp toolbarSettingResp) {
        }

        @Override
        public void pop(Object object) {
            // Falls back to the base pop when the parent is not a DialogFragment.
            if (getParentFragment() != null && getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
            } else {
                super.pop(object);
            }
        }
    }
}
