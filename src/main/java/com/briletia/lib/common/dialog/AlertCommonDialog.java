/*
 * Shows a centered alert as a DialogFragment, with an optional title, content text and up to two
 * buttons. Title, content, button labels and cancelability go into the fragment arguments. Content
 * gravity and click callbacks are kept only in fields. The Builder gathers these values, creates
 * the fragment and shows it at once. onCreateView binds, wires and fills the views, and onStart
 * sizes the dialog window. The remaining overrides forward lifecycle events to the analytics
 * helper.
 */
package com.briletia.lib.common.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.t3.car.driver.base.lib.R;
import com.t3.common.utils.AppExtKt;

public class AlertCommonDialog extends DialogFragment implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;
    private RelativeLayout operatorLayout;
    /**
     * Also used as the fragment tag when the Builder shows the dialog.
     */
    public static final String TAG = AlertCommonDialog.class.getSimpleName();
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_LEFT_BTN_TEXT = "leftBtnText";
    private static final String KEY_RIGHT_BTN_TEXT = "rightBtnText";
    private static final String KEY_IS_CANCEL = "isCancel";

    private LeftClickCallBack leftCallBack;
    private RightClickCallBack rightCallBack;
    /**
     * Applied to the content view only when non-empty content was supplied.
     */
    private int contentGravity = Gravity.CENTER_HORIZONTAL;

    public static AlertCommonDialog newInstance(String title, String content, String leftBtnText,
                                                String rightBtnText, boolean isCancel) {
        return buildInstance(title, content, leftBtnText, rightBtnText, isCancel);
    }

    private void bindViews(View rootView) {
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        confirmView = rootView.findViewById(R.id.tv_accomplish);
        operatorLayout = rootView.findViewById(R.id.rl_operator);
    }

    /**
     * Stores every display value in the argument Bundle, which the fragment reads back in
     * populateViews and applyDialogWindowLayout.
     */
    private static AlertCommonDialog buildInstance(String title, String content, String leftBtnText,
                                                   String rightBtnText, boolean isCancel) {
        AlertCommonDialog alertCommonDialog = new AlertCommonDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_LEFT_BTN_TEXT, leftBtnText);
        args.putString(KEY_RIGHT_BTN_TEXT, rightBtnText);
        args.putBoolean(KEY_IS_CANCEL, isCancel);
        alertCommonDialog.setArguments(args);
        return alertCommonDialog;
    }

    /**
     * An empty title hides the title view. An empty content keeps the layout's text. A null button
     * label hides that button. When only one button remains it is centered, and when none remain
     * the whole button bar is hidden.
     */
    private void populateViews() {
        // Only the title lookup is guarded; an exception there is printed and the title view keeps
        // its layout state.
        try {
            String title = getArguments().getString(KEY_TITLE);
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String content = getArguments().getString(KEY_CONTENT);
        if (TextUtils.isEmpty(content)) {
            // Keeps the layout's own text and leaves contentGravity unapplied.
            contentView.setText(contentView.getText().toString());
        } else {
            contentView.setGravity(contentGravity);
            contentView.setText(content);
        }

        // Only null hides a button, so an empty label still shows an empty, clickable button.
        if (getArguments().getString(KEY_LEFT_BTN_TEXT) == null) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setText(getArguments().getString(KEY_LEFT_BTN_TEXT));
        }
        if (getArguments().getString(KEY_RIGHT_BTN_TEXT) == null) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setText(getArguments().getString(KEY_RIGHT_BTN_TEXT));
        }

        if (cancelView.getVisibility() == View.GONE && confirmView.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) confirmView.getLayoutParams();
            // A rule value of 0 removes ALIGN_PARENT_RIGHT, so CENTER_IN_PARENT can place the lone
            // confirm button in the middle.
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.setMargins(0, 0, 0, 0);
            confirmView.setLayoutParams(lp);
        } else if (cancelView.getVisibility() == View.VISIBLE
                && confirmView.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cancelView.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.setMargins(0, 0, 0, 0);
            cancelView.setLayoutParams(lp);
        } else if (cancelView.getVisibility() == View.GONE && confirmView.getVisibility() == View.GONE) {
            // With both buttons gone the dialog can only be closed by back or outside touch, if it
            // is cancelable.
            operatorLayout.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Sets the width to 80% of the screen, so a 1080 px wide screen gives 864 px. The height stays
     * at the window's current height. The background is made transparent so the layout's own shape
     * shows.
     */
    public void applyDialogWindowLayout() {
        getDialog().setCancelable(getArguments().getBoolean(KEY_IS_CANCEL));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels * 0.8);
        getDialog().getWindow().setLayout(width, getDialog().getWindow().getAttributes().height);
    }

    /**
     * Must be called before onCreateView, since populateViews reads it only there.
     */
    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    /**
     * The callback receives the button's label text at click time.
     */
    public void setLeftClickCallBack(LeftClickCallBack leftClickCallBack) {
        this.leftCallBack = leftClickCallBack;
    }

    public interface LeftClickCallBack {
        void onLeftClick(String text);
    }

    public void setRightClickCallBack(RightClickCallBack rightClickCallBack) {
        this.rightCallBack = rightClickCallBack;
    }

    public interface RightClickCallBack {
        void onRightClick(String text);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a dialog the fragment stops trying to show one, so it behaves as a plain
        // fragment.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A second quick tap is still reported to analytics but runs no callback and does not
        // dismiss.
        if(AppExtKt.isFastDoubleClick(view)){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            // The callback runs before dismiss, while the dialog is still showing.
            if (leftCallBack != null)
                leftCallBack.onLeftClick(cancelView.getText().toString());
            if (getDialog() != null) {
                dismiss();
            }
        } else if (id == R.id.tv_accomplish) {
            if (rightCallBack != null)
                rightCallBack.onRightClick(confirmView.getText().toString());
            if (getDialog() != null) {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The title feature must be removed before the window's content is set, so this comes
        // first. It assumes the fragment is showing as a dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_alert, container, false);
        // Views are bound first because setListeners and populateViews use the bound fields.
        bindViews(rootView);
        setListeners();
        populateViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, once the dialog window exists, so the size and cancelability are
        // re-applied each time.
        applyDialogWindowLayout();
    }

    /**
     * Defaults are not cancelable and content centered horizontally.
     */
    public static class Builder {
        private String title;
        private String content;
        private String leftBtnText;
        private String rightBtnText;
        private LeftClickCallBack leftClickCallBack;
        private RightClickCallBack rightClickCallBack;
        private boolean cancelable;
        private FragmentActivity activity;
        private int gravity = Gravity.CENTER_HORIZONTAL;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder leftButtonText(String leftBtnText) {
            this.leftBtnText = leftBtnText;
            return this;
        }

        public Builder leftClickCallBack(LeftClickCallBack leftClickCallBack) {
            this.leftClickCallBack = leftClickCallBack;
            return this;
        }

        public Builder rightButtonText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public Builder rightClickCallBack(RightClickCallBack rightClickCallBack) {
            this.rightClickCallBack = rightClickCallBack;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder gravity(int contentGravity) {
            this.gravity = contentGravity;
            return this;
        }

        /**
         * Creates the fragment, applies the settings kept outside the Bundle, and shows it
         * immediately. It returns the shown instance.
         */
        public AlertCommonDialog build() {
            AlertCommonDialog alertCommonDialog = AlertCommonDialog.newInstance(title, content, leftBtnText,
                    rightBtnText, cancelable);
            alertCommonDialog.setContentGravity(gravity);
            alertCommonDialog.setLeftClickCallBack(leftClickCallBack);
            alertCommonDialog.setRightClickCallBack(rightClickCallBack);
            alertCommonDialog.show(activity.getSupportFragmentManager(), TAG);
            return alertCommonDialog;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Commits even after the host has saved its state, instead of throwing; in that case the
        // dialog may not be restored later.
        ft.commitAllowingStateLoss();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each analytics override first calls the superclass and then reports the same lifecycle
        // event for this fragment.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}
