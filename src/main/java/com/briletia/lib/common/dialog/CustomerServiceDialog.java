/*
 * Shows a centered customer-service dialog with two buttons, one for online service and one for a
 * phone call. Its settings are packed into the fragment's argument Bundle by buildInstance,
 * reached either through newInstance or through CustomerServiceDialogBuilder.show(), which also
 * attaches the listeners. onCreateView inflates the layout, then initView finds the buttons and
 * bindClickListeners routes their clicks to onClick, and onStart sizes and styles the window. A
 * button click runs its listener, if one is set, and dismisses the dialog, after which onDismiss
 * notifies the DismissListener.
 */
package com.briletia.lib.common.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.base.BaseDialogFragment;

@Deprecated
public class CustomerServiceDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Bundle keys written by buildInstance; a reader must use the same constant to get a value
     * back.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CONTENT_NOT_BOLD = "key_content_not_bold";
    public static final String KEY_RIGHT_BTN_TEXT = "rightBtnText";
    public static final String DIALOG_TAG = "CustomerServiceDialog";
    public static final String KEY_LEFT_BTN_TEXT = "leftBtnText";
    public static final String KEY_IS_CANCEL = "isCancel";
    public static final String KEY_COUNTER = "counter";
    /**
     * Called from onClick before the dialog dismisses; when it is null the click only dismisses.
     */
    public OnlineCustomerListener onlineListener;
    public CallCustomerListener callListener;
    /**
     * Has no setter; the builder assigns it directly, and onDismiss calls it after the base
     * class's own dismiss handling.
     */
    private DismissListener dismissListener;
    public static final String KEY_RIGHT_BTN_TEXT_COLOR = "rightBtnTextColor";
    /**
     * Holds the value buildInstance receives as leftBtnWeight, which the builder fills from its
     * rightBtnWeight field.
     */
    public static final String KEY_RIGHT_BTN_WEIGHT = "rightBtnWeight";

    /**
     * Null until onCreateView has run initView.
     */
    public TextView onlineButton, callButton;

    public static final int DEFAULT_COLOR = 0;

    public interface OnlineCustomerListener {
        void onOnlineCustomer();
    }

    public interface CallCustomerListener {
        void onCallCustomer();
    }

    /**
     * Passes every argument unchanged to buildInstance.
     */
    public static CustomerServiceDialog newInstance(String title, String content,
                                                    String leftButtonText,
                                                    String rightBtnText, @ColorRes int rightBtnTextColor, float leftBtnWeight
            , int counter, boolean isCancel, boolean isContentNotBold
    ) {
        return buildInstance(title, content, leftButtonText,
                rightBtnText, rightBtnTextColor, leftBtnWeight
                , counter, isCancel, isContentNotBold);
    }

    /**
     * Keeping the values in fragment arguments rather than fields lets them come back when the
     * system recreates the fragment. The new instance has no listeners; callers set them
     * afterward, as the builder does.
     */
    public static CustomerServiceDialog buildInstance(String title, String content,
                                                      String leftButtonText,
                                                      String rightBtnText, @ColorRes int rightBtnTextColor, float leftBtnWeight
            , int counter, boolean isCancel, boolean isContentNotBold) {
        final CustomerServiceDialog customerServiceDialog = new CustomerServiceDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putBoolean(KEY_CONTENT_NOT_BOLD, isContentNotBold);
        bundle.putString(KEY_RIGHT_BTN_TEXT, rightBtnText);
        bundle.putString(KEY_LEFT_BTN_TEXT, leftButtonText);
        bundle.putInt(KEY_COUNTER, counter);
        bundle.putBoolean(KEY_IS_CANCEL, isCancel);
        bundle.putInt(KEY_RIGHT_BTN_TEXT_COLOR, rightBtnTextColor);
        bundle.putFloat(KEY_RIGHT_BTN_WEIGHT, leftBtnWeight);
        customerServiceDialog.setArguments(bundle);
        return customerServiceDialog;
    }

    /**
     * Needs the dialog, its window, the arguments and the activity to be present, which is why it
     * runs from onStart. The width is 90% of the screen width truncated to an int, so 1080 px
     * gives 972 px, while the height keeps the window's current layout height.
     */
    @Override
    public void onDialogConfigurationChanged() {
        getDialog().setCancelable(getArguments().getBoolean(KEY_IS_CANCEL));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setDimAmount(0.7f);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w = (int) (dm.widthPixels * 0.9);
        getDialog().getWindow().setLayout(w, getDialog().getWindow().getAttributes().height);
    }

    /**
     * dismissAllowingStateLoss does not throw IllegalStateException when the host's state is
     * already saved, unlike dismiss(), at the cost of that dismissal not being kept in saved
     * state.
     */
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    public void setOnlineListener(OnlineCustomerListener onlineListener) {
        this.onlineListener = onlineListener;
    }

    public void setCallListener(CallCustomerListener listener) {
        this.callListener = listener;
    }

    /**
     * Must follow initView; while the buttons are still null, setting listeners throws
     * NullPointerException.
     */
    public final void bindClickListeners() {
        onlineButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
    }

    public final void initView(View rootView) {
        onlineButton = rootView.findViewById(R.id.btn_online_customer);
        callButton = rootView.findViewById(R.id.btn_call_customer);
    }

    /**
     * With no dialog, setShowsDialog(false) makes the fragment act as an ordinary fragment instead
     * of placing its view in a dialog.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) {
            setShowsDialog(false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A click that isFastClick rejects is still reported to trackViewOnClick but runs no
        // listener and does not dismiss.
        if (AppExtKt.isFastClick(v)){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int resId = v.getId();
        // The dialog dismisses whether or not a listener is set; a click on any other view is only
        // tracked.
        if (resId == R.id.btn_online_customer) {
            if (onlineListener != null) {
                onlineListener.onOnlineCustomer();
            }
            dismissAllowingStateLoss();
        } else if (resId == R.id.btn_call_customer) {
            if (callListener != null) {
                callListener.onCallCustomer();
            }
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so this runs
        // before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated with attachToRoot false; the returned view is handed back to the
        // DialogFragment, which places it in the dialog.
        View rootView = inflater.inflate(R.layout.dialog_customer_service, container, false);
        initView(rootView);
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs for each dismissal, whether from a button click, dismissDialog, or a back press or
     * outside touch when cancelable.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        // super.onStart() shows the dialog, so window settings applied after it take effect on
        // every start, including after a configuration change.
        super.onStart();
        onDialogConfigurationChanged();
    }

    /**
     * Shows the dialog through the base class's safe show.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // The builder's show() arrives here with DIALOG_TAG as the tag.
        showSafely(manager, tag);
    }

    /**
     * Collects settings in public fields and builds the dialog only in show(). Unset fields keep
     * Java defaults, so without setCancelable(true) isCancel stays false and the dialog cannot be
     * closed by back press or outside touch.
     */
    public static class CustomerServiceDialogBuilder {
        public String title;
        public String content;
        public String leftBtnText;
        public OnlineCustomerListener onlineListener;
        public CallCustomerListener callListener;
        public DismissListener dismissListener;
        public String rightBtnText;
        public int rightBtnTextColor;
        public float rightBtnWeight;
        public boolean isCancel;
        public boolean keyContentNotBold;

        public int counter;

        public FragmentActivity activity;

        public CustomerServiceDialogBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * Listeners are attached before show() so they are in place once the buttons can be
         * clicked; the returned instance can later be closed with dismissDialog.
         */
        public CustomerServiceDialog show() {
            CustomerServiceDialog customerServiceDialog = newInstance(title, content, leftBtnText,
                    rightBtnText, rightBtnTextColor, rightBtnWeight, counter, isCancel, keyContentNotBold);
            customerServiceDialog.setOnlineListener(onlineListener);
            customerServiceDialog.setCallListener(callListener);
            customerServiceDialog.dismissListener = dismissListener;

            customerServiceDialog.show(activity.getSupportFragmentManager(), DIALOG_TAG);
            return customerServiceDialog;
        }

        public CustomerServiceDialogBuilder setCancelable(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        public CustomerServiceDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public CustomerServiceDialogBuilder setCounter(int counter) {
            this.counter = counter;
            return this;
        }


        public CustomerServiceDialogBuilder setContentNotBold(boolean contentNotBold) {
            keyContentNotBold = contentNotBold;
            return this;
        }

        public CustomerServiceDialogBuilder setLeftBtnText(String leftBtnText) {
            this.leftBtnText = leftBtnText;
            return this;
        }

        public CustomerServiceDialogBuilder setOnlineListener(OnlineCustomerListener onlineListener) {
            this.onlineListener = onlineListener;
            return this;
        }

        public CustomerServiceDialogBuilder setDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public CustomerServiceDialogBuilder setRightBtnText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public CustomerServiceDialogBuilder setRightBtnTextColor(@ColorInt int rightBtnTextColor) {
            this.rightBtnTextColor = rightBtnTextColor;
            return this;
        }

        public CustomerServiceDialogBuilder setCallListener(CallCustomerListener callListener) {
            this.callListener = callListener;
            return this;
        }

        public CustomerServiceDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Takes a boxed Float; passing null throws NullPointerException when it is unboxed into
         * the float field.
         */
        public CustomerServiceDialogBuilder setRightBtnWeight(Float rightBtnWeight) {
            this.rightBtnWeight = rightBtnWeight;
            return this;
        }
    }

    /**
     * Called from onDismiss with no arguments, after the base class has handled the dismissal.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
