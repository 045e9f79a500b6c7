/*
 * Wraps the info-window layout as typed view references: inflate turns the layout resource into a
 * view tree, bind looks up each required child by id and builds the holder, and getRoot hands back
 * the top LinearLayout. All lookups happen once in bind, so callers read the public final fields
 * instead of repeating findViewById.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class AiorderInfoWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View popView;

  @NonNull
  public final AppCompatTextView tvDistanceTime;

  @NonNull
  public final AppCompatTextView tvLocationName;

  @NonNull
  public final AppCompatTextView tvLocationTime;

  public AiorderInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull View popView,
      @NonNull AppCompatTextView tvDistanceTime, @NonNull AppCompatTextView tvLocationName,
      @NonNull AppCompatTextView tvLocationTime) {
    this.rootView = rootView;
    this.popView = popView;
    this.tvDistanceTime = tvDistanceTime;
    this.tvLocationName = tvLocationName;
    this.tvLocationTime = tvLocationTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiorderInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiorderInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done by hand below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_info_window_aiorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiorderInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the resource id that was not found, e.g. if tv_location_name is absent, the exception
    // names that id.
    missingId: {
      id = R.id.pop_view;
      View popView = ViewBindings.findChildViewById(rootView, id);
      if (popView == null) {
        break missingId;
      }

      id = R.id.tv_distance_time;
      AppCompatTextView tvDistanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTime == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      AppCompatTextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_location_time;
      AppCompatTextView tvLocationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTime == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; a different type
      // throws ClassCastException.
      return new AiorderInfoWindowBinding((LinearLayout) rootView, popView, tvDistanceTime,
          tvLocationName, tvLocationTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
