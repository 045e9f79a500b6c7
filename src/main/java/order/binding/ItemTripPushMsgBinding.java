/*
 * Binds the item_trip_push_msg layout and exposes its root under two names along with three
 * looked-up children. bind casts the root first, then looks up iv_icon, iv_icon_start and
 * tv_content in that order. It throws with the first missing id or returns an instance built from
 * those views.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ItemTripPushMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Never looked up by id: it is the root itself, so layout and rootView always refer to the same
   * object.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivIconStart;

  @NonNull
  public final TextView tvContent;

  public ItemTripPushMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivIconStart, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivIcon = ivIcon;
    this.ivIconStart = ivIconStart;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripPushMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripPushMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_trip_push_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripPushMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException at
      // once, before missing ids are checked. The cast at the return repeats on the same object.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      // The variable type makes the lookup cast to AppCompatImageView, so a plain ImageView under
      // iv_icon would throw ClassCastException here.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_start;
      AppCompatImageView ivIconStart = ViewBindings.findChildViewById(rootView, id);
      if (ivIconStart == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemTripPushMsgBinding((ConstraintLayout) rootView, layout, ivIcon, ivIconStart,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
