/*
 * Gives typed access to the views of the fragment_residue_battery_remind layout, whose root must
 * be a FrameLayout. Callers either let inflate build the view tree, optionally adding it to a
 * parent, or pass an existing tree to bind. Both paths end in bind, which looks up six required
 * child views by ID and throws a NullPointerException naming the first one that is absent. The
 * finished object only holds these references and does no further work.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.RecommendDriverStationView;

public final class FragmentResidueBatteryRemindBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecommendDriverStationView viewStationBottom;

  @NonNull
  public final RecommendDriverStationView viewStationTop;

  public FragmentResidueBatteryRemindBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTitleIcon, @NonNull TextView tvMore,
      @NonNull TextView tvTitle, @NonNull RecommendDriverStationView viewStationBottom,
      @NonNull RecommendDriverStationView viewStationTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTitleIcon = ivTitleIcon;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.viewStationBottom = viewStationBottom;
    this.viewStationTop = viewStationTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResidueBatteryRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResidueBatteryRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // happens only through the explicit addView below, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_residue_battery_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResidueBatteryRemindBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and control breaks out
    // of this labelled block, id still holds the ID that was missing. Lookups run in field order,
    // so only the first absent view is reported.
    missingId: {
      id = R.id.iv_close;
      // findChildViewById checks the root's children and their descendants, never the root itself,
      // and returns null for every ID if the root is not a ViewGroup.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_station_bottom;
      RecommendDriverStationView viewStationBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewStationBottom == null) {
        break missingId;
      }

      id = R.id.view_station_top;
      RecommendDriverStationView viewStationTop = ViewBindings.findChildViewById(rootView, id);
      if (viewStationTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all six
      // children were found.
      return new FragmentResidueBatteryRemindBinding((FrameLayout) rootView, ivClose, ivTitleIcon,
          tvMore, tvTitle, viewStationBottom, viewStationTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
