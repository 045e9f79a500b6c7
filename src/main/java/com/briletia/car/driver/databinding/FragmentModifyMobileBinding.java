/*
 * Base binding for the fragment_modify_mobile layout. It exposes the bound child views as final
 * fields, holds the view model as a bindable field, and offers static factories that inflate the
 * layout or bind an existing view. Every factory routes through ViewDataBinding, which looks up
 * the concrete binding for the layout, and setViewModel is left to that concrete class.
 */
package com.briletia.car.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.R;
import com.briletia.car.driver.login.v2.fragment.ModifyMobileViewModel;
import com.briletia.car.driver.login.weight.MyEditText;
import com.briletia.lib.view.HeadView;

public abstract class FragmentModifyMobileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnComplainSubmit;

  @NonNull
  public final MyEditText etLoginPhone;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final AppCompatTextView tvModifyMobileTitle;

  /**
   * Read by getViewModel and written by the subclass's setViewModel; it may be null.
   */
  @Bindable
  public ModifyMobileViewModel mViewModel;

  public FragmentModifyMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btComplainSubmit, MyEditText etLoginPhone, HeadView headView,
      AppCompatTextView tvModifyMobileTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplainSubmit = btComplainSubmit;
    this.etLoginPhone = etLoginPhone;
    this.headView = headView;
    this.tvModifyMobileTitle = tvModifyMobileTitle;
  }

  /**
   * In FragmentModifyMobileBindingImpl this also marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ModifyMobileViewModel viewModel);

  @Nullable
  public ModifyMobileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentModifyMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and inflates without a parent, so the root is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentModifyMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentModifyMobileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_modify_mobile,
        null, false, component);
  }

  @NonNull
  public static FragmentModifyMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentModifyMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the mapper returns a binding of this type for this layout id.
    return (FragmentModifyMobileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_modify_mobile,
        root, attachToRoot, component);
  }

  public static FragmentModifyMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifyMobileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binding an existing view requires its tag to match this layout, otherwise
    // DataBinderMapperImpl throws.
    return (FragmentModifyMobileBinding) ViewDataBinding.bind(component, view, R.layout.fragment_modify_mobile);
  }
}
