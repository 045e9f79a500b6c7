/*
 * Declares the view fields and view-model slot for the fragment_new_bill_confirm layout, plus
 * static factories that inflate or bind it. A concrete subclass receives every view through the
 * constructor and must implement setViewModel. The inflate and bind overloads without a component
 * pass DataBindingUtil's default component and delegate to the deprecated overloads, which hand
 * the layout id to the library.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.order.bill.confirm.BillConfirmViewModel;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.car.driver.orderlib.R;

/**
 * Holds final references to the layout's views, assigned once in the constructor, and the current
 * BillConfirmViewModel in mViewModel.
 */
public abstract class FragmentNewBillConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutFare;

  @NonNull
  public final ConstraintLayout layoutOtherFare;

  @NonNull
  public final EditText etBillExtraCharge;

  @NonNull
  public final AppCompatEditText etTrip;

  @NonNull
  public final AppCompatImageView ivBillAdvert;

  @NonNull
  public final SlideView slideViewOffLine;

  @NonNull
  public final SlideView slideViewOnline;

  @NonNull
  public final TextView tvAmountUnit;

  @NonNull
  public final TextView tvAmountUnitOther;

  @NonNull
  public final TextView tvCollectionTypeHint;

  @NonNull
  public final TextView tvFareAmount;

  @NonNull
  public final TextView tvFareAmountOther;

  @NonNull
  public final TextView tvFareAmountOtherPoint;

  @NonNull
  public final View tvFareAmountVerLine;

  @NonNull
  public final TextView tvLargeAmountWarn;

  @NonNull
  public final TextView tvOnePriceFlag;

  @NonNull
  public final TextView tvServerFare;

  @NonNull
  public final TextView tvTips;

  @Bindable
  public BillConfirmViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the concrete binding tracks. The view arguments
   * must arrive in this order, and cLayoutFare and cLayoutOtherFare are stored as layoutFare and
   * layoutOtherFare.
   */
  public FragmentNewBillConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cLayoutFare, ConstraintLayout cLayoutOtherFare, EditText etBillExtraCharge,
      AppCompatEditText etTrip, AppCompatImageView ivBillAdvert, SlideView slideViewOffLine,
      SlideView slideViewOnline, TextView tvAmountUnit, TextView tvAmountUnitOther,
      TextView tvCollectionTypeHint, TextView tvFareAmount, TextView tvFareAmountOther,
      TextView tvFareAmountOtherPoint, View tvFareAmountVerLine, TextView tvLargeAmountWarn,
      TextView tvOnePriceFlag, TextView tvServerFare, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFare = cLayoutFare;
    this.layoutOtherFare = cLayoutOtherFare;
    this.etBillExtraCharge = etBillExtraCharge;
    this.etTrip = etTrip;
    this.ivBillAdvert = ivBillAdvert;
    this.slideViewOffLine = slideViewOffLine;
    this.slideViewOnline = slideViewOnline;
    this.tvAmountUnit = tvAmountUnit;
    this.tvAmountUnitOther = tvAmountUnitOther;
    this.tvCollectionTypeHint = tvCollectionTypeHint;
    this.tvFareAmount = tvFareAmount;
    this.tvFareAmountOther = tvFareAmountOther;
    this.tvFareAmountOtherPoint = tvFareAmountOtherPoint;
    this.tvFareAmountVerLine = tvFareAmountVerLine;
    this.tvLargeAmountWarn = tvLargeAmountWarn;
    this.tvOnePriceFlag = tvOnePriceFlag;
    this.tvServerFare = tvServerFare;
    this.tvTips = tvTips;
  }

  @Nullable
  public BillConfirmViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable BillConfirmViewModel viewModel);

  @NonNull
  public static FragmentNewBillConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewBillConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false creates the view detached, with no parent layout
    // parameters applied.
    return (FragmentNewBillConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_bill_confirm, null, false, component);
  }

  @NonNull
  public static FragmentNewBillConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewBillConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return (FragmentNewBillConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_bill_confirm, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated from this layout instead of inflating a new one.
   */
  public static FragmentNewBillConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewBillConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewBillConfirmBinding)bind(component, view, R.layout.fragment_new_bill_confirm);
  }
}
