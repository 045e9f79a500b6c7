/*
 * Shows a bottom-sheet confirmation with a title and up to two text buttons, created and shown
 * through the nested builder. The builder copies texts, listeners and the cancelable flag onto a
 * new fragment and adds it to the activity's fragment manager. onCreateView then inflates the
 * layout, onViewCreated binds the texts and click handlers, and onStart applies the cancelable
 * flag and sizes the sheet after layout. Either button runs its optional listener, then dismisses
 * the sheet, and lifecycle and click events are also reported to the analytics helper.
 */
package ui.dialog2;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.driver.security.R;

import io.reactivex.disposables.Disposable;

public class ThingLostConfirmDialogFragment extends BottomSheetDialogFragment {

    /**
     * Tag under which build adds the fragment, so it can be found again in the fragment manager.
     */
    public static final String TAG = "ThingLostConfirmDialogFragment";
    public String leftText;
    public String rightText;
    public String title;
    /**
     * Assigned in bindViews from the inflated layout; null until onViewCreated has run.
     */
    public TextView leftView, rightView, titleView;
    public ConfirmLeftClickListener leftListener;
    public ConfirmRightClickListener rightListener;
    /**
     * Layout kept by onCreateView so bindViews can look up its children.
     */
    public View rootView;
    /**
     * Disposed in onDestroy when it has been set.
     */
    public Disposable disposable;
    /**
     * Defaults to true; onStart copies it onto the dialog, overriding the non-cancellable setup
     * from onCreateDialog.
     */
    public boolean cancelable = true;

    /**
     * Expects the view's parent to be the bottom sheet inside a CoordinatorLayout with a
     * BottomSheetBehavior; otherwise a cast fails. Setting the peek height to the content's
     * measured height lets the collapsed sheet show all of it, for example a 480 px layout peeks
     * at 480 px. Before layout the measured height is 0, which is why onStart posts this call. The
     * transparent background leaves only the layout's own background visible.
     */
    public static void configureBottomSheet(View view) {
        View bottomSheet = (View) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        BottomSheetBehavior<View> bottomSheetBehavior =
                (BottomSheetBehavior<View>) params.getBehavior();
        bottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setCancelableFlag(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * The builder calls these before the fragment is added. Texts are read once in bindViews, but
     * listeners are read at click time, so a listener set later still takes effect while a text
     * set later does not reach the bound views.
     */
    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setLeftListener(ConfirmLeftClickListener listener) {
        this.leftListener = listener;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightListener(ConfirmRightClickListener listener) {
        this.rightListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Needs bindViews to have run so the button fields are set. A tap for which
     * AppExtKt.isFastClick returns true is only reported to analytics and does nothing else.
     * Otherwise the listener, if any, runs before the dismissal, and dismissAllowingStateLoss does
     * not throw when the host has already saved its state.
     */
    public final void initListener() {
        leftView.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (this.leftListener != null) {
                this.leftListener.onLeftClick();
            }
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        rightView.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (this.rightListener != null) {
                this.rightListener.onRightClick();
            }
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Binding must come first, since initListener attaches handlers to the views that bindViews
     * looks up.
     */
    public void initView() {
        bindViews();
        initListener();
    }

    @Override
    public boolean isCancelable() {
        return super.isCancelable();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Texts, listeners and the cancelable flag come from the builder and do not survive
        // recreation, so a restored instance closes itself instead of showing a blank sheet.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Looks up the three text views and fills them from the builder values; a null title leaves
     * the title empty. A button whose text is null or empty is set to GONE, so it takes no space:
     * leftText "" with rightText "OK" shows a single right button.
     */
    public final void bindViews() {
        titleView = rootView.findViewById(R.id.tv_title);
        leftView = rootView.findViewById(R.id.tv_left);
        rightView = rootView.findViewById(R.id.tv_right);

        titleView.setText(this.title);
        if (!TextUtils.isEmpty(leftText)) {
            leftView.setText(this.leftText);
            leftView.setVisibility(View.VISIBLE);
        } else {
            leftView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightView.setText(this.rightText);
            rightView.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.GONE);
        }

    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Starts non-cancellable. onStart applies the cancelable flag, but nothing here turns
        // touch-outside cancel back on.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the dialog fragment places the
        // returned view in its dialog itself.
        rootView = inflater.inflate(R.layout.fragment_confirm_lost_thing, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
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
    public void onStart() {
        super.onStart();
        LogExtKt.log(getClass().getName(), "onStart");

        Dialog dialog;
        // getDialog can be null when the fragment is not shown as a dialog; the flag is skipped
        // then.
        if ((dialog = getDialog()) != null) {
            // Applies the cancelable flag over what onCreateDialog set. This runs on every start.
            dialog.setCancelable(cancelable);
        }

        // size the bottom sheet to the content once it has been laid out
        final View view = getView();
        // onCreateView always returns the inflated layout, so getView is non-null here; posting
        // runs configureBottomSheet later on the main thread rather than inside onStart.
        view.post(() -> configureBottomSheet(view));
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because onCreateView has set rootView by now, which bindViews needs.
        initView();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public interface ConfirmResultListener {
        void onResult(int result);
    }

    public interface ConfirmCloseListener {
        void onClose();
    }

    /**
     * Argument-less callbacks: the builder stores them and the fragment calls them on the matching
     * button tap.
     */
    public interface ConfirmRightClickListener {
        void onRightClick();
    }

    public interface ConfirmLeftClickListener {
        void onLeftClick();
    }

    /**
     * Collects the settings; build then creates the fragment and shows it in one step.
     */
    public static class ConfirmDialogBuilder {
        /**
         * Defaults to true, matching the fragment's own default.
         */
        public boolean cancelable = true;
        public String leftText;
        public String rightText;
        public String title;
        public ConfirmLeftClickListener leftListener;
        public ConfirmRightClickListener rightListener;
        /**
         * Host whose support fragment manager receives the sheet.
         */
        public FragmentActivity activity;

        public ConfirmDialogBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * Each call makes a new fragment and adds it under TAG, so calling build twice shows two
         * sheets. commitAllowingStateLoss lets this run even after the activity has saved its
         * state, at the cost of the transaction not being restored. The commit is asynchronous, so
         * the returned fragment has no views yet and its view fields are still null.
         */
        public ThingLostConfirmDialogFragment build() {
            ThingLostConfirmDialogFragment dialog = new ThingLostConfirmDialogFragment();
            dialog.setLeftListener(this.leftListener);
            dialog.setRightListener(this.rightListener);
            dialog.setLeftText(this.leftText);
            dialog.setRightText(this.rightText);
            dialog.setTitle(this.title);
            dialog.setCancelableFlag(this.cancelable);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(dialog, TAG);
            transaction.commitAllowingStateLoss();
            return dialog;
        }

        /**
         * Setters return the builder so calls can be chained before build. Values set after build
         * do not reach the fragment, which was given them at build time.
         */
        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public ConfirmDialogBuilder setLeftListener(ConfirmLeftClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public ConfirmDialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public ConfirmDialogBuilder setRightListener(ConfirmRightClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
