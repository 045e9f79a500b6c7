/*
 * Declares the typed view holder for the heat map screen layout. It keeps one final reference per
 * view that has an id, plus a bindable HeatMapViewModel slot. Callers get an instance through the
 * inflate or bind factories. Each factory resolves against R.layout.activity_heat_map_kt and
 * leaves the actual inflation and binding lookup to the ViewDataBinding base class. The subclass
 * used at runtime supplies setViewModel and fills the view fields. The fields are assigned once in
 * the constructor, so a holder stays tied to the view tree it was created from.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.t3.widget.StatusPlaceholder;
import com.briletia.taxidriver.home.R;
import com.briletia.taxidriver.home.heatmap.HeatMapViewModel;

/**
 * Binding for the activity_heat_map_kt layout.
 * 热力图
 */
public abstract class ActivityHeatMapKtBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNetworkStatus;

  @NonNull
  public final LinearLayout fhLlAddress;

  @NonNull
  public final TextView fhTvAddress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeatMapRefresh;

  @NonNull
  public final ImageView ivHeatMapTraffic;

  @NonNull
  public final ImageView ivMapNail;

  @NonNull
  public final ImageView ivNetworkStatus;

  @NonNull
  public final ImageView ivResetLocation;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final StatusPlaceholder toolbarStatusBar;

  @NonNull
  public final TextView tvCarCount;

  @NonNull
  public final TextView tvHeatMapRefresh;

  @NonNull
  public final TextView tvHeatMapTraffic;

  @NonNull
  public final TextView tvMapNailLine;

  @NonNull
  public final TextView tvNetworkStatus;

  @NonNull
  public final TextView tvRegeoDistance;

  @NonNull
  public final TextView tvRegeoNavi;

  @NonNull
  public final TextView tvRouteCount;

  @NonNull
  public final TextView tvTitleRouteCount;

  /**
   * Holds the last value passed to setViewModel. It is null until that call, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  public HeatMapViewModel mViewModel;

  /**
   * Parameter order is fixed because the implementing subclass passes its looked-up views
   * positionally. Adding, removing or reordering a parameter must be mirrored in that subclass's
   * super call, or views end up in the wrong fields.
   */
  public ActivityHeatMapKtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNetworkStatus, LinearLayout fhLlAddress, TextView fhTvAddress,
      ImageView ivBack, ImageView ivHeatMapRefresh, ImageView ivHeatMapTraffic,
      ImageView ivMapNail, ImageView ivNetworkStatus, ImageView ivResetLocation,
      TextureMapView mapView, StatusPlaceholder toolbarStatusBar, TextView tvCarCount,
      TextView tvHeatMapRefresh, TextView tvHeatMapTraffic, TextView tvMapNailLine,
      TextView tvNetworkStatus, TextView tvRegeoDistance, TextView tvRegeoNavi,
      TextView tvRouteCount, TextView tvTitleRouteCount) {
    // The base class receives the root view and the count of observable local fields before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clNetworkStatus = clNetworkStatus;
    this.fhLlAddress = fhLlAddress;
    this.fhTvAddress = fhTvAddress;
    this.ivBack = ivBack;
    this.ivHeatMapRefresh = ivHeatMapRefresh;
    this.ivHeatMapTraffic = ivHeatMapTraffic;
    this.ivMapNail = ivMapNail;
    this.ivNetworkStatus = ivNetworkStatus;
    this.ivResetLocation = ivResetLocation;
    this.mapView = mapView;
    this.toolbarStatusBar = toolbarStatusBar;
    this.tvCarCount = tvCarCount;
    this.tvHeatMapRefresh = tvHeatMapRefresh;
    this.tvHeatMapTraffic = tvHeatMapTraffic;
    this.tvMapNailLine = tvMapNailLine;
    this.tvNetworkStatus = tvNetworkStatus;
    this.tvRegeoDistance = tvRegeoDistance;
    this.tvRegeoNavi = tvRegeoNavi;
    this.tvRouteCount = tvRouteCount;
    this.tvTitleRouteCount = tvTitleRouteCount;
  }

  /**
   * Implemented by the concrete binding, which stores the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable HeatMapViewModel viewModel);

  @Nullable
  public HeatMapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHeatMapKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default DataBindingComponent from DataBindingUtil and delegates to
    // the four-argument overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHeatMapKtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeatMapKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding registered for this layout id.
    // The root and attachToRoot arguments behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityHeatMapKtBinding>inflateInternal(inflater, R.layout.activity_heat_map_kt, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHeatMapKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityHeatMapKtBinding>inflateInternal(inflater, R.layout.activity_heat_map_kt, null, false, component);
  }

  public static ActivityHeatMapKtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeatMapKtBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, hence the cast to this
    // type.
    return (ActivityHeatMapKtBinding)bind(component, view, R.layout.activity_heat_map_kt);
  }
}
