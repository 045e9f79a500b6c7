/*
 * Shows an order prompt as a dialog fragment with a title, content, optional one-price and
 * enterprise markers, up to two buttons and an optional countdown. The static factories and the
 * Builder put text, counter, cancel flag and push entity into the arguments Bundle, while button
 * style, callbacks and the countdown side are plain fields set on the instance before it is shown.
 * When the view is created, bindViews, bindClickListeners and bindArguments run in that order, and
 * bindArguments starts the countdown. Each countdown tick rewrites one button's label, and
 * completion notifies a listener and dismisses the dialog. onStart applies the window size and
 * cancel flag, and onDestroyView disposes the countdown.
 */
package com.briletia.car.driver.order.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.t3.common.utils.AppExtKt;
import com.briletia.base.BaseDialogFragment;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.push.OrderDetailPushEntity;
import com.briletia.lib.utils.RxCountDownUtil;
import com.briletia.lib.utils.RxUtil;

import io.reactivex.disposables.Disposable;

/**
 * Desc : 实时单对话框
 */
public class RealTimeOrderDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Fragment tag that Builder.build passes to show.
     */
    public static final String TAG = RealTimeOrderDialog.class.getSimpleName();

    /**
     * Only buildWithPushEntity stores a value under this key, so dialogs made with a right button
     * carry no one-price or enterprise data.
     */
    public static final String ORDER_PUSH_KEY = "orderPush";

    private static final String TITLE_KEY = "title";

    private static final String CONTENT_KEY = "content";

    private static final String RIGHT_BTN_TEXT_KEY = "rightBtnText";

    private static final String LEFT_BTN_TEXT_KEY = "leftBtnText";

    private static final String COUNTER_KEY = "counter";

    /**
     * Read in onConfigurationUpdated to decide whether the dialog can be cancelled.
     */
    private static final String IS_CANCEL_KEY = "isCancel";

    /**
     * 正常无计数
     */
    public static final int NO_COUNTER = 0;
    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 一口价标识
     */
    private TextView onePriceFlagView;

    /**
     * 行政单标识
     */
    private ImageView enterpriseImageView;

    /**
     * 内容
     */
    private TextView contentView;

    /**
     * 顶部分割线
     */
    private View topLineView;

    /**
     * 倒计时 订阅
     */
    private Disposable countDownDisposable;

    /**
     * 左边按钮
     */
    private TextView confirmButton;

    /**
     * 右边按钮
     */
    private TextView cancelButton;

    /**
     * 左边按钮文案
     */
    private String leftBtnText;

    /**
     * 右边按钮文案
     */
    private String rightBtnText;

    /**
     * 左边按钮样式
     */
    private int leftBtnDrawableId;

    /**
     * 右边是否倒计时
     */
    private boolean rightCountDown;

    /**
     * 左边按钮背景
     */
    private int onePriceBackgroundRes;

    /**
     * Both are called from onClick before the dialog dismisses; either may be null, and then the
     * click only dismisses.
     */
    private LeftClickCallBack leftClickCallBack;
    private RightClickCallBack rightClickCallBack;

    /**
     * Notified once when the countdown completes, before the dialog dismisses itself.
     */
    private IOnCounterCompleteListener counterCompleteListener;

    /**
     * Stores no right-button key, so bindArguments hides the cancel button, and the push entity
     * drives the one-price and enterprise markers.
     */
    public static RealTimeOrderDialog createWithPushEntity(String title, String content, String leftBtn, int counter, boolean cancelable, OrderDetailPushEntity orderPushEntity) {
        return buildWithPushEntity(title, content, leftBtn, counter, cancelable, orderPushEntity);
    }

    /**
     * Only records a background resource; bindViews applies it, so this must be called before the
     * view is created.
     */
    public static void applyOnePriceStyle(RealTimeOrderDialog dialog) {
        dialog.setOnePriceBackground();
    }

    /**
     * 显示两个按钮
     *
     * @param title    title
     * @param content  内容
     * @param leftBtn  左边按钮
     * @param rightBtn 右边按钮
     * @param counter  倒计时 非 0 时显示倒计时
     * @param cancel   是否可取消
     * @return RealTimeOrderDialog
     */
    public static RealTimeOrderDialog createWithRightButton(String title, String content, String leftBtn, String rightBtn, int counter, boolean cancel) {
        return buildWithRightButton(title, content, leftBtn, rightBtn, counter, cancel);
    }

    /**
     * Must run before bindClickListeners and bindArguments, which use these fields. A one-price
     * background recorded earlier is applied here, but bindArguments replaces it when
     * leftBtnDrawableId is non-zero.
     */
    private void bindViews(View dialog) {
        titleView = dialog.findViewById(R.id.tv_title);
        onePriceFlagView = dialog.findViewById(R.id.tv_one_price_flag);
        topLineView = dialog.findViewById(R.id.top_line);
        enterpriseImageView = dialog.findViewById(R.id.img_enterprise);
        contentView = dialog.findViewById(R.id.tv_content);
        confirmButton = dialog.findViewById(R.id.btn_confirm);
        cancelButton = dialog.findViewById(R.id.btn_cancel);

        if (onePriceBackgroundRes != 0) {
            confirmButton.setBackgroundDrawable(confirmButton.getResources().getDrawable(onePriceBackgroundRes));
        }

    }

    /**
     * Runs for each countdown value n, and rightCountDown picks the button. Example: leftBtnText
     * "Accept" with n = 5 puts "Accept (5)" on the confirm button. An empty left text shows
     * rightBtnText with no number, and an empty right text in right mode clears the cancel label.
     */
    private void updateButtonCountdown(Integer countdown) throws Exception {
        if (rightCountDown) {
            if (cancelButton != null) {
                cancelButton.setText(TextUtils.isEmpty(rightBtnText) ? "" : rightBtnText + " (" + countdown + ")");
            }
        } else {
            if (confirmButton != null) {
                confirmButton.setText(TextUtils.isEmpty(leftBtnText) ? rightBtnText : leftBtnText + " (" + countdown + ")");
            }
        }
    }

    /**
     * The listener runs first, then the dialog dismisses with state loss allowed, so completing
     * after the host saved its state does not throw.
     */
    private void onCountdownFinished() throws Exception {
        if (counterCompleteListener != null) {
            counterCompleteListener.onCounterComplete();
        }
        dismissAllowingStateLoss();
    }

    /**
     * The left-button key is stored even when leftBtn is null, so bindArguments keeps the confirm
     * button visible.
     */
    private static RealTimeOrderDialog buildWithPushEntity(String title, String content, String leftBtn, int counter, boolean cancelable, OrderDetailPushEntity orderPushEntity) {
        RealTimeOrderDialog commonDialog = new RealTimeOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(CONTENT_KEY, content);
        bundle.putString(LEFT_BTN_TEXT_KEY, leftBtn);
        bundle.putInt(COUNTER_KEY, counter);
        bundle.putBoolean(IS_CANCEL_KEY, cancelable);
        bundle.putParcelable(ORDER_PUSH_KEY, orderPushEntity);
        commonDialog.setArguments(bundle);

        return commonDialog;

    }

    /**
     * Stores both button keys but no push entity, so both buttons stay visible and the marker
     * views keep their layout defaults.
     */
    private static RealTimeOrderDialog buildWithRightButton(String title, String content, String leftBtn, String rightBtn, int counter, boolean cancel) {
        RealTimeOrderDialog commonDialog = new RealTimeOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(CONTENT_KEY, content);
        bundle.putString(RIGHT_BTN_TEXT_KEY, rightBtn);
        bundle.putString(LEFT_BTN_TEXT_KEY, leftBtn);
        bundle.putInt(COUNTER_KEY, counter);
        bundle.putBoolean(IS_CANCEL_KEY, cancel);
        commonDialog.setArguments(bundle);

        return commonDialog;

    }


    /**
     * Needs bindViews to have run first. Example: a push entity with onePriceFlag 1 and
     * onePriceFare 30 shows the one-price label with that fare and hides the top line, and typeEnt
     * 2 shows the enterprise image. An empty title or content hides its view instead of showing
     * blank text.
     */
    private void bindArguments() {
        OrderDetailPushEntity orderPushEntity = getArguments().getParcelable(ORDER_PUSH_KEY);
        if (orderPushEntity != null) {
            if (orderPushEntity.onePriceFlag == 1) {//一口价订单
                onePriceFlagView.setText("一口价订单" + orderPushEntity.onePriceFare + "元");
                onePriceFlagView.setVisibility(View.VISIBLE);
                topLineView.setVisibility(View.GONE);
            } else {//普通订单
                onePriceFlagView.setVisibility(View.GONE);
            }
            //是否是行政单
            if (orderPushEntity.typeEnt == 2) {
                enterpriseImageView.setVisibility(View.VISIBLE);
            } else {
                enterpriseImageView.setVisibility(View.GONE);
            }
        }

        // 标题
        String title = getArguments().getString(TITLE_KEY);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        // 内容
        String content = getArguments().getString(CONTENT_KEY);
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }

        // 设置不同的按钮
        if (getArguments().containsKey(LEFT_BTN_TEXT_KEY)) {
            // Reached whenever the key exists, even with a null value; only an absent key hides
            // the button. A non-zero leftBtnDrawableId overrides any one-price background set in
            // bindViews.
            leftBtnText = getArguments().getString(LEFT_BTN_TEXT_KEY);
            if (leftBtnDrawableId != 0) {
                confirmButton.setBackgroundResource(leftBtnDrawableId);
            }
            confirmButton.setText(leftBtnText);
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        if (getArguments().containsKey(RIGHT_BTN_TEXT_KEY)) {
            rightBtnText = getArguments().getString(RIGHT_BTN_TEXT_KEY);
            cancelButton.setText(rightBtnText);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // 是否需要倒计时
        int counter = getArguments().getInt(COUNTER_KEY, NO_COUNTER);
        // A counter of 0, the Builder's default, means no countdown. The subscription is kept so
        // onDestroyView can dispose it.
        if (counter != NO_COUNTER) {
            countDownDisposable = RxCountDownUtil.countDown(counter)
                    .doOnNext(this::updateButtonCountdown)
                    .doOnComplete(this::onCountdownFinished)
                    .subscribe();
        }
    }

    private void setOnePriceBackground() {
        this.onePriceBackgroundRes = R.drawable.shape_route_bottom_radius_left_right;
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Called from onStart, once the dialog window exists. Width is 90% of the screen and height
     * keeps the window's current value; for example, a display 1080 px wide gives 972 px.
     */
    @Override
    public void onConfigurationUpdated() {
        getDialog().setCancelable(getArguments().getBoolean(IS_CANCEL_KEY));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置弹窗宽度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow()
                .setLayout((int) (dm.widthPixels * 0.9),
                        getDialog().getWindow().getAttributes().height);
    }

    public void setLeftBtnDrawableId(@DrawableRes int leftBtnDrawableId) {
        this.leftBtnDrawableId = leftBtnDrawableId;
    }


    public void setLeftClickCallBack(LeftClickCallBack mLeftCallBack) {
        this.leftClickCallBack = mLeftCallBack;
    }


    public void setCounterCompleteListener(IOnCounterCompleteListener listener) {
        this.counterCompleteListener = listener;
    }

    public void setRightClickCallBack(RightClickCallBack rightCallBack) {
        this.rightClickCallBack = rightCallBack;
    }

    public void setRightCountDown(boolean rightCountDown) {
        this.rightCountDown = rightCountDown;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no dialog object, showing as a dialog is turned off.
        if (getDialog() == null) {
            setShowsDialog(false);

        }
    }

    @Override
    public void onClick(View view) {
        // 防止重复点击
        if (AppExtKt.isFastDoubleClick(view)) {
            // Fast repeated taps are ignored, so a callback cannot fire twice.
            return;
        }
        int id = view.getId();
        // Each branch calls its callback before requesting dismissal; dismissal destroys the view,
        // and onDestroyView then stops any running countdown.
        if (id == R.id.btn_confirm) {// 左边
            if (leftClickCallBack != null) {
                leftClickCallBack.onLeftClick();
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_cancel) {// 右边
            if (rightClickCallBack != null) {
                rightClickCallBack.onRightClick();
            }
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去除默认标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature is removed before inflation. The binding steps after this depend on
        // their order: views, then listeners, then arguments.
        View root = inflater.inflate(R.layout.dialog_realtime_order, container, false);
        //初始化视图
        bindViews(root);

        bindClickListeners();

        bindArguments();

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so no tick or completion runs against a destroyed view; this also
        // covers dismissal from a button click.
        RxUtil.disposeQuietly(countDownDisposable);
    }

    @Override
    public void onStart() {
        super.onStart();
        onConfigurationUpdated();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committed with state loss allowed, so showing after the host saved its state does not
        // throw; the add runs later, not at once.
        final FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Collects settings, and build creates, configures and shows the dialog in one call.
     */
    public static class Builder {
        private FragmentActivity activity;

        /**
         * 标题
         */
        private String title;

        /**
         * 倒计时
         */
        private int counter;

        /**
         * 是否可取消
         */
        private boolean cancelable;


        /**
         * 补充内容
         */
        private String content;


        /**
         * 推单信息
         */
        private OrderDetailPushEntity orderPushEntity;

        /**
         * 左边按钮文案
         */
        private String leftBtnText;

        /**
         * 右边按钮文案
         */
        private String rightBtnText;

        /**
         * 右边是否倒计时
         */
        private boolean rightCountDown;


        /**
         * 左边按钮回调
         */
        private LeftClickCallBack leftClickCallBack;

        /**
         * 右边按钮回调
         */
        private RightClickCallBack rightClickCallBack;


        /**
         * 倒数结束的回调
         */
        private IOnCounterCompleteListener counterCompleteListener;

        /**
         * 左边按钮样式
         */
        private int leftBtnDrawableId;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }


        /**
         * An empty right text picks the single-button path, which carries the push entity, always
         * applies the one-price button background and ignores the right callback. A non-empty
         * right text picks the two-button path, which drops the push entity. Both paths set fields
         * before show, so they are in place when the view is created.
         */
        public RealTimeOrderDialog build() {
            if (TextUtils.isEmpty(rightBtnText)) {
                RealTimeOrderDialog commonDialog = createWithPushEntity(title, content, leftBtnText, counter, cancelable, orderPushEntity);
                applyOnePriceStyle(commonDialog);
                commonDialog.setLeftClickCallBack(leftClickCallBack);
                commonDialog.setCounterCompleteListener(counterCompleteListener);
                commonDialog.setLeftBtnDrawableId(leftBtnDrawableId);
                commonDialog.setRightCountDown(rightCountDown);
                commonDialog.show(activity.getSupportFragmentManager(), TAG);
                return commonDialog;

            } else {
                RealTimeOrderDialog commonDialog = createWithRightButton(title, content, leftBtnText, rightBtnText, counter, cancelable);
                commonDialog.setLeftClickCallBack(leftClickCallBack);
                commonDialog.setRightClickCallBack(rightClickCallBack);
                commonDialog.setCounterCompleteListener(counterCompleteListener);
                commonDialog.setLeftBtnDrawableId(leftBtnDrawableId);
                commonDialog.setRightCountDown(rightCountDown);

                commonDialog.show(activity.getSupportFragmentManager(), TAG);
                return commonDialog;
            }
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCounter(int counter) {
            this.counter = counter;
            return this;
        }

        public Builder setLeftBtnDrawableId(@DrawableRes int leftBtnDrawableId) {
            this.leftBtnDrawableId = leftBtnDrawableId;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            this.leftBtnText = leftBtnText;
            return this;
        }

        public Builder setLeftClickCallBack(LeftClickCallBack leftClickCallBack) {
            this.leftClickCallBack = leftClickCallBack;
            return this;
        }


        public Builder setCounterCompleteListener(IOnCounterCompleteListener counterCompleteListener) {
            this.counterCompleteListener = counterCompleteListener;
            return this;
        }


        public Builder setOrderPushEntity(OrderDetailPushEntity orderPushEntity) {
            this.orderPushEntity = orderPushEntity;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setRightClickCallBack(RightClickCallBack rightClickCallBack) {
            this.rightClickCallBack = rightClickCallBack;
            return this;
        }

        public Builder setRightCountDown(boolean rightCountDown) {
            this.rightCountDown = rightCountDown;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Invoked from onCountdownFinished, before the dialog dismisses.
     */
    public interface IOnCounterCompleteListener {
        /**
         * 倒数结束
         */
        void onCounterComplete();
    }

}
