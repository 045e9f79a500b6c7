/*
 * Binds the fragment_taxi_indicator layout: a FrameLayout root, one LinearLayout and five
 * TextViews. Either inflate overload inflates the layout and passes its root to bind. bind looks
 * up the six views in field order and throws a NullPointerException naming the first id it can't
 * find. If all six are found, it casts the root to FrameLayout and returns the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class FragmentTaxiIndicatorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llTodayCashLayout;

  /**
   * tv_statistics_time is an id the online indicator binding also uses; bind here searches only
   * below the root it is given.
   */
  @NonNull
  public final TextView tvStatisticsTime;

  @NonNull
  public final TextView tvTaxiOrderToday;

  @NonNull
  public final TextView tvTaxiRevenue;

  @NonNull
  public final TextView tvTaxiRunningToday;

  @NonNull
  public final TextView tvTaxiWorkTime;

  /**
   * Stores the views as given; bind is where their presence and types are checked.
   */
  public FragmentTaxiIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llTodayCashLayout, @NonNull TextView tvStatisticsTime,
      @NonNull TextView tvTaxiOrderToday, @NonNull TextView tvTaxiRevenue,
      @NonNull TextView tvTaxiRunningToday, @NonNull TextView tvTaxiWorkTime) {
    this.rootView = rootView;
    this.llTodayCashLayout = llTodayCashLayout;
    this.tvStatisticsTime = tvStatisticsTime;
    this.tvTaxiOrderToday = tvTaxiOrderToday;
    this.tvTaxiRevenue = tvTaxiRevenue;
    this.tvTaxiRunningToday = tvTaxiRunningToday;
    this.tvTaxiWorkTime = tvTaxiWorkTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxiIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxiIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView does it when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_taxi_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxiIndicatorBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // This is the first of six lookups; if ll_today_cash_layout and tv_taxi_work_time are both
      // missing, the message names ll_today_cash_layout.
      id = R.id.ll_today_cash_layout;
      LinearLayout llTodayCashLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTodayCashLayout == null) {
        break missingId;
      }

      id = R.id.tv_statistics_time;
      TextView tvStatisticsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsTime == null) {
        break missingId;
      }

      id = R.id.tv_taxi_order_today;
      TextView tvTaxiOrderToday = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxiOrderToday == null) {
        break missingId;
      }

      id = R.id.tv_taxi_revenue;
      TextView tvTaxiRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxiRevenue == null) {
        break missingId;
      }

      id = R.id.tv_taxi_running_today;
      TextView tvTaxiRunningToday = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxiRunningToday == null) {
        break missingId;
      }

      id = R.id.tv_taxi_work_time;
      TextView tvTaxiWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxiWorkTime == null) {
        break missingId;
      }

      // Casting to FrameLayout means a root of another type throws ClassCastException here, after
      // all six views were found.
      return new FragmentTaxiIndicatorBinding((FrameLayout) rootView, llTodayCashLayout,
          tvStatisticsTime, tvTaxiOrderToday, tvTaxiRevenue, tvTaxiRunningToday, tvTaxiWorkTime);
    }
    // id is left at the failed lookup's id and is turned into a package:id/name string, such as
    // one ending in id/tv_taxi_revenue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
