/*
 * Holds typed references to the views of the activity_order_setting layout, plus the bindable
 * OrderSettingViewModel. The constructor takes each view already found in the inflated layout and
 * stores it in a final field. setOrderSettingModel is left to the subclass that pushes model
 * values into those views. Every static inflate and bind method ends in ViewDataBinding with this
 * layout's ID, which reaches DataBinderMapperImpl and produces an ActivityOrderSettingBindingImpl.
 */
package com.briletia.taxiNewDriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.briletia.lib.view.HeadView;
import com.briletia.taxiNewDriver.R;
import com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel;

/**
 * Abstract because ActivityOrderSettingBindingImpl, which DataBinderMapperImpl constructs,
 * supplies the binding logic; callers hold this type.
 */
public abstract class ActivityOrderSettingBinding extends ViewDataBinding {
  /**
   * Five ConstraintLayout containers. The two turnOn ones are declared further down but are
   * assigned together with these in the constructor.
   */
  @NonNull
  public final ConstraintLayout ralriRoLayout;

  @NonNull
  public final ConstraintLayout bizLineLayout;

  @NonNull
  public final ConstraintLayout floatWindowLayout;

  @NonNull
  public final HeadView headView;

  /**
   * Four image views, assigned in the same order as their constructor parameters.
   */
  @NonNull
  public final AppCompatImageView graborderPromptImage;

  @NonNull
  public final AppCompatImageView miaodongImage;

  @NonNull
  public final AppCompatImageView modifyImage;

  @NonNull
  public final AppCompatImageView ordertypeUrlImage;

  @NonNull
  public final View autoGraborderLine;

  /**
   * Three RecyclerView lists; this class does not give them adapters.
   */
  @NonNull
  public final RecyclerView rvBizLine;

  @NonNull
  public final RecyclerView rvGetorderRecyclerview;

  @NonNull
  public final RecyclerView rvSendorderRecyclerview;

  /**
   * Five SwitchButton toggles from the kyleduo switch-button library.
   */
  @NonNull
  public final SwitchButton sbAppoint;

  @NonNull
  public final SwitchButton sbAppointOnService;

  @NonNull
  public final SwitchButton sbRalriRo;

  @NonNull
  public final SwitchButton sbGoHome;

  @NonNull
  public final SwitchButton sbOpenFloatWindow;

  /**
   * The text fields are mostly TextView; only ralriRoAllText and ralriRoAnyText are
   * AppCompatTextView.
   */
  @NonNull
  public final TextView addressChangeTipText;

  @NonNull
  public final TextView autoConditionsText;

  @NonNull
  public final AppCompatTextView ralriRoAllText;

  @NonNull
  public final AppCompatTextView ralriRoAnyText;

  @NonNull
  public final TextView autoGraborderText;

  @NonNull
  public final TextView getorderScopeInfoText;

  @NonNull
  public final TextView homeAddressText;

  @NonNull
  public final TextView preferSettingText;

  @NonNull
  public final TextView realInfoText;

  @NonNull
  public final TextView realorderSettingInfoText;

  @NonNull
  public final TextView sendorderScopeInfoText;

  @NonNull
  public final TextView settingOrdertypeText;

  @NonNull
  public final TextView titleAppointOrderText;

  @NonNull
  public final TextView titleFloatWindowText;

  @NonNull
  public final TextView titleHomeAddressText;

  @NonNull
  public final TextView titleHomeOrderText;

  @NonNull
  public final TextView titleOpenServingOrderText;

  @NonNull
  public final View viewAutoGraborder;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineHome;

  /**
   * Written by the subclass's setOrderSettingModel and read by getOrderSettingModel. Its BR name,
   * orderSettingModel, is id 14 in DataBinderMapperImpl.InnerBrLookup.
   */
  @Bindable
  public OrderSettingViewModel mOrderSettingModel;

  /**
   * Declared after the model field, but filled from the fourth and fifth constructor parameters.
   */
  @NonNull
  public final ConstraintLayout turnOnAppointLayout;

  @NonNull
  public final ConstraintLayout turnOnHomeOrderLayout;

  /**
   * Parameters are matched by position, and their order differs from the field declaration order,
   * so the subclass must pass views in exactly this order. Swapping two parameters of the same
   * type would still compile but would put the wrong view in each field.
   */
  public ActivityOrderSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRalriRoLayout, ConstraintLayout clBizlineLayout,
      ConstraintLayout clFloatWindowLayout, ConstraintLayout clTurnOnAppointLayout,
      ConstraintLayout clTurnOnHomeOrderLayout, HeadView headView,
      AppCompatImageView ivGraborderPrompt, AppCompatImageView ivMiaodong,
      AppCompatImageView ivModify, AppCompatImageView ivOrdertypeUrl, View lineAutograborder,
      RecyclerView rvBizLine, RecyclerView rvGetorderRecyclerview,
      RecyclerView rvSendorderRecyclerview, SwitchButton sbAppoint,
      SwitchButton sbAppointOnService, SwitchButton sbRalriRo, SwitchButton sbGoHome,
      SwitchButton sbOpenFloatWindow, TextView tvAddressChangeTip, TextView tvAutoConditions,
      AppCompatTextView tvRalriroAll, AppCompatTextView tvRalriroAny, TextView tvAutograborder,
      TextView tvGetorderScopeInfo, TextView tvHomeAddress, TextView tvPreferSetting,
      TextView tvRealInfo, TextView tvRealorderSettingInfo, TextView tvSendorderScopeInfo,
      TextView tvSettingOrdertype, TextView tvTitleAppointOrder, TextView tvTitleFloatWindow,
      TextView tvTitleHomeAddress, TextView tvTitleHomeOrder, TextView tvTitleOpenServingOrder,
      View viewAutoGraborder, View viewLine, View viewLineHome) {
    // Passes the component, the root view and _localFieldCount to ViewDataBinding; Java requires
    // this call before the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.ralriRoLayout = clRalriRoLayout;
    this.bizLineLayout = clBizlineLayout;
    this.floatWindowLayout = clFloatWindowLayout;
    this.turnOnAppointLayout = clTurnOnAppointLayout;
    this.turnOnHomeOrderLayout = clTurnOnHomeOrderLayout;
    this.headView = headView;
    this.graborderPromptImage = ivGraborderPrompt;
    this.miaodongImage = ivMiaodong;
    this.modifyImage = ivModify;
    this.ordertypeUrlImage = ivOrdertypeUrl;
    this.autoGraborderLine = lineAutograborder;
    this.rvBizLine = rvBizLine;
    this.rvGetorderRecyclerview = rvGetorderRecyclerview;
    this.rvSendorderRecyclerview = rvSendorderRecyclerview;
    this.sbAppoint = sbAppoint;
    this.sbAppointOnService = sbAppointOnService;
    this.sbRalriRo = sbRalriRo;
    this.sbGoHome = sbGoHome;
    this.sbOpenFloatWindow = sbOpenFloatWindow;
    this.addressChangeTipText = tvAddressChangeTip;
    this.autoConditionsText = tvAutoConditions;
    this.ralriRoAllText = tvRalriroAll;
    this.ralriRoAnyText = tvRalriroAny;
    this.autoGraborderText = tvAutograborder;
    this.getorderScopeInfoText = tvGetorderScopeInfo;
    this.homeAddressText = tvHomeAddress;
    this.preferSettingText = tvPreferSetting;
    this.realInfoText = tvRealInfo;
    this.realorderSettingInfoText = tvRealorderSettingInfo;
    this.sendorderScopeInfoText = tvSendorderScopeInfo;
    this.settingOrdertypeText = tvSettingOrdertype;
    this.titleAppointOrderText = tvTitleAppointOrder;
    this.titleFloatWindowText = tvTitleFloatWindow;
    this.titleHomeAddressText = tvTitleHomeAddress;
    this.titleHomeOrderText = tvTitleHomeOrder;
    this.titleOpenServingOrderText = tvTitleOpenServingOrder;
    this.viewAutoGraborder = viewAutoGraborder;
    this.viewLine = viewLine;
    this.viewLineHome = viewLineHome;
  }

  /**
   * The subclass stores the model in mOrderSettingModel; null is accepted.
   */
  public abstract void setOrderSettingModel(@Nullable OrderSettingViewModel orderSettingModel);

  /**
   * Returns the model last set, or null if setOrderSettingModel has not been called.
   */
  @Nullable
  public OrderSettingViewModel getOrderSettingModel() {
    return mOrderSettingModel;
  }

  @NonNull
  public static ActivityOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, with no parent and no attaching.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderSettingBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is not attached; the caller adds the returned root
    // view itself.
    return ViewDataBinding.<ActivityOrderSettingBinding>inflateInternal(inflater, com.briletia.taxiNewDriver.R.layout.activity_order_setting, null, false, component);
  }

  @NonNull
  public static ActivityOrderSettingBinding inflateInParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the same default component as inflate, but with the caller's parent and attach flag.
    return inflateInParentWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderSettingBinding inflateInParentWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderSettingBinding>inflateInternal(inflater, com.briletia.taxiNewDriver.R.layout.activity_order_setting, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from activity_order_setting, using the default component.
   */
  public static ActivityOrderSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The data binding mapper resolves this, and DataBinderMapperImpl throws if the view has no
    // tag or its tag is not "layout/activity_order_setting_0".
    return (ActivityOrderSettingBinding)ViewDataBinding.bind(component, view, com.briletia.taxiNewDriver.R.layout.activity_order_setting);
  }
}
