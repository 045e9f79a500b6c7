/*
 * Builds and shows a modal dialog with a title, scrollable content, an optional tip, title image
 * and custom view, a left confirm button, a right cancel button and an optional countdown. Title,
 * button texts, countdown length and cancelability travel in the arguments Bundle from the two
 * factory methods. Every other setting is a plain field that must be set before the view is
 * created. When the view is created, initView finds the views, bindClickListeners wires the
 * buttons, and bindData applies the arguments and fields and starts the countdown. onStart sizes
 * and dims the window, and onDestroyView disposes the countdown. The nested Builder collects all
 * settings, and build() creates and shows the dialog in one call.
 */
package com.briletia.lib.common.dialog;

import app.common.RxTimerUtil;
import app.common.RxUtils;
import app.common.TextHelper;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.base.BaseDialogFragment;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import me.jessyan.autosize.internal.CancelAdapt;

public class CounterBaseDialog extends BaseDialogFragment implements View.OnClickListener, CancelAdapt {
  public static final String TAG = "CounterBaseDialog";

  /**
   * A counter of 0 means no countdown is started in bindData.
   */
  public static final int DEFAULT_VALUE = 0;
  public static final String KEY_TITLE = "title";
  public static final String KEY_CONTENT = "content";
  public static final String KEY_CONTENT_NOT_BOLD = "key_content_not_bold";
  /**
   * Throughout, "right" is the cancel button and "left" the confirm button.
   */
  public static final String KEY_RIGHT_BTN_TEXT = "rightBtnText";
  public static final String KEY_LEFT_BTN_TEXT = "leftBtnText";
  public static final String KEY_COUNTER = "counter";
  public static final String KEY_IS_CANCEL = "isCancel";
  public static final String KEY_RIGHT_BTN_TEXT_COLOR = "rightBtnTextColor";
  public static final String KEY_RIGHT_BTN_WEIGHT = "rightBtnWeight";
  public AppCompatButton confirmButton, cancelButton;
  public TextView titleView, contentView, tipView;
  public OnConfirmListener confirmListener;
  public OnCancelListener cancelListener;
  public ImageView titleImage;
  public Disposable countdownDisposable;
  public OnCountdownListener countdownListener;
  public String tip, cancelText, confirmText;
  /**
   * -1 keeps the gravity from the layout; any other value is passed to TextView.setGravity.
   */
  public int contentGravity = -1;
  /**
   * Holds a color resource id, not a color value, because bindData resolves it with
   * getResources().getColor; -1 means unset.
   */
  public int contentTextColor = -1;
  public LinearLayout customParent;
  public View customView;
  public int confirmBackgroundRes, cancelBackgroundRes;
  /**
   * Chooses which button shows the remaining seconds: the cancel button when true, otherwise the
   * confirm button.
   */
  public boolean countdownOnCancel;
  /**
   * When true, countdown ticks leave the button text unchanged, but the countdown still runs and
   * still finishes.
   */
  public boolean countdownTextHidden;
  public boolean delayedDim = false;
  /**
   * When true, the dialog dismisses itself once the countdown completes.
   */
  public boolean dismissOnCountdown = true;
  public boolean cancelEnabled = true;
  public boolean confirmEnabled = true;
  public CharSequence content = null;
  public int titleImageRes;
  /**
   * Applied in initView, so confirmBackgroundRes and the disabled background set later in bindData
   * take precedence over it.
   */
  public int defaultConfirmBackgroundRes;
  public float widthScale = 0.9f;
  /**
   * Title text color (a color value, not a resource id); null keeps the layout's color.
   */
  public Integer titleColor;
  public boolean hideTitle;

  /**
   * Notified once, after the first global layout pass of the inflated root view.
   */
  public OnViewLaidOutListener layoutListener;
  /**
   * Framework-level listeners, separate from the OnCancelListener interface that the cancel button
   * triggers.
   */
  public DialogInterface.OnCancelListener onCancelListener;
  public DialogInterface.OnDismissListener onDismissListener;

  @Override
  public void onCancel(@NonNull DialogInterface dialog) {
    // The superclass runs first, and the registered listener is told afterwards.
    super.onCancel(dialog);
    if (onCancelListener != null) {
      onCancelListener.onCancel(dialog);
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    if (onDismissListener != null) {
      onDismissListener.onDismiss(dialog);
    }
  }

  /**
   * Stores no right-button text, so bindData hides the cancel button. The left-button key is
   * always stored, even when confirmText is null, so the confirm button stays visible.
   */
  public static CounterBaseDialog createSimpleDialog(String title, String confirmText, int counter, boolean isCancel, boolean isContentNotBold) {
    CounterBaseDialog dialog = new CounterBaseDialog();
    Bundle arguments = new Bundle();
    arguments.putString(KEY_TITLE, title);
    arguments.putBoolean(KEY_CONTENT_NOT_BOLD, isContentNotBold);
    arguments.putString(KEY_LEFT_BTN_TEXT, confirmText);
    arguments.putInt(KEY_COUNTER, counter);
    arguments.putBoolean(KEY_IS_CANCEL, isCancel);
    dialog.setArguments(arguments);
    return dialog;
  }

  /**
   * Always stores the right-button text, text color and weight keys. bindData treats a color or
   * weight of 0 as "not set" and uses cancelTextColor as a color value.
   */
  public static CounterBaseDialog createCustomDialog(String title, String confirmText, String cancelText, @ColorRes int cancelTextColor, float cancelWeight,
                                                     int counter, boolean isCancel, boolean isContentNotBold) {
    CounterBaseDialog dialog = new CounterBaseDialog();
    Bundle arguments = new Bundle();
    arguments.putString(KEY_TITLE, title);
    arguments.putBoolean(KEY_CONTENT_NOT_BOLD, isContentNotBold);
    arguments.putString(KEY_RIGHT_BTN_TEXT, cancelText);
    arguments.putString(KEY_LEFT_BTN_TEXT, confirmText);
    arguments.putInt(KEY_COUNTER, counter);
    arguments.putBoolean(KEY_IS_CANCEL, isCancel);
    arguments.putInt(KEY_RIGHT_BTN_TEXT_COLOR, cancelTextColor);
    arguments.putFloat(KEY_RIGHT_BTN_WEIGHT, cancelWeight);
    dialog.setArguments(arguments);
    return dialog;
  }

  /**
   * Like the other setters on the dialog, this only stores a field; it takes effect only if it is
   * called before onCreateView runs bindData.
   */
  public void setCancelBackgroundRes(@DrawableRes int cancelRes) {
    this.cancelBackgroundRes = cancelRes;
  }

  public void setCancelEnabled(boolean cancelEnabled) {
    this.cancelEnabled = cancelEnabled;
  }

  public void setCancelListener(OnCancelListener cancelListener) {
    this.cancelListener = cancelListener;
  }

  public void setCountdownOnCancel(boolean countdownOnCancel) {
    this.countdownOnCancel = countdownOnCancel;
  }

  public void setTip(String tip) {
    this.tip = TextHelper.format(tip);
  }

  public void setTitleImageRes(int titleImageRes) {
    this.titleImageRes = titleImageRes;
  }

  public void setCustomView(View customView) {
    this.customView = customView;
  }

  @Override
  public void onDialogConfigurationChanged() {
    if (getDialog() == null) {
      return;
    }
    Bundle arguments = getArguments();
    // Assumes the arguments were set by one of the factory methods; KEY_IS_CANCEL defaults to
    // false when it is absent.
    getDialog().setCancelable(arguments.getBoolean(KEY_IS_CANCEL));
    Window window = getDialog().getWindow();
    window.setGravity(Gravity.CENTER);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setDimAmount(0.7f);//设置背景模糊透明程度
    // With delayedDim, the dim is cleared and then restored 50 ms later through a post on
    // contentView. The dim amount set above is kept and only the flag is toggled.
    if (delayedDim) {
      getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      contentView.postDelayed(new Runnable() {
        @Override
        public void run() {
          // The dialog may have been dismissed within the 50 ms, so the delayed step does nothing
          // in that case.
          if (getDialog() == null) {
            return;
          }
          getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
      }, 50);
    }
    // Width is widthScale (90% unless the builder set another) of the screen width in pixels, e.g.
    // 1080 px gives 972 px; the current height is kept.
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width = (int) (dm.widthPixels * widthScale);
    getDialog().getWindow().setLayout(width, getDialog().getWindow().getAttributes().height);
  }

  public void dismissDialog() {
    // Allows state loss, so it does not throw when it is called after the host has saved its
    // state.
    dismissAllowingStateLoss();
  }

  /**
   * 初始化控制
   *
   * @param view 布局
   */
  public final void initView(final View view) {
    // Must run before bindClickListeners and bindData, which both use the views it looks up here.
    titleView = view.findViewById(R.id.tv_title);
    contentView = view.findViewById(R.id.tv_content);
    contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    confirmButton = view.findViewById(R.id.btn_confirm);
    cancelButton = view.findViewById(R.id.btn_cancel);
    tipView = view.findViewById(R.id.tv_tip);
    titleImage = view.findViewById(R.id.iv_title);
    customParent = view.findViewById(R.id.ll_custom_parent);

    // A value of 0 means the Builder's one-button path did not call setDefaultConfirmBackground.
    if (defaultConfirmBackgroundRes != 0) {
      confirmButton.setBackgroundDrawable(confirmButton.getResources().getDrawable(defaultConfirmBackgroundRes));
    }
    // Lets callers measure the laid-out view, for example its height, once it has been sized.
    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if (layoutListener != null) {
          layoutListener.onViewLaidOut(view);
        }

        // Removing itself keeps the callback to the first layout pass only; without this, every
        // later relayout would call layoutListener again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
  }

  /**
   * Empty or null content hides the content view in bindData.
   */
  public void setContent(CharSequence content) {
    this.content = content;
  }

  public void setContentGravity(int gravity) {
    this.contentGravity = gravity;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // If no dialog was created, the fragment stops acting as a dialog, so the framework does not
    // try to attach the view to one.
    if (getDialog() == null) {
      setShowsDialog(false);
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // A rapid repeat tap is still reported to analytics but triggers no listener and no dismiss.
    if (AppExtKt.isFastClick(v)) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    int id = v.getId();
    if (id == R.id.btn_confirm) {
      if (confirmListener != null) {
        confirmListener.onConfirm();
      }
      // The listener runs before the dismiss, so it still sees the dialog as added.
      dismissAllowingStateLoss();
    } else if (id == R.id.btn_cancel) {
      if (cancelListener != null) {
        cancelListener.onCancel();
      }
      dismissAllowingStateLoss();
    }
    // Each handled click is reported to analytics after its action.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Uses getDialog(), so this expects the fragment to be shown as a dialog.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.dialog_base, container, false);
    // The order matters: the views must be found before listeners are bound and data is applied.
    initView(view);
    bindClickListeners();
    bindData();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops the countdown so that ticks no longer touch the buttons of a destroyed view.
    RxUtils.dispose(countdownDisposable);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Window flags and size are applied here because the dialog window exists by onStart.
    onDialogConfigurationChanged();
  }

  public void setConfirmBackgroundRes(@DrawableRes int confirmBackgroundRes) {
    this.confirmBackgroundRes = confirmBackgroundRes;
  }

  /**
   * 数据绑定
   */
  public final void bindData() {
    // Runs inside onCreateView, so every field setter must be called before the dialog is shown.
    Bundle arguments = getArguments();
    String title = arguments.getString(KEY_TITLE);
    // An empty or missing title, or hideTitle, hides the title row.
    if (TextUtils.isEmpty(title) || hideTitle) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setText(title);
      if (titleColor != null) {
        titleView.setTextColor(titleColor);
      }
    }

    // A not-bold flag sets the content to normal weight and forces the title to bold.
    if (arguments.getBoolean(KEY_CONTENT_NOT_BOLD, false)) {
      contentView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
    if (TextUtils.isEmpty(content)) {
      contentView.setVisibility(View.GONE);
    } else {
      contentView.setText(content);
      // The -1 sentinels leave the layout's gravity and text color unchanged.
      if (contentGravity != -1) {
        contentView.setGravity(contentGravity);
      }
      if (contentTextColor != -1) {
        contentView.setTextColor(getResources().getColor(contentTextColor));
      }
    }

    // The tip view is made visible only here, when there is tip text.
    if (!TextUtils.isEmpty(tip)) {
      tipView.setVisibility(View.VISIBLE);
      tipView.setText(tip);
    }

    // 0 means no image; the image is set as the view's background, not its source.
    if (titleImageRes != 0) {
      titleImage.setVisibility(View.VISIBLE);
      titleImage.setBackgroundResource(titleImageRes);
    }

    // Presence of the key, not its value, decides whether the button is shown. The factory methods
    // always store it, so the confirm text may be null while the button is visible.
    if (arguments.containsKey(KEY_LEFT_BTN_TEXT)) {
      confirmText = arguments.getString(KEY_LEFT_BTN_TEXT);
      // The background precedence is the default from initView, then confirmBackgroundRes, then
      // the disabled drawable when confirmEnabled is false.
      if (confirmBackgroundRes != 0) {
        confirmButton.setBackgroundResource(confirmBackgroundRes);
      }
      confirmButton.setText(confirmText);
      confirmButton.setEnabled(confirmEnabled);
      if (!confirmEnabled) {
        confirmButton.setBackgroundResource(R.drawable.shape_route_bottom_radius_left_unnormal);
      }
    } else {
      confirmButton.setVisibility(View.GONE);
    }

    // Only createCustomDialog stores this key, so one-button dialogs hide the cancel button.
    if (arguments.containsKey(KEY_RIGHT_BTN_TEXT)) {
      if (cancelBackgroundRes != 0) {
        cancelButton.setBackgroundResource(cancelBackgroundRes);
      }

      if (arguments.containsKey(KEY_RIGHT_BTN_TEXT_COLOR)) {
        int colorInt = arguments.getInt(KEY_RIGHT_BTN_TEXT_COLOR, 0);
        // 0 is the Builder's default and is treated as "no color given", so black with zero alpha
        // can't be requested.
        if (colorInt != 0) {
          cancelButton.setTextColor(colorInt);
        }
      }

      if (arguments.containsKey(KEY_RIGHT_BTN_WEIGHT)) {
        float weight = arguments.getFloat(KEY_RIGHT_BTN_WEIGHT);
        // The same LayoutParams instance goes to both buttons, so they share the same weight; for
        // example, 1f on each gives both an equal share of the leftover space.
        if (weight != 0) {
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, weight);
          cancelButton.setLayoutParams(params);
          confirmButton.setLayoutParams(params);
        }
      }
      // Kept in a field so that countdown ticks and onCountdownFinished can rebuild the label.
      cancelText = arguments.getString(KEY_RIGHT_BTN_TEXT);
      cancelButton.setText(cancelText);
      cancelButton.setEnabled(cancelEnabled);
      if (!cancelEnabled) {
        cancelButton.setBackgroundResource(R.drawable.shape_route_bottom_radius_right_unnormal);
      }
    } else {
      cancelButton.setVisibility(View.GONE);
    }

    int counter = arguments.getInt(KEY_COUNTER, DEFAULT_VALUE);
    if (counter != DEFAULT_VALUE) {
      // The counter value is handed to RxTimerUtil. Each emission relabels a button, and
      // completion calls onCountdownFinished. The Disposable is kept so that onDestroyView can
      // stop it.
      countdownDisposable = RxTimerUtil.intervalObservable(counter)
              .doOnNext(count -> updateCountdownText(count))
              .doOnComplete(() -> onCountdownFinished())
              .subscribe();
    }
    if (customView != null) {
      customParent.setVisibility(View.VISIBLE);
      // A View can have only one parent, so a custom view still attached elsewhere, for example
      // from an earlier showing, is detached before it is added here.
      if (customView.getParent() instanceof ViewGroup) {
        ((ViewGroup) customView.getParent()).removeView(customView);
      }
      customParent.addView(customView);
    }
  }

  public void setDelayedDim(boolean delayedDim) {
    this.delayedDim = delayedDim;
  }

  /**
   * Builds labels as text plus the count in seconds; for example, confirmText "OK" and count 5
   * give "OK (5s)".
   */
  private void updateCountdownText(Integer counter) throws Exception {
    if (countdownOnCancel) {
      if (cancelButton != null && !countdownTextHidden) {
        // An empty cancel text clears the button label instead of showing the count alone.
        cancelButton.setText(TextUtils.isEmpty(cancelText) ? "" : (cancelText + " (" + counter + "s)"));
      }

    } else {
      if (confirmButton != null && !countdownTextHidden) {
        // An empty confirm text falls back to the cancel text without a count.
        confirmButton.setText(TextUtils.isEmpty(confirmText) ? cancelText : (confirmText + " (" + counter + "s)"));
      }
    }
  }

  public void setCountdownTextHidden(boolean countdownTextHidden) {
    this.countdownTextHidden = countdownTextHidden;
  }

  /**
   * Runs when the interval completes. The listener is notified first, then the dialog is
   * optionally dismissed.
   */
  private void onCountdownFinished() throws Exception {
    if (countdownListener != null) {
      countdownListener.onCountdownFinished();
    }
    if (dismissOnCountdown) {
      dismissAllowingStateLoss();
    }
    // Both buttons get their plain text back and are enabled again with the normal drawables. This
    // replaces any custom or disabled backgrounds set in bindData.
    cancelButton.setText(cancelText);
    cancelButton.setEnabled(true);
    cancelButton.setBackgroundResource(R.drawable.shape_route_bottom_radius_right);
    confirmButton.setText(confirmText);
    confirmButton.setEnabled(true);
    confirmButton.setBackgroundResource(R.drawable.shape_route_bottom_radius_left);
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // Every show call, including those from the Builder and showAgain, is routed through
    // showSafely.
    showSafely(manager, tag);
  }

  /**
   * Shows dialog again unless it is still added, e.g. after it was dismissed.
   */
  public void showAgain(FragmentManager manager, CounterBaseDialog dialog) {
    // Uses the given dialog, not this instance, and shows it under TAG.
    if (!dialog.isAdded()) {
      dialog.show(manager, TAG);
    }
  }

  public void setDismissOnCountdown(boolean dismissOnCountdown) {
    this.dismissOnCountdown = dismissOnCountdown;
  }

  /**
   * Receives the dialog's root view once it has been laid out.
   */
  public interface OnViewLaidOutListener {
    void onViewLaidOut(View rootView);
  }

  public final void setDefaultConfirmBackground() {
    // Used by the Builder's one-button path and read in initView, so it must be set before the
    // view is created.
    defaultConfirmBackgroundRes = R.drawable.shape_route_bottom_radius_left_right;
  }

  public void setConfirmEnabled(boolean confirmEnabled) {
    this.confirmEnabled = confirmEnabled;
  }

  /**
   * Collects settings in fields and copies them onto a new dialog in build(). It can also hold
   * back showing a dialog until its activity is resumed.
   */
  public static class Builder {

    /**
     * A weak reference, so the Builder does not keep a destroyed activity alive; it is set only by
     * attachLifecycle.
     */
    public WeakReference<FragmentActivity> activityRef;
    public FragmentManager fragmentManager;
    public String title;
    public boolean contentNotBold;
    public int counter;
    public boolean cancelable;
    /**
     * The latest dialog that showOrDefer held back; a later deferral replaces it.
     */
    public CounterBaseDialog pendingDialog;
    public OnViewLaidOutListener layoutListener;

    public int confirmBackgroundRes;
    public int cancelBackgroundRes;

    public String confirmText;
    public String cancelText;

    public int cancelTextColor;
    public float cancelWeight;

    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;
    public String tip;
    public boolean countdownOnCancel;
    public boolean countdownTextHidden;
    public OnCountdownListener countdownListener;
    public CharSequence content;
    public int contentGravity = -1;
    public int contentTextColor = -1;
    public boolean dismissOnCountdown = true;
    public int titleImageRes;
    public boolean cancelEnabled = true;
    public boolean confirmEnabled = true;
    public View customView;
    public boolean delayedDimFlag = false;
    /**
     * 0 by default, and build() copies it only when it is greater than 0.
     */
    public float widthScale;
    public Integer titleColor;
    public boolean hideTitle;
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;

    public Builder(Fragment fragment) {
      // A fragment host uses its child fragment manager, so the dialog is attached to that
      // fragment.
      fragmentManager = fragment.getChildFragmentManager();
    }

    public Builder(FragmentActivity activity) {
      fragmentManager = activity.getSupportFragmentManager();
    }

    public Builder setTip(String tip) {
      this.tip = TextHelper.format(tip);
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setTitleImageRes(int titleImageRes) {
      this.titleImageRes = titleImageRes;
      return this;
    }

    /**
     * @param titleColor a color value, e.g. from ContextCompat.getColor
     */
    public Builder setTitleColor(@ColorInt int titleColor) {
      this.titleColor = titleColor;
      return this;
    }

    public Builder setHideTitle(boolean hideTitle) {
      this.hideTitle = hideTitle;
      return this;
    }

    public Builder setLayoutListener(OnViewLaidOutListener layoutListener) {
      this.layoutListener = layoutListener;
      return this;
    }

    /**
     * The value is unboxed into a float, so null must not be passed.
     */
    public Builder setCancelWeight(Float cancelWeight) {
      this.cancelWeight = cancelWeight;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public Builder setContent(CharSequence content) {
      this.content = content;
      return this;
    }

    public Builder setContentGravity(int contentGravity) {
      this.contentGravity = contentGravity;
      return this;
    }

    /**
     * Expects a color resource id, resolved later by the dialog; -1 leaves the layout's color.
     */
    public Builder setContentTextColor(int contentTextColor) {
      this.contentTextColor = contentTextColor;
      return this;
    }

    /**
     * Countdown length passed to the dialog arguments; 0 disables the countdown.
     */
    public Builder setCounter(int counter) {
      this.counter = counter;
      return this;
    }

    public Builder setCustomView(View customView) {
      this.customView = customView;
      return this;
    }

    public Builder setDelayedDim(boolean delayedDimFlag) {
      this.delayedDimFlag = delayedDimFlag;
      return this;
    }

    public Builder setCountdownTextHidden(boolean countdownTextHidden) {
      this.countdownTextHidden = countdownTextHidden;
      return this;
    }

    public Builder setDismissOnCountdown(boolean dismissOnCountdown) {
      this.dismissOnCountdown = dismissOnCountdown;
      return this;
    }

    public Builder setContentNotBold(boolean contentNotBold) {
      this.contentNotBold = contentNotBold;
      return this;
    }

    public Builder setConfirmBackgroundRes(@DrawableRes int confirmBackgroundRes) {
      this.confirmBackgroundRes = confirmBackgroundRes;
      return this;
    }

    public Builder setConfirmEnabled(boolean confirmEnabled) {
      this.confirmEnabled = confirmEnabled;
      return this;
    }

    public Builder setConfirmText(String confirmText) {
      this.confirmText = confirmText;
      return this;
    }

    public Builder setConfirmListener(OnConfirmListener confirmListener) {
      this.confirmListener = confirmListener;
      return this;
    }

    public Builder setCountdownListener(OnCountdownListener countdownListener) {
      this.countdownListener = countdownListener;
      return this;
    }

    public Builder setCancelBackgroundRes(@DrawableRes int cancelBackgroundRes) {
      this.cancelBackgroundRes = cancelBackgroundRes;
      return this;
    }

    public Builder setCancelEnabled(boolean cancelEnabled) {
      this.cancelEnabled = cancelEnabled;
      return this;
    }

    public Builder setCancelText(String cancelText) {
      this.cancelText = cancelText;
      return this;
    }

    public Builder setCancelTextColor(@ColorInt int cancelTextColor) {
      this.cancelTextColor = cancelTextColor;
      return this;
    }

    public Builder setCancelListener(OnCancelListener cancelListener) {
      this.cancelListener = cancelListener;
      return this;
    }

    public Builder setCountdownOnCancel(boolean countdownOnCancel) {
      this.countdownOnCancel = countdownOnCancel;
      return this;
    }

    /**
     * Share of the screen width the dialog takes; 0 keeps the dialog's default.
     */
    public Builder setWidthScale(float widthScale) {
      this.widthScale = widthScale;
      return this;
    }

    // Shows a deferred dialog once the activity is resumed and cleans up when it is destroyed
    public DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
      @Override
      public void onDestroy(@NonNull LifecycleOwner owner) {
        clearPendingState();
      }

      @Override
      public void onResume(@NonNull LifecycleOwner owner) {
        if (pendingDialog != null) {
          showOrDefer(pendingDialog);
        }
      }
    };

    /**
     * Must be called before showOrDefer for deferral to happen; without it, activityRef is null
     * and showOrDefer shows at once.
     */
    public final void attachLifecycle(FragmentActivity activity) {
      if (activity == null) {
        return;
      }

      activityRef = new WeakReference<>(activity);
      activity.getLifecycle().addObserver(lifecycleObserver);
    }

    public final void showOrDefer(CounterBaseDialog dialog) {
      if (dialog == null) {
        return;
      }

      FragmentActivity activity = (activityRef != null) ? activityRef.get() : null;
      // A known activity that is not yet resumed, for example one that is paused or stopped,
      // causes the dialog to be stored, and the observer's onResume shows it later.
      if (activity != null && !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
        pendingDialog = dialog;
        return;
      }

      // Showing ends the deferral: the pending dialog is cleared and the observer removed, so
      // later resumes do not show it again.
      clearPendingState();
      dialog.show(fragmentManager, TAG);
    }

    public final void clearPendingState() {
      pendingDialog = null;
      if (activityRef == null) {
        return;
      }
      FragmentActivity activity = activityRef.get();
      // If the activity has been collected, the method returns here, and activityRef and the
      // observer are left as they are.
      if (activity == null) {
        return;
      }

      activityRef = null;
      activity.getLifecycle().removeObserver(lifecycleObserver);
    }

    public Builder setShowCountdown(boolean showCountdown) {
      // Inverted: showing the countdown means the countdown text is not hidden.
      return setCountdownTextHidden(!showCountdown);
    }

    // Left is the confirm button, right the cancel button.
    public Builder setLeftClickCallBack(LeftClickCallBack callBack) {
      // Adapts the callback to OnConfirmListener; null clears the listener.
      return setConfirmListener(callBack == null ? null : callBack::onLeftClick);
    }

    public Builder setRightClickCallBack(RightClickCallBack callBack) {
      return setCancelListener(callBack == null ? null : callBack::onRightClick);
    }

    /**
     * Called when the dialog is cancelled (back key or outside touch).
     */
    public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
      this.onCancelListener = listener;
      return this;
    }

    /**
     * Called whenever the dialog goes away, by any button or by cancel.
     */
    public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
      this.onDismissListener = listener;
      return this;
    }

    public CounterBaseDialog build() {
      // An empty or null cancel text selects the one-button layout.
      if (TextUtils.isEmpty(cancelText)) {
        CounterBaseDialog dialog = CounterBaseDialog.createSimpleDialog(title, confirmText, counter, cancelable, contentNotBold);
        // Gives the lone confirm button the background for both bottom corners.
        dialog.setDefaultConfirmBackground();
        dialog.setConfirmListener(confirmListener);
        dialog.setCountdownListener(countdownListener);
        dialog.setConfirmBackgroundRes(confirmBackgroundRes);
        dialog.setCountdownOnCancel(countdownOnCancel);
        dialog.setTip(tip);
        dialog.setTitleImageRes(titleImageRes);
        dialog.setContent(content);
        dialog.setCountdownTextHidden(countdownTextHidden);
        dialog.layoutListener = layoutListener;
        // Keeps the dialog's own 0.9 width share unless a positive scale was given.
        if (widthScale > 0) {
          dialog.widthScale = widthScale;
        }
        dialog.titleColor = titleColor;
        dialog.hideTitle = hideTitle;
        dialog.onCancelListener = onCancelListener;
        dialog.onDismissListener = onDismissListener;
        dialog.show(fragmentManager, TAG);
        return dialog;
      }

      // The two-button path also carries content gravity and color, delayed dim, enabled states,
      // dismiss-on-countdown and the custom view.
      CounterBaseDialog dialog = CounterBaseDialog.createCustomDialog(title, confirmText, cancelText, cancelTextColor, cancelWeight, counter, cancelable,
              contentNotBold);
      if (contentGravity != -1) {
        dialog.setContentGravity(contentGravity);
      }

      if (contentTextColor != -1) {
        dialog.setContentTextColor(contentTextColor);
      }

      if (delayedDimFlag) {
        dialog.setDelayedDim(true);
      }
      // Always copied, so the Builder's default of true matches the dialog's.
      dialog.setDismissOnCountdown(dismissOnCountdown);
      dialog.setCancelEnabled(cancelEnabled);
      dialog.setConfirmEnabled(confirmEnabled);
      dialog.setConfirmListener(confirmListener);
      dialog.setCancelListener(cancelListener);
      dialog.setCountdownListener(countdownListener);
      dialog.setConfirmBackgroundRes(confirmBackgroundRes);
      dialog.setCancelBackgroundRes(cancelBackgroundRes);
      dialog.setCountdownOnCancel(countdownOnCancel);
      dialog.setTip(tip);
      dialog.setTitleImageRes(titleImageRes);
      dialog.setContent(content);
      dialog.setCustomView(customView);
      dialog.setCountdownTextHidden(countdownTextHidden);
      dialog.layoutListener = layoutListener;
      if (widthScale > 0) {
        dialog.widthScale = widthScale;
      }
      dialog.titleColor = titleColor;
      dialog.hideTitle = hideTitle;
      dialog.onCancelListener = onCancelListener;
      dialog.onDismissListener = onDismissListener;
      // The dialog is shown here and also returned, so callers can keep it, for example for
      // showAgain.
      dialog.show(fragmentManager, TAG);

      return dialog;
    }
  }

  public interface LeftClickCallBack extends BaseDialogFragment.LeftClickCallBack {
  }

  public interface RightClickCallBack extends BaseDialogFragment.RightClickCallBack {
  }

  /**
   * Called when the confirm button is tapped, just before the dialog dismisses itself.
   */
  public interface OnConfirmListener {
    void onConfirm();
  }

  public interface OnCancelListener {
    void onCancel();
  }

  /**
   * Called when the countdown completes, before any automatic dismiss.
   */
  public interface OnCountdownListener {
    void onCountdownFinished();
  }

  public void setConfirmListener(OnConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  public final void bindClickListeners() {
    // Both buttons go through onClick, which tells them apart by view id.
    confirmButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
  }

  public void setCountdownListener(OnCountdownListener countdownListener) {
    this.countdownListener = countdownListener;
  }

  /**
   * Takes a color resource id, or -1 to keep the layout's color.
   */
  public void setContentTextColor(int contentTextColor) {
    this.contentTextColor = contentTextColor;
  }
}
