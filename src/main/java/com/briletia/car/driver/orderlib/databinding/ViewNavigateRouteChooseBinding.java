/*
 * Holds typed, final references to the views of the view_navigate_route_choose layout. Every
 * static inflate and bind method ends in the library's inflateInternal or bind with that layout
 * id, which builds the binding instance; its constructor receives each located view and stores it
 * in a public field. Its fields have the same names and types as the matching ones in
 * MenuServeUnfoldBinding but cover fewer views. It has no handles for the report, offline,
 * order-tools, order-address-detail or cancel-order layouts, nor for the start-oval text. No
 * variables or expressions are declared, so it does nothing beyond view lookup.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.orderlib.R;

/**
 * Abstract, so an instance exists only once the factories below have built the layout-specific
 * subclass.
 */
public abstract class ViewNavigateRouteChooseBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelOrderButton;

  @NonNull
  public final RelativeLayout callLayout;

  @NonNull
  public final ConstraintLayout contactsFoldLayout;

  @NonNull
  public final ConstraintLayout passengerLayout;

  @NonNull
  public final ImageView callImage;

  @NonNull
  public final ImageView callImFoldImage;

  @NonNull
  public final ImageView callPhoneImage;

  @NonNull
  public final ImageView callPhoneFoldImage;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView passengerMobileImage;

  /**
   * Declared as RelativeLayout even though its argument is named llAddress; the declared type must
   * match the view class in the XML.
   */
  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final LinearLayout destLayout;

  @NonNull
  public final LinearLayout flightNameLayout;

  @NonNull
  public final LinearLayout navigateRouteChooseLayout;

  @NonNull
  public final LinearLayout originLayout;

  @NonNull
  public final LinearLayout passPointLayout;

  /**
   * Receives the llRootView argument; which view that is depends on how the subclass fills this
   * constructor.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout callPassengerShowLayout;

  @NonNull
  public final LinearLayout peakingLayout;

  @NonNull
  public final RelativeLayout callImLayout;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RelativeLayout planLineLayout;

  @NonNull
  public final RelativeLayout timeStatusLayout;

  @NonNull
  public final TextView callNameText;

  @NonNull
  public final TextView charterNameText;

  @NonNull
  public final TextView destCircleText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView flightNameText;

  @NonNull
  public final TextView flightStatusText;

  @NonNull
  public final TextView navigateDesFoldText;

  @NonNull
  public final TextView passengerNameText;

  @NonNull
  public final TextView peakingTimeText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView setDesFoldText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView timeText;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View unreadView;

  @NonNull
  public final View unreadFoldView;

  /**
   * The parameter order matches MenuServeUnfoldBinding's constructor except that the absent views
   * are left out. A subclass call must keep every remaining argument in place, because same-typed
   * arguments that are swapped still compile and end up in the wrong fields.
   */
  public ViewNavigateRouteChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancelOrder, RelativeLayout clCall, ConstraintLayout clContactsFold,
      ConstraintLayout clPassenger, ImageView ivCallIm, ImageView ivCallImFold,
      ImageView ivCallPhone, ImageView ivCallPhoneFold, ImageView ivLoading,
      ImageView ivPassengerMobile, RelativeLayout llAddress, LinearLayout llContact,
      LinearLayout llDest, LinearLayout llFlightName, LinearLayout llNavigateRouteChoose,
      LinearLayout llOrigin, LinearLayout llPassPoint, LinearLayout llRootView,
      LinearLayout llcallPassengerShow, LinearLayout lyPeaking, RelativeLayout rlCallIm,
      RelativeLayout rlLoading, RelativeLayout rlPlanLine, RelativeLayout rlTimeStatus,
      TextView tvCallName, TextView tvCharterName, TextView tvDestCircle, TextView tvEnd,
      TextView tvFlightName, TextView tvFlightStatus, TextView tvNavigateDesFold,
      TextView tvPassengerName, TextView tvPeakingTime, TextView tvRetry, TextView tvSetDesFold,
      TextView tvStart, TextView tvTime, View viewUnread, View viewUnreadFold) {
    // The base constructor must run first; it records the binding component and the root view
    // before any field below is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelOrderButton = btnCancelOrder;
    this.callLayout = clCall;
    this.contactsFoldLayout = clContactsFold;
    this.passengerLayout = clPassenger;
    this.callImage = ivCallIm;
    this.callImFoldImage = ivCallImFold;
    this.callPhoneImage = ivCallPhone;
    this.callPhoneFoldImage = ivCallPhoneFold;
    this.loadingImage = ivLoading;
    this.passengerMobileImage = ivPassengerMobile;
    this.addressLayout = llAddress;
    this.contactLayout = llContact;
    this.destLayout = llDest;
    this.flightNameLayout = llFlightName;
    this.navigateRouteChooseLayout = llNavigateRouteChoose;
    this.originLayout = llOrigin;
    this.passPointLayout = llPassPoint;
    this.rootLayout = llRootView;
    this.callPassengerShowLayout = llcallPassengerShow;
    this.peakingLayout = lyPeaking;
    this.callImLayout = rlCallIm;
    this.loadingLayout = rlLoading;
    this.planLineLayout = rlPlanLine;
    this.timeStatusLayout = rlTimeStatus;
    this.callNameText = tvCallName;
    this.charterNameText = tvCharterName;
    this.destCircleText = tvDestCircle;
    this.endText = tvEnd;
    this.flightNameText = tvFlightName;
    this.flightStatusText = tvFlightStatus;
    this.navigateDesFoldText = tvNavigateDesFold;
    this.passengerNameText = tvPassengerName;
    this.peakingTimeText = tvPeakingTime;
    this.retryText = tvRetry;
    this.setDesFoldText = tvSetDesFold;
    this.startText = tvStart;
    this.timeText = tvTime;
    this.unreadView = viewUnread;
    this.unreadFoldView = viewUnreadFold;
  }

  /**
   * Inflates against root; with attachToRoot false, root only provides layout parameters. The
   * component is passed on to binding adapters, and the non-deprecated overload supplies
   * DataBindingUtil's default.
   */
  @Deprecated
  @NonNull
  public static ViewNavigateRouteChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNavigateRouteChooseBinding>inflateInternal(inflater, R.layout.view_navigate_route_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNavigateRouteChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNavigateRouteChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the root view's XML layout parameters take effect only once the caller
    // adds the view to a container.
    return ViewDataBinding.<ViewNavigateRouteChooseBinding>inflateInternal(inflater, R.layout.view_navigate_route_choose, null, false, component);
  }

  @NonNull
  public static ViewNavigateRouteChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id decides which binding the library builds for the view, and the cast assumes the
   * view was inflated from view_navigate_route_choose.
   */
  @Deprecated
  public static ViewNavigateRouteChooseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewNavigateRouteChooseBinding)bind(component, view, R.layout.view_navigate_route_choose);
  }

  /**
   * Uses DataBindingUtil's default component, the same one the non-deprecated inflate overloads
   * use.
   */
  public static ViewNavigateRouteChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
