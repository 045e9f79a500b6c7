/*
 * 包车预约单弹窗: shows a charter reservation's departure time, origin, package name, distance and an
 * enterprise marker, with one or two buttons and an optional countdown that auto-dismisses it. The
 * nested Builder gathers texts, callbacks and listeners and chooses a one-button or two-button
 * factory; the factories put title, button texts, counter, cancel flag and the order entity into
 * fragment arguments, while callbacks and drawables are set as plain fields. onCreateView binds
 * views, wires clicks and fills them from the arguments, starting the countdown there. Each tick
 * updates the counting button's label and informs the tick listener, and completion informs the
 * complete listener before dismissing. onStart sizes the window and onDestroyView releases
 * subscriptions.
 */
package com.briletia.car.driver.order.dialog;

import android.app.Dialog;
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.BaseDialogFragment;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.push.OrderDetailPushEntity;
import com.briletia.lib.utils.DateUtil;
import com.briletia.lib.utils.RxCountDownUtil;
import com.briletia.lib.utils.RxUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 包车预约单弹窗
 */

public class CharterReservationDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument key for the order entity that populateViews reads back; it must hold a non-null
     * entity because populateViews reads its fields without a check.
     */
    public static final String ORDER_DETAIL_PUSH_KEY = "orderDetailPush";

    private static final String TITLE_KEY = "title";
    private static final String RIGHT_BTN_TEXT_KEY = "rightBtnText";
    private static final String LEFT_BTN_TEXT_KEY = "leftBtnText";
    /**
     * Stores the countdown length in seconds; a missing key or 0 means no countdown.
     */
    private static final String COUNTER_KEY = "counter";
    /**
     * Stores whether the dialog may be cancelled, read in onConfigurationUpdated.
     */
    private static final String IS_CANCEL_KEY = "isCancel";
    /**
     * Shared "unset" value: 0 means no background override in bindViews and no countdown in
     * populateViews.
     */
    public static final int TYPE_NONE = 0;
    public static final String TAG = CharterReservationDialog.class.getSimpleName();

    /**
     * 倒计时完成监听
     */
    public interface IOnCounterCompleteListener {
        void onComplete();
    }

    /**
     * 每秒剩余时间监听
     */
    public interface IOnCounterTimeListener {
        void onTick(int seconds);
    }


    /**
     * The countdown subscription, disposed in onDestroyView so ticks stop after the view is gone.
     */
    private Disposable countDownDisposable;

    private BaseDialogFragment.RightClickCallBack
            rightClickCallback;
    private BaseDialogFragment.LeftClickCallBack leftClickCallback;
    private IOnCounterCompleteListener completeListener;
    private IOnCounterTimeListener timeListener;

    /**
     * Background resource chosen by the caller; when non-zero it is applied in populateViews,
     * after the shape from bindViews, so it wins over that shape.
     */
    private int leftBtnDrawableId;
    /**
     * Set only by applyLeftDrawable, which the Builder calls for the single-button layout;
     * bindViews applies it when non-zero.
     */
    private int leftBtnBackgroundDrawableId;
    private AppCompatButton rightButton;
    private AppCompatButton leftButton;
    private TextView titleView;
    private TextView startView;
    private TextView timeView;
    private TextView distanceView;
    private TextView detailStartView;
    private TextView packageNameView;
    private ImageView enterpriseIcon;
    private String rightBtnText;
    private String leftBtnText;
    private OrderDetailPushEntity orderDetailPush;

    /**
     * True makes the right button show the countdown; false, the default, makes the left button
     * show it.
     */
    private boolean rightCountDown;

    /**
     * A container other code can add subscriptions to; onDestroyView clears it, which keeps it
     * usable afterwards.
     */
    public CompositeDisposable disposables;

    public CharterReservationDialog() {
        disposables = new CompositeDisposable();
    }

    /**
     * Only texts, counter, cancel flag and entity travel through fragment arguments; callbacks,
     * listeners, drawable and countdown side are handed to the fragment as fields. content is
     * stored but show never passes it on.
     */
    public static class Builder {
        private FragmentActivity activity;
        private String rightBtnText;
        private String title;
        private String leftBtnText;
        private int counter;
        private boolean cancel;
        private OrderDetailPushEntity orderDetailPush;

        private int leftBtnDrawableId;

        private String content;
        private LeftClickCallBack leftClickCallback;
        private RightClickCallBack rightClickCallback;

        private IOnCounterCompleteListener
                completeListener;
        private IOnCounterTimeListener timeListener;

        private boolean rightCountDown;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setCompleteListener(IOnCounterCompleteListener completeListener) {
            this.completeListener = completeListener;
            return this;
        }

        public Builder setTimeListener(IOnCounterTimeListener timeListener) {
            this.timeListener = timeListener;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            this.leftBtnText = leftBtnText;
            return this;
        }

        //是否是右按钮倒计时 默认是左按钮倒计时
        public Builder setRightCountDown(boolean rightCountDown) {
            this.rightCountDown = rightCountDown;
            return this;
        }

        public Builder setCounter(int counter) {
            this.counter = counter;
            return this;
        }

        public Builder setLeftBtnDrawable(@DrawableRes int leftBtnDrawableId) {
            this.leftBtnDrawableId = leftBtnDrawableId;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setOrderDetailPush(OrderDetailPushEntity orderDetailPush) {
            this.orderDetailPush = orderDetailPush;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftClickCallback(LeftClickCallBack leftClickCallback) {
            this.leftClickCallback = leftClickCallback;
            return this;
        }

        public Builder setRightClickCallback(RightClickCallBack rightClickCallback) {
            this.rightClickCallback = rightClickCallback;
            return this;
        }

        /**
         * An empty or null right text picks the single-button layout, where the right button is
         * hidden and no right callback is attached; otherwise both buttons are built and the right
         * callback is set.
         */
        public CharterReservationDialog show() {
            if (TextUtils.isEmpty(rightBtnText)) {
                CharterReservationDialog fragment = CharterReservationDialog.newInstance(title, leftBtnText,
                        counter, cancel, orderDetailPush);
                // Only the single-button path gets the left background shape, which bindViews
                // applies later during onCreateView.
                CharterReservationDialog.applyDrawable(fragment);
                fragment.setLeftClickCallback(this.leftClickCallback);
                fragment.setCompleteListener(completeListener);
                fragment.setTimeListener(timeListener);
                fragment.setLeftBtnDrawable(leftBtnDrawableId);
                fragment.setRightCountDown(rightCountDown);
                // Uses the overridden show, so display goes through a state-loss-tolerant commit.
                fragment.show(activity.getSupportFragmentManager(), TAG);
                return fragment;
            } else {
                CharterReservationDialog fragment = CharterReservationDialog.newInstanceWithRightBtn(title, leftBtnText, rightBtnText,
                        counter, cancel, orderDetailPush);
                fragment.setLeftClickCallback(this.leftClickCallback);
                fragment.setRightClickCallback(this.rightClickCallback);
                fragment.setCompleteListener(completeListener);
                fragment.setTimeListener(timeListener);
                fragment.setLeftBtnDrawable(leftBtnDrawableId);
                fragment.setRightCountDown(rightCountDown);
                fragment.show(activity.getSupportFragmentManager(),TAG);
                return fragment;
            }
        }
    }

    public OrderDetailPushEntity getOrderDetailPush() {
        return orderDetailPush;
    }

    public void setLeftBtnDrawable(@DrawableRes int leftBtnDrawableId) {
        this.leftBtnDrawableId = leftBtnDrawableId;
    }

    public void setLeftClickCallback(LeftClickCallBack leftClickCallback) {
        this.leftClickCallback = leftClickCallback;
    }


    /**
     * Produces arguments without a right-button key, so populateViews hides the right button.
     */
    public static CharterReservationDialog newInstance(String title, String leftBtnText,
                                                       int counter, boolean cancel,
                                                       OrderDetailPushEntity orderDetailPush) {
        return createWithLeftBtn(title, leftBtnText, counter, cancel, orderDetailPush);
    }

    /**
     * Static wrapper so the Builder can set the private left background before the view exists.
     */
    public static void applyDrawable(CharterReservationDialog dialog) {
        dialog.applyLeftDrawable();
    }

    public static CharterReservationDialog newInstanceWithRightBtn(String title, String leftBtnText,
                                                                   String rightBtnText, int counter,
                                                                   boolean cancel,
                                                                   OrderDetailPushEntity orderDetailPush) {
        return createWithRightBtn(title, leftBtnText, rightBtnText, counter, cancel, orderDetailPush);
    }

    /**
     * Must run before setupListeners and populateViews, which use every view bound here without
     * null checks.
     */
    private void bindViews(View view) {
        this.titleView = view.findViewById(R.id.tv_title);
        this.leftButton = view.findViewById(R.id.btn_confirm);
        this.rightButton = view.findViewById(R.id.btn_cancel);
        this.startView = view.findViewById(R.id.tv_start);
        this.detailStartView = view.findViewById(R.id.tv_detail_start);
        this.timeView = view.findViewById(R.id.tv_time);
        this.distanceView = view.findViewById(R.id.tv_distance);
        this.packageNameView = view.findViewById(R.id.tv_package_name);
        this.enterpriseIcon = view.findViewById(R.id.Iv_enterprise);
        if (leftBtnBackgroundDrawableId != TYPE_NONE) {
            // Uses the deprecated drawable getters; the resource id comes from applyLeftDrawable.
            leftButton.setBackgroundDrawable(leftButton.getResources().getDrawable(leftBtnBackgroundDrawableId));
        }
    }

    /**
     * Declared to throw Exception to fit an RxJava Consumer. With leftBtnText "Accept" and a tick
     * of 3, the left button reads "Accept (3)"; with an empty left text it shows the right text
     * without a number.
     */
    private void updateCountdownText(Integer seconds) throws Exception {
        if (rightCountDown) {
            if (rightButton != null) {
                // When counting on the right, an empty right text blanks the button; otherwise the
                // value is appended, as in "Decline (3)".
                rightButton.setText(TextUtils.isEmpty(rightBtnText) ? ""
                        : rightBtnText + " (" + seconds + ")");
            }
        } else {
            if (leftButton != null) {
                leftButton.setText(TextUtils.isEmpty(leftBtnText) ? rightBtnText : leftBtnText + " (" + seconds + ")");
            }
        }
        // The tick listener receives every countdown value, whichever button shows it.
        if (null != timeListener) {
            timeListener.onTick(seconds);
        }
    }

    /**
     * Runs as the RxJava Action on countdown completion, so the listener is notified before the
     * dialog closes; a dismiss after state saving does not throw.
     */
    private void onCountdownComplete() throws Exception {
        if (null != completeListener) {
            completeListener.onComplete();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Both factories put the left text key even when the text is null, so populateViews always
     * finds it and keeps the left button visible.
     */
    private static CharterReservationDialog createWithLeftBtn(String title, String leftBtnText,
                                                              int counter, boolean cancel,
                                                              OrderDetailPushEntity orderDetailPush) {
        CharterReservationDialog fragment = new CharterReservationDialog();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(LEFT_BTN_TEXT_KEY, leftBtnText);
        args.putInt(COUNTER_KEY, counter);
        args.putBoolean(IS_CANCEL_KEY, cancel);
        args.putParcelable(ORDER_DETAIL_PUSH_KEY, orderDetailPush);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The only factory that stores a right-button text, which is what keeps the right button
     * visible in populateViews.
     */
    private static CharterReservationDialog createWithRightBtn(String title, String leftBtnText,
                                                              String rightBtnText, int counter,
                                                              boolean cancel,
                                                              OrderDetailPushEntity orderDetailPush) {
        CharterReservationDialog fragment = new CharterReservationDialog();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(RIGHT_BTN_TEXT_KEY, rightBtnText);
        args.putString(LEFT_BTN_TEXT_KEY, leftBtnText);
        args.putInt(COUNTER_KEY, counter);
        args.putBoolean(IS_CANCEL_KEY, cancel);
        args.putParcelable(ORDER_DETAIL_PUSH_KEY, orderDetailPush);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires arguments set by a factory and a non-null order entity; both are read without
     * checks.
     */
    private void populateViews() {
        String title = getArguments().getString(TITLE_KEY);
        // An empty or missing title hides the title view instead of showing blank text.
        if (TextUtils.isEmpty(title)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setText(title);
        }

        OrderDetailPushEntity orderDetailPush = getArguments().getParcelable(ORDER_DETAIL_PUSH_KEY);
        timeView.setText(DateUtil.formatTime(orderDetailPush.getDepartTime()));
        startView.setText(orderDetailPush.getOriginAddress());
        detailStartView.setText(orderDetailPush.getOriginDetailAddress());
        packageNameView.setText(orderDetailPush.packageName);


        if (getArguments().containsKey(LEFT_BTN_TEXT_KEY)) {
            leftBtnText = getArguments().getString(LEFT_BTN_TEXT_KEY);
            // Runs after bindViews, so a caller-given drawable replaces the background shape set
            // there.
            if (leftBtnDrawableId != 0) {
                leftButton.setBackgroundResource(leftBtnDrawableId);
            }
            // Sets plain text first; a running countdown later rewrites it with the remaining
            // seconds.
            leftButton.setText(leftBtnText);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        // The enterprise icon is shown only when typeEnt equals 2 and hidden for every other
        // value.
        if (orderDetailPush.typeEnt == 2) {
            enterpriseIcon.setVisibility(View.VISIBLE);
        } else {
            enterpriseIcon.setVisibility(View.GONE);
        }
        if (getArguments().containsKey(RIGHT_BTN_TEXT_KEY)) {
            rightBtnText = getArguments().getString(RIGHT_BTN_TEXT_KEY);
            rightButton.setText(rightBtnText);
        } else {
            rightButton.setVisibility(View.GONE);
        }

        // An empty distance clears the text without changing visibility; otherwise it shows, for
        // example, "距您3.2km" for a distance of "3.2".
        if (TextUtils.isEmpty(orderDetailPush.getDistance())) {
            distanceView.setText("");
        } else {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText("距您" + orderDetailPush.getDistance() + "km");
        }
        // The countdown starts only here, during onCreateView, so recreating the view starts a
        // fresh one; a counter of 0 keeps the dialog open until a tap or cancel.
        int counter = getArguments().getInt(COUNTER_KEY, TYPE_NONE);
        if (counter != TYPE_NONE) {
            countDownDisposable = RxCountDownUtil.countDown(counter)
                    .doOnNext(seconds -> updateCountdownText(seconds))
                    .doOnComplete(() -> onCountdownComplete())
                    .subscribe();
        }
    }

    /**
     * Stores the resource id only; bindViews applies it once the button exists.
     */
    private void applyLeftDrawable() {
        this.leftBtnBackgroundDrawableId = com.t3.car.driver.base.lib.R.drawable.shape_route_bottom_radius_left_right;
    }

    private void setupListeners() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onConfigurationUpdated() {
        // Whether back press and outside taps close the dialog comes from the cancel flag in the
        // arguments; a missing flag reads as false.
        getDialog().setCancelable(getArguments().getBoolean(IS_CANCEL_KEY));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 90% of the screen width, truncated, for example 1080 px gives 972 px; the
        // height keeps its current value.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a dialog the fragment stops acting as one, so DialogFragment does not try to
        // attach the view to a dialog.
        if (getDialog() == null)
            setShowsDialog(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        // Fast repeated taps are recorded for analytics but trigger neither callbacks nor a
        // dismiss.
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        // The left button carries the btn_confirm id and the right button btn_cancel, as bound in
        // bindViews; each runs its callback first and then dismisses.
        if (id == R.id.btn_confirm) {
            if (leftClickCallback != null) {
                leftClickCallback.onLeftClick();
            }
            dismissAllowingStateLoss();
        }else if (id == R.id.btn_cancel) {
            if (rightClickCallback != null) {
                rightClickCallback.onRightClick();
            }
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_charter_reservation, container, false);
        bindViews(view);
        setupListeners();
        // Runs last because it fills views and starts the countdown, which needs the bound
        // buttons.
        populateViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears only if the container was not disposed; a disposed container would throw away
        // anything added to it anyway.
        if (!disposables.isDisposed()){
            disposables.clear();
        }
        super.onDestroyView();
        // Stops the countdown so neither ticks nor the completion dismiss reach a destroyed view.
        RxUtil.dispose(countDownDisposable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window sizing and cancel behaviour are applied each time the fragment starts.
        onConfigurationUpdated();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Avoids the exception a plain commit throws after the host saved its state, accepting
        // that the addition may be lost on restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Setters below are called by the Builder right after creation and before show, so they are in
     * place before onCreateView runs.
     */
    public void setRightClickCallback(RightClickCallBack rightClickCallback) {
        this.rightClickCallback = rightClickCallback;
    }

    public void setCompleteListener(IOnCounterCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setTimeListener(IOnCounterTimeListener timeListener) {
        this.timeListener = timeListener;
    }

    public void setRightCountDown(boolean rightCountDown) {
        this.rightCountDown = rightCountDown;
    }
}
