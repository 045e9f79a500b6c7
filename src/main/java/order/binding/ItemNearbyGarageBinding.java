/*
 * Binds R.layout.item_nearby_garage by holding its ConstraintLayout root and seven children (a
 * CheckBox, a Guideline and five TextViews) in final fields. inflate builds the tree and bind
 * resolves each child ID in a fixed order. Any missing ID ends binding with a NullPointerException
 * naming it, so a returned object has every field set. getRoot exposes the root for adding to a
 * container or returning from an adapter or fragment.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ItemNearbyGarageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvGarageAddress;

  @NonNull
  public final TextView tvGarageDistance;

  @NonNull
  public final TextView tvGarageName;

  @NonNull
  public final TextView tvGarageTag;

  @NonNull
  public final TextView tvGarageTag1;

  /**
   * Five TextView parameters sit next to each other, so swapping arguments compiles; bind passes
   * them in field order.
   */
  public ItemNearbyGarageBinding(@NonNull ConstraintLayout root, @NonNull CheckBox cbSelect,
      @NonNull Guideline guideline, @NonNull TextView tvGarageAddress,
      @NonNull TextView tvGarageDistance, @NonNull TextView tvGarageName,
      @NonNull TextView tvGarageTag, @NonNull TextView tvGarageTag1) {
    this.root = root;
    this.cbSelect = cbSelect;
    this.guideline = guideline;
    this.tvGarageAddress = tvGarageAddress;
    this.tvGarageDistance = tvGarageDistance;
    this.tvGarageName = tvGarageName;
    this.tvGarageTag = tvGarageTag;
    this.tvGarageTag1 = tvGarageTag1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNearbyGarageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent and without attaching, so no parent-derived layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearbyGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; the parent, when given, only supplies layout params. addView
    // below attaches on request, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nearby_garage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearbyGarageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the throw can report which one failed. With several
    // missing, cb_select comes before guideline, and tv_garage_tag_1 is checked last.
    missingId: {
      id = R.id.cb_select;
      // The CheckBox type on the local acts as a cast on the generic lookup, so a different view
      // type under cb_select throws ClassCastException.
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_garage_address;
      TextView tvGarageAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGarageAddress == null) {
        break missingId;
      }

      id = R.id.tv_garage_distance;
      TextView tvGarageDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvGarageDistance == null) {
        break missingId;
      }

      id = R.id.tv_garage_name;
      TextView tvGarageName = ViewBindings.findChildViewById(rootView, id);
      if (tvGarageName == null) {
        break missingId;
      }

      id = R.id.tv_garage_tag;
      TextView tvGarageTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGarageTag == null) {
        break missingId;
      }

      id = R.id.tv_garage_tag_1;
      TextView tvGarageTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGarageTag1 == null) {
        break missingId;
      }

      // Runs only if all seven children were found; rootView must be a ConstraintLayout or this
      // cast throws.
      return new ItemNearbyGarageBinding((ConstraintLayout) rootView, cbSelect, guideline,
          tvGarageAddress, tvGarageDistance, tvGarageName, tvGarageTag, tvGarageTag1);
    }
    // If tv_garage_distance is missing, for instance, id is R.id.tv_garage_distance and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
