/*
 * Declares the view holder for the living check layout. It holds final references to a button, a
 * check box, a header view and six text views, and has no bindable variables. The inflate and bind
 * factories all resolve against R.layout.activity_living_check and leave inflation and subclass
 * selection to the ViewDataBinding base class.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.lib.view.HeadView;
import com.briletia.taxidriver.home.R;

/**
 * Binding for the activity_living_check layout.
 * 活体检测
 */
public abstract class ActivityLivingCheckBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton checkButton;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final TextView dotText;

  @NonNull
  public final TextView tipText1;

  @NonNull
  public final TextView tipText2;

  @NonNull
  public final TextView tipText3;

  @NonNull
  public final TextView tvTip4;

  @NonNull
  public final TextView tvTip5;

  /**
   * Parameters arrive positionally from the implementing subclass, and several are renamed on
   * assignment (btnCheck to checkButton, tvDot to dotText, tvTip1 to tipText1). Keep both sides in
   * the same order when editing.
   */
  public ActivityLivingCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCheck, HeadView headView, AppCompatCheckBox ivCheck, TextView tvDot,
      TextView tvTip1, TextView tvTip2, TextView tvTip3, TextView tvTip4, TextView tvTip5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkButton = btnCheck;
    this.headView = headView;
    this.ivCheck = ivCheck;
    this.dotText = tvDot;
    this.tipText1 = tvTip1;
    this.tipText2 = tvTip2;
    this.tipText3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.tvTip5 = tvTip5;
  }

  @NonNull
  public static ActivityLivingCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivingCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivingCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and builds its registered binding. The root and
    // attachToRoot arguments behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityLivingCheckBinding>inflateInternal(inflater, R.layout.activity_living_check, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLivingCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityLivingCheckBinding>inflateInternal(inflater, R.layout.activity_living_check, null, false, component);
  }

  public static ActivityLivingCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLivingCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id, hence the cast.
    return (ActivityLivingCheckBinding)bind(component, view, R.layout.activity_living_check);
  }
}
