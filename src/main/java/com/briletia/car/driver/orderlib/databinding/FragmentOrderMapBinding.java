/*
 * Declares the typed binding for the fragment_order_map layout, exposing its map view, navigation
 * view, notice row with icon and text, the two route views, the guide image and the slide view,
 * along with a bindable OrderMapViewModel. The static inflate and bind methods pass this layout's
 * resource id to ViewDataBinding, and the concrete subclass supplies setViewModel and the binding
 * pass.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.briletia.car.driver.order.routekt.OrderMapViewModel;
import com.briletia.car.driver.order.widget.ExpressRouteView;
import com.briletia.car.driver.order.widget.MenuRouteView;
import com.briletia.car.driver.order.widget.OrderNaviView;
import com.briletia.car.driver.order.widget.SlideView;

public abstract class FragmentOrderMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGuid;

  @NonNull
  public final ImageView ivNotice;

  /**
   * Map view from the AMap SDK; the binding only holds the reference and calls nothing on it.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final OrderNaviView orderNaviView;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final ExpressRouteView routeView;

  @NonNull
  public final MenuRouteView routeViewUnfold;

  @NonNull
  public final SlideView slideView;

  @NonNull
  public final TextView tvNotice;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel; it stays null until a model
   * is given.
   */
  @Bindable
  public OrderMapViewModel mViewModel;

  /**
   * Receives views already located and cast by the subclass; _localFieldCount sizes the table of
   * observable listeners.
   */
  public FragmentOrderMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGuid, ImageView ivNotice, TextureMapView mapView, OrderNaviView orderNaviView,
      RelativeLayout rlNotice, ExpressRouteView routeView, MenuRouteView routeViewUnfold,
      SlideView slideView, TextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuid = ivGuid;
    this.ivNotice = ivNotice;
    this.mapView = mapView;
    this.orderNaviView = orderNaviView;
    this.rlNotice = rlNotice;
    this.routeView = routeView;
    this.routeViewUnfold = routeViewUnfold;
    this.slideView = slideView;
    this.tvNotice = tvNotice;
  }

  /**
   * Implemented by the subclass; callers may pass null.
   */
  public abstract void setViewModel(@Nullable OrderMapViewModel viewModel);

  @Nullable
  public OrderMapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOrderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component; with attachToRoot false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_order_map and wraps it in the subclass instance for that layout.
    return ViewDataBinding.<FragmentOrderMapBinding>inflateInternal(inflater, com.briletia.car.driver.orderlib.R.layout.fragment_order_map, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOrderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentOrderMapBinding>inflateInternal(inflater, com.briletia.car.driver.orderlib.R.layout.fragment_order_map, null, false, component);
  }

  public static FragmentOrderMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_order_map layout for the cast to succeed.
    return (FragmentOrderMapBinding)ViewDataBinding.bind(component, view, com.briletia.car.driver.orderlib.R.layout.fragment_order_map);
  }
}
