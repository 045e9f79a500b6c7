/*
 * Binds the item_select_nearby_address layout, a ConstraintLayout row with a Guideline, an icon,
 * and title and destination texts. Its shape matches ItemSelectAddressBinding without the distance
 * text, the POI panel or the Placeholder, and it uses the same ID names. The inflate path leads to
 * bind, which resolves the four children in order and returns the binding or throws on the first
 * one that is absent.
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

public final class NearbyAddressItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAddressDest;

  @NonNull
  public final TextView tvAddressTitle;

  public NearbyAddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivIcon, @NonNull TextView tvAddressDest,
      @NonNull TextView tvAddressTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivIcon = ivIcon;
    this.tvAddressDest = tvAddressDest;
    this.tvAddressTitle = tvAddressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied, because
    // LayoutInflater needs a parent to build layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name item_select_nearby_address differs from the class name. attachToRoot stays
    // false so that the returned View is the row root and not parent.
    View root = inflater.inflate(R.layout.item_select_nearby_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyAddressItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The Guideline is required like every other child here. Removing it from the layout makes
      // bind throw with the guideline ID's name.
      id = R.id.guideline;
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

      // Arguments must follow the constructor's order: guideline, icon, destination, then title.
      return new NearbyAddressItemBinding((ConstraintLayout) rootView, guideline, ivIcon,
          tvAddressDest, tvAddressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
