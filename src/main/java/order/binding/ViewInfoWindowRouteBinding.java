/*
 * Binds view_info_window_route, a LinearLayout root holding two LinearLayout groups, ll_faraway
 * and ll_nearby, and four AppCompatTextView fields. inflate creates the tree and calls bind, which
 * resolves all six children by ID before constructing the instance. So every one of the six IDs
 * must be present in the layout for binding to succeed.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ViewInfoWindowRouteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFaraway;

  @NonNull
  public final LinearLayout llNearby;

  @NonNull
  public final AppCompatTextView tvDistanceTip;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvNearby;

  @NonNull
  public final AppCompatTextView tvNearbyDuration;

  /**
   * Stores the references unchanged, with no checks. Code that builds an instance directly is
   * responsible for passing views from the same tree.
   */
  public ViewInfoWindowRouteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFaraway, @NonNull LinearLayout llNearby,
      @NonNull AppCompatTextView tvDistanceTip, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvNearby, @NonNull AppCompatTextView tvNearbyDuration) {
    this.rootView = rootView;
    this.llFaraway = llFaraway;
    this.llNearby = llNearby;
    this.tvDistanceTip = tvDistanceTip;
    this.tvDuration = tvDuration;
    this.tvNearby = tvNearby;
    this.tvNearbyDuration = tvNearbyDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoWindowRouteBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first null, with id set to the ID being tried. For example, if
    // ll_faraway exists but ll_nearby does not, the second check breaks out with id equal to
    // R.id.ll_nearby, and the message names that ID.
    missingId: {
      id = R.id.ll_faraway;
      LinearLayout llFaraway = ViewBindings.findChildViewById(rootView, id);
      if (llFaraway == null) {
        break missingId;
      }

      id = R.id.ll_nearby;
      LinearLayout llNearby = ViewBindings.findChildViewById(rootView, id);
      if (llNearby == null) {
        break missingId;
      }

      id = R.id.tv_distance_tip;
      // The found view is assigned to an AppCompatTextView local. A view with this ID that is not
      // an AppCompatTextView or a subclass causes ClassCastException here rather than the
      // missing-ID error.
      AppCompatTextView tvDistanceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTip == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_nearby;
      AppCompatTextView tvNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.tv_nearby_duration;
      AppCompatTextView tvNearbyDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyDuration == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The root cast requires the layout's top element
      // to be a LinearLayout.
      return new ViewInfoWindowRouteBinding((LinearLayout) rootView, llFaraway, llNearby,
          tvDistanceTip, tvDuration, tvNearby, tvNearbyDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewInfoWindowRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoWindowRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the view passed to bind. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_info_window_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
