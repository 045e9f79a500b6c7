/*
 * Exposes a LinearLayout panel of four nested LinearLayout containers and nine TextViews as final
 * fields. The inflate overloads create the view and pass it to bind, which resolves all thirteen
 * children one by one in a fixed order. The first child that cannot be found stops the walk and
 * makes bind throw with that child's resource name, so a returned binding never holds a null view.
 * The constructor itself does no checking, so any binding built directly takes its views as given.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class FleetCaptainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The four LinearLayout fields are container views; their children are reached through the
   * layout, not through this binding.
   */
  @NonNull
  public final LinearLayout bgAttendanceStatistics;

  @NonNull
  public final LinearLayout onlineDurationLayout;

  @NonNull
  public final LinearLayout orderRankingLayout;

  @NonNull
  public final LinearLayout rankingByStreamLayout;

  /**
   * The nine TextView fields are only references; this class sets no text on them.
   */
  @NonNull
  public final TextView fleetAttendanceText;

  @NonNull
  public final TextView fleetStatisticsText;

  @NonNull
  public final TextView fleetStatisticsTimeText;

  @NonNull
  public final TextView leaveText;

  @NonNull
  public final TextView minerText;

  @NonNull
  public final TextView onlineDurationText;

  @NonNull
  public final TextView orderRankingText;

  @NonNull
  public final TextView rankingByStreamText;

  @NonNull
  public final TextView restText;

  /**
   * Stores the views as given, with no null or type checks; bind is the path that guarantees every
   * argument was found.
   */
  public FleetCaptainBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout bgAttendanceStatistics, @NonNull LinearLayout onlineDurationLayout,
      @NonNull LinearLayout orderRankingLayout, @NonNull LinearLayout rankingByStreamLayout,
      @NonNull TextView fleetAttendanceText, @NonNull TextView fleetStatisticsText,
      @NonNull TextView fleetStatisticsTimeText, @NonNull TextView leaveText,
      @NonNull TextView minerText, @NonNull TextView onlineDurationText,
      @NonNull TextView orderRankingText, @NonNull TextView rankingByStreamText,
      @NonNull TextView restText) {
    this.root = root;
    this.bgAttendanceStatistics = bgAttendanceStatistics;
    this.onlineDurationLayout = onlineDurationLayout;
    this.orderRankingLayout = orderRankingLayout;
    this.rankingByStreamLayout = rankingByStreamLayout;
    this.fleetAttendanceText = fleetAttendanceText;
    this.fleetStatisticsText = fleetStatisticsText;
    this.fleetStatisticsTimeText = fleetStatisticsTimeText;
    this.leaveText = leaveText;
    this.minerText = minerText;
    this.onlineDurationText = onlineDurationText;
    this.orderRankingText = orderRankingText;
    this.rankingByStreamText = rankingByStreamText;
    this.restText = restText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FleetCaptainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it;
    // attaching happens only through addView below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.view_apply_fleet_captain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FleetCaptainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FleetCaptainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the first missing child. For example,
    // if the four layouts and tv_fleet_attendance resolve but tv_fleet_statistics does not, the
    // error names tv_fleet_statistics and the later nine lookups never run.
    missingId: {
      id = R.id.ll_bg_attendance_statistics;
      // The generic lookup is cast to the declared type, so a view with this id but another class
      // throws ClassCastException.
      LinearLayout bgAttendanceStatistics = ViewBindings.findChildViewById(rootView, id);
      if (bgAttendanceStatistics == null) {
        break missingId;
      }

      id = R.id.ll_online_duration;
      LinearLayout onlineDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineDurationLayout == null) {
        break missingId;
      }

      id = R.id.ll_order_ranking;
      LinearLayout orderRankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderRankingLayout == null) {
        break missingId;
      }

      id = R.id.ll_ranking_by_stream;
      LinearLayout rankingByStreamLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingByStreamLayout == null) {
        break missingId;
      }

      // From here on the lookups resolve the nine TextViews, still in the same fail-fast order.
      id = R.id.tv_fleet_attendance;
      TextView fleetAttendanceText = ViewBindings.findChildViewById(rootView, id);
      if (fleetAttendanceText == null) {
        break missingId;
      }

      id = R.id.tv_fleet_statistics;
      TextView fleetStatisticsText = ViewBindings.findChildViewById(rootView, id);
      if (fleetStatisticsText == null) {
        break missingId;
      }

      id = R.id.tv_fleet_statistics_time;
      TextView fleetStatisticsTimeText = ViewBindings.findChildViewById(rootView, id);
      if (fleetStatisticsTimeText == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      TextView leaveText = ViewBindings.findChildViewById(rootView, id);
      if (leaveText == null) {
        break missingId;
      }

      id = R.id.tv_miner;
      TextView minerText = ViewBindings.findChildViewById(rootView, id);
      if (minerText == null) {
        break missingId;
      }

      id = R.id.tv_online_duration;
      TextView onlineDurationText = ViewBindings.findChildViewById(rootView, id);
      if (onlineDurationText == null) {
        break missingId;
      }

      id = R.id.tv_order_ranking;
      TextView orderRankingText = ViewBindings.findChildViewById(rootView, id);
      if (orderRankingText == null) {
        break missingId;
      }

      id = R.id.tv_ranking_by_stream;
      TextView rankingByStreamText = ViewBindings.findChildViewById(rootView, id);
      if (rankingByStreamText == null) {
        break missingId;
      }

      id = R.id.tv_rest;
      TextView restText = ViewBindings.findChildViewById(rootView, id);
      if (restText == null) {
        break missingId;
      }

      // All thirteen children are non-null here; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FleetCaptainBinding((LinearLayout) rootView, bgAttendanceStatistics,
          onlineDurationLayout, orderRankingLayout, rankingByStreamLayout, fleetAttendanceText,
          fleetStatisticsText, fleetStatisticsTimeText, leaveText, minerText, onlineDurationText,
          orderRankingText, rankingByStreamText, restText);
    }
    // Reached only through a break; getResourceName gives the readable id name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
