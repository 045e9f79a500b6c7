/*
 * Base binding for the fragment_online_driver_dialog layout, giving typed access to its buttons,
 * input field, constraint groups, images and text views and holding the bindable view model.
 * Instances come from the static inflate and bind factories, which go through ViewDataBinding and
 * the module's mapper, and setViewModel is supplied by the concrete subclass.
 */
package com.briletia.car.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.R;
import com.briletia.car.driver.login.dialog.OnlineDriverViewModel;
import com.briletia.car.driver.login.weight.MyEditText;

public abstract class FragmentOnlineDriverDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCall;

  @NonNull
  public final AppCompatButton btnCallWithEncryption;

  @NonNull
  public final AppCompatButton btnCallWithEncryption1;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final MyEditText etLocalPhoneNumber;

  /**
   * A constraint layout Group applies its visibility to every view it references, so these fields
   * show or hide several views at once.
   */
  @NonNull
  public final Group groupLocalPhoneNumber;

  @NonNull
  public final Group groupOtherDriverOnline;

  @NonNull
  public final Group groupSwitchPhoneNumber;

  @NonNull
  public final ImageView ivCallSlogan;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCallOnlineDriverHint;

  @NonNull
  public final TextView tvCallOnlineDriverHint1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDriverOnline;

  @NonNull
  public final TextView tvLocalPhoneNumber;

  @NonNull
  public final TextView tvSwitchLocalPhoneNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by getViewModel; it stays null until a view model is set.
   */
  @Bindable
  public OnlineDriverViewModel mViewModel;

  public FragmentOnlineDriverDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnCall, AppCompatButton btnCallWithEncryption,
      AppCompatButton btnCallWithEncryption1, AppCompatButton btnCancel,
      MyEditText etLocalPhoneNumber, Group groupLocalPhoneNumber, Group groupOtherDriverOnline,
      Group groupSwitchPhoneNumber, ImageView ivCallSlogan, ImageView ivClose,
      TextView tvCallOnlineDriverHint, TextView tvCallOnlineDriverHint1, TextView tvContent,
      TextView tvDriverOnline, TextView tvLocalPhoneNumber, TextView tvSwitchLocalPhoneNumber,
      TextView tvTitle) {
    // The local field count tells ViewDataBinding how many observable slots the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.btnCallWithEncryption = btnCallWithEncryption;
    this.btnCallWithEncryption1 = btnCallWithEncryption1;
    this.btnCancel = btnCancel;
    this.etLocalPhoneNumber = etLocalPhoneNumber;
    this.groupLocalPhoneNumber = groupLocalPhoneNumber;
    this.groupOtherDriverOnline = groupOtherDriverOnline;
    this.groupSwitchPhoneNumber = groupSwitchPhoneNumber;
    this.ivCallSlogan = ivCallSlogan;
    this.ivClose = ivClose;
    this.tvCallOnlineDriverHint = tvCallOnlineDriverHint;
    this.tvCallOnlineDriverHint1 = tvCallOnlineDriverHint1;
    this.tvContent = tvContent;
    this.tvDriverOnline = tvDriverOnline;
    this.tvLocalPhoneNumber = tvLocalPhoneNumber;
    this.tvSwitchLocalPhoneNumber = tvSwitchLocalPhoneNumber;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract; the object returned by the factories supplies it.
   */
  public abstract void setViewModel(@Nullable OnlineDriverViewModel viewModel);

  @Nullable
  public OnlineDriverViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOnlineDriverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default binding component, so the caller must attach the
    // root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineDriverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation goes through ViewDataBinding so the mapper picks the binding class for this layout
    // id, which the cast relies on.
    return (FragmentOnlineDriverDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_online_driver_dialog, null, false, component);
  }

  @NonNull
  public static FragmentOnlineDriverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; with a null root the layout
    // parameters from the XML root are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineDriverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentOnlineDriverDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_online_driver_dialog, root, attachToRoot, component);
  }

  public static FragmentOnlineDriverDialogBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; its tag must be
    // layout/fragment_online_driver_dialog_0, otherwise DataBinderMapperImpl throws.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnlineDriverDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOnlineDriverDialogBinding) ViewDataBinding.bind(component, view,
        R.layout.fragment_online_driver_dialog);
  }
}
