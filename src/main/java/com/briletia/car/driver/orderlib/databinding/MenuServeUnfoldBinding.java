/*
 * Holds typed references to the views of the menu_serve_unfold layout, so callers can reach them
 * without findViewById lookups. Every static inflate and bind method ends in the library's
 * inflateInternal or bind with the layout id R.layout.menu_serve_unfold, and that call builds the
 * binding instance for the layout. That instance passes each located view into the constructor,
 * which stores it in a public final field. The class declares no variables or expressions, so it
 * does nothing beyond view lookup.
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
 * Abstract, so instances come only through the static factories; each field is set once in the
 * constructor and never reassigned.
 */
public abstract class MenuServeUnfoldBinding extends ViewDataBinding {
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
   * Declared as RelativeLayout even though its constructor argument is named llAddress; the
   * declared type decides which methods apply, and it must match the view class in the XML.
   */
  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final LinearLayout cancelOrderLayout;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final LinearLayout destLayout;

  @NonNull
  public final LinearLayout flightNameLayout;

  @NonNull
  public final LinearLayout navigateRouteChooseLayout;

  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final LinearLayout orderAddressDetailLayout;

  @NonNull
  public final LinearLayout orderToolsLayout;

  @NonNull
  public final LinearLayout orderToolsContainerLayout;

  @NonNull
  public final LinearLayout originLayout;

  @NonNull
  public final LinearLayout passPointLayout;

  @NonNull
  public final LinearLayout reportLayout;

  /**
   * Filled by the implementation class from binding slot 0, the one slot its id table leaves
   * unassigned.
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
  public final TextView cancelOrderText;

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
  public final TextView offlineText;

  @NonNull
  public final TextView passengerNameText;

  @NonNull
  public final TextView peakingTimeText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView setDesFoldText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView startOvalText;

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
   * Views arrive in a fixed positional order that a subclass's super call must match argument for
   * argument. Many parameters share a type, so swapping two of them still compiles and only shows
   * up as the wrong view in a field. _localFieldCount is passed straight to ViewDataBinding, where
   * it sizes the tracking of observable fields.
   */
  public MenuServeUnfoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancelOrder, RelativeLayout clCall, ConstraintLayout clContactsFold,
      ConstraintLayout clPassenger, ImageView ivCallIm, ImageView ivCallImFold,
      ImageView ivCallPhone, ImageView ivCallPhoneFold, ImageView ivLoading,
      ImageView ivPassengerMobile, RelativeLayout llAddress, LinearLayout llCancelOrder,
      LinearLayout llContact, LinearLayout llDest, LinearLayout llFlightName,
      LinearLayout llNavigateRouteChoose, LinearLayout llOffline, LinearLayout llOrderAddressDetail,
      LinearLayout llOrderTools, LinearLayout llOrderToolsContainer, LinearLayout llOrigin,
      LinearLayout llPassPoint, LinearLayout llReport, LinearLayout llRootView,
      LinearLayout llcallPassengerShow, LinearLayout lyPeaking, RelativeLayout rlCallIm,
      RelativeLayout rlLoading, RelativeLayout rlPlanLine, RelativeLayout rlTimeStatus,
      TextView tvCallName, TextView tvCancelOrder, TextView tvCharterName, TextView tvDestCircle,
      TextView tvEnd, TextView tvFlightName, TextView tvFlightStatus, TextView tvNavigateDesFold,
      TextView tvOffline, TextView tvPassengerName, TextView tvPeakingTime, TextView tvReport,
      TextView tvRetry, TextView tvSetDesFold, TextView tvStart, TextView tvStartOval,
      TextView tvTime, View viewUnread, View viewUnreadFold) {
    // The base constructor has to run before any field is assigned; it records the binding
    // component and the root view.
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
    this.cancelOrderLayout = llCancelOrder;
    this.contactLayout = llContact;
    this.destLayout = llDest;
    this.flightNameLayout = llFlightName;
    this.navigateRouteChooseLayout = llNavigateRouteChoose;
    this.offlineLayout = llOffline;
    this.orderAddressDetailLayout = llOrderAddressDetail;
    this.orderToolsLayout = llOrderTools;
    this.orderToolsContainerLayout = llOrderToolsContainer;
    this.originLayout = llOrigin;
    this.passPointLayout = llPassPoint;
    this.reportLayout = llReport;
    this.rootLayout = llRootView;
    this.callPassengerShowLayout = llcallPassengerShow;
    this.peakingLayout = lyPeaking;
    this.callImLayout = rlCallIm;
    this.loadingLayout = rlLoading;
    this.planLineLayout = rlPlanLine;
    this.timeStatusLayout = rlTimeStatus;
    this.callNameText = tvCallName;
    this.cancelOrderText = tvCancelOrder;
    this.charterNameText = tvCharterName;
    this.destCircleText = tvDestCircle;
    this.endText = tvEnd;
    this.flightNameText = tvFlightName;
    this.flightStatusText = tvFlightStatus;
    this.navigateDesFoldText = tvNavigateDesFold;
    this.offlineText = tvOffline;
    this.passengerNameText = tvPassengerName;
    this.peakingTimeText = tvPeakingTime;
    this.reportText = tvReport;
    this.retryText = tvRetry;
    this.setDesFoldText = tvSetDesFold;
    this.startText = tvStart;
    this.startOvalText = tvStartOval;
    this.timeText = tvTime;
    this.unreadView = viewUnread;
    this.unreadFoldView = viewUnreadFold;
  }

  /**
   * Inflates the layout against root; with attachToRoot false, root only supplies layout
   * parameters and the caller adds the view itself. The component is handed on to binding
   * adapters, and the non-deprecated overload fills it from DataBindingUtil's default.
   */
  @Deprecated
  @NonNull
  public static MenuServeUnfoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuServeUnfoldBinding>inflateInternal(inflater, R.layout.menu_serve_unfold, root, attachToRoot, component);
  }

  @NonNull
  public static MenuServeUnfoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuServeUnfoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's XML layout parameters are not applied until the
    // view is added to a container.
    return ViewDataBinding.<MenuServeUnfoldBinding>inflateInternal(inflater, R.layout.menu_serve_unfold, null, false, component);
  }

  @NonNull
  public static MenuServeUnfoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that has already been inflated. The layout id tells the library which binding to
   * build, and the cast assumes the view really came from menu_serve_unfold.
   */
  @Deprecated
  public static MenuServeUnfoldBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuServeUnfoldBinding)bind(component, view, R.layout.menu_serve_unfold);
  }

  public static MenuServeUnfoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
