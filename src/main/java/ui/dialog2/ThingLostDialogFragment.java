/*
 * Shows a bottom-sheet notice with a title, body text, a close icon and up to two text buttons,
 * created and shown through the nested builder. The builder copies texts and listeners onto a new
 * fragment and adds it to the activity's fragment manager. onCreateView inflates the layout and
 * onViewCreated binds texts and click handlers. onStart removes the background dim, makes the
 * dialog non-cancellable and sizes the sheet after layout. The close icon only dismisses, each
 * text button runs its optional listener and then dismisses, and lifecycle and click events are
 * also reported to the analytics helper.
 */
package ui.dialog2;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class ThingLostDialogFragment extends BottomSheetDialogFragment {

    /**
     * Tag under which build adds the fragment, so it can be found again in the fragment manager.
     */
    public static final String TAG = "ThingLostDialogFragment";
    public String leftText;
    public String rightText;
    public String title;
    public String content;
    /**
     * Assigned in bindViews from the inflated layout; null until onViewCreated has run.
     */
    public TextView leftView, rightView, titleView, contentView;
    public LostLeftClickListener leftListener;
    public LostRightClickListener rightListener;
    /**
     * Close icon; its handler dismisses without calling either listener.
     */
    public ImageView closeView;
    /**
     * Layout kept by onCreateView so bindViews can look up its children.
     */
    public View rootView;
    /**
     * Disposed in onDestroy when it has been set.
     */
    public Disposable disposable;
    public boolean cancelable;

    /**
     * Expects the view's parent to be the bottom sheet inside a CoordinatorLayout with a
     * BottomSheetBehavior; otherwise a cast fails. Setting the peek height to the content's
     * measured height lets the collapsed sheet show all of it, for example a 600 px layout peeks
     * at 600 px. Before layout the measured height is 0, which is why onStart posts this call. The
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

    public void setLeftListener(LostLeftClickListener listener) {
        this.leftListener = listener;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightListener(LostRightClickListener listener) {
        this.rightListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Needs bindViews to have run so closeView and both buttons are set. For every handler, a tap
     * for which AppExtKt.isFastClick returns true is only reported to analytics and does nothing
     * else. dismissAllowingStateLoss does not throw when the host has already saved its state.
     */
    public final void initListener() {
        closeView.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        leftView.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The listener runs before the dismissal; with no listener the button just closes the
            // sheet.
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
        // Texts and listeners come from the builder and do not survive recreation, so a restored
        // instance closes itself instead of showing a blank sheet with no callbacks.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Looks up five views and fills them from the builder values; a null title or content leaves
     * that text empty. A button whose text is null or empty is set to GONE, so it takes no space:
     * leftText "Cancel" with rightText null shows a single left button. The close icon is always
     * left as the layout defines it.
     */
    public final void bindViews() {
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        leftView = rootView.findViewById(R.id.tv_left);
        rightView = rootView.findViewById(R.id.tv_right);
        closeView = rootView.findViewById(R.id.iv_close);

        titleView.setText(this.title);
        contentView.setText(this.content);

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
        // Touch outside stays disabled for the dialog's life, since nothing here turns it back on;
        // onStart repeats the non-cancellable setting on each start.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the dialog fragment places the
        // returned view in its dialog itself.
        rootView = inflater.inflate(R.layout.fragment_dialog_lost_thing, container, false);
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
        // getDialog can be null when the fragment is not shown as a dialog; the window settings
        // are skipped then.
        if ((dialog = getDialog()) != null) {
            // A dim amount of 0 leaves the screen behind the sheet undimmed.
            dialog.getWindow().setDimAmount(0);
            // Passes false on every start regardless of the cancelable field, so the sheet closes
            // only through a dismissal such as the close icon or a button.
            dialog.setCancelable(false);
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

    public interface LostResultListener {
        void onResult(int result);
    }

    public interface LostCloseListener {
        void onClose();
    }

    /**
     * Argument-less callbacks: the builder stores them and the fragment calls them on the matching
     * button tap.
     */
    public interface LostRightClickListener {
        void onRightClick();
    }

    public interface LostLeftClickListener {
        void onLeftClick();
    }

    /**
     * Collects the settings; build then creates the fragment and shows it in one step.
     */
    public static class LostDialogBuilder {
        public boolean cancelable;
        public String leftText;
        public String rightText;
        public String title;
        public String content;
        public LostLeftClickListener leftListener;
        public LostRightClickListener rightListener;
        /**
         * Host whose support fragment manager receives the sheet.
         */
        public FragmentActivity activity;

        public LostDialogBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * Each call makes a new fragment and adds it under TAG, so calling build twice shows two
         * sheets. It copies the listeners, the button texts, the title and the content.
         * commitAllowingStateLoss lets this run after the activity has saved its state, at the
         * cost of the transaction not being restored. The commit is asynchronous, so the returned
         * fragment has no views yet.
         */
        public ThingLostDialogFragment build() {
            ThingLostDialogFragment dialog = new ThingLostDialogFragment();
            dialog.setLeftListener(this.leftListener);
            dialog.setRightListener(this.rightListener);
            dialog.setLeftText(this.leftText);
            dialog.setRightText(this.rightText);
            dialog.setTitle(this.title);
            dialog.setContent(this.content);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(dialog, TAG);
            transaction.commitAllowingStateLoss();
            return dialog;
        }

        public LostDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Setters return the builder so calls can be chained before build. Values set after build
         * do not reach the fragment, which was given them at build time.
         */
        public LostDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public LostDialogBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public LostDialogBuilder setLeftListener(LostLeftClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public LostDialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public LostDialogBuilder setRightListener(LostRightClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public LostDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
