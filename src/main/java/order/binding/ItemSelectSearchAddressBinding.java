/*
 * Binds the item_select_search_address layout: inflate builds it, and bind finds five children by
 * ID in order and stores them with the ConstraintLayout root. The first child not found ends the
 * lookup with a NullPointerException naming it.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ItemSelectSearchAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Guideline is a View subclass from ConstraintLayout, so it is found and bound like the other
   * children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAddressDest;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvDistance;

  public ItemSelectSearchAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivIcon, @NonNull TextView tvAddressDest,
      @NonNull TextView tvAddressTitle, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivIcon = ivIcon;
    this.tvAddressDest = tvAddressDest;
    this.tvAddressTitle = tvAddressTitle;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind receives the item root rather than parent. A given
    // parent only supplies LayoutParams, and addView below needs it non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_select_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSearchAddressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a miss reports that view's resource name.
    int id;
    // Any break skips the return and reaches the throw after the block, so bind never calls the
    // constructor with a missing view.
    missingId: {
      id = R.id.guideline;
      // The generic result is cast to Guideline here, so a view of another class under this ID
      // throws ClassCastException before the null check.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_address_dest;
      TextView tvAddressDest = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDest == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // Casting needs a ConstraintLayout root. If only tv_distance is missing, the four earlier
      // lookups pass, the fifth breaks, and the message ends with package:id/tv_distance.
      return new ItemSelectSearchAddressBinding((ConstraintLayout) rootView, guideline, ivIcon,
          tvAddressDest, tvAddressTitle, tvDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
