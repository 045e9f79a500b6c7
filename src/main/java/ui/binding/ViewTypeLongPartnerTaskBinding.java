/*
 * Gives typed access to two text views from the view_type_long_partner_task layout. inflate adds
 * the layout's content directly into a required parent and then binds that parent, so the parent
 * becomes the root the binding reports. bind needs both views and throws a NullPointerException
 * with the first absent ID's resource name otherwise.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class ViewTypeLongPartnerTaskBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or any view given to bind. It is kept without a cast and
   * returned by getRoot.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTime;

  public ViewTypeLongPartnerTaskBinding(@NonNull View rootView, @NonNull TextView tvReward,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvReward = tvReward;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeLongPartnerTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the inflated content is added to it, not to a root of its own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches immediately, because a non-null root passed to the two-argument inflate means
    // attach. bind then searches the whole parent.
    inflater.inflate(R.layout.view_type_long_partner_task, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTypeLongPartnerTaskBinding bind(@NonNull View rootView) {
    // Looks up each child in order and stops at the first one missing.
    int id;
    // tv_reward is looked up before tv_time, so if both are absent only tv_reward is reported.
    missingId: {
      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // If parent already contains other views with these IDs, the fields may refer to those
      // instead of the views just inflated.
      return new ViewTypeLongPartnerTaskBinding(rootView, tvReward, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
