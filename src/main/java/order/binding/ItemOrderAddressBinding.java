/*
 * Wraps R.layout.item_order_address with typed fields for its ConstraintLayout root, one TextView
 * and one ImageView. inflate creates the tree and bind finds both children, throwing a
 * NullPointerException that names whichever ID is missing first.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ItemOrderAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final ImageView vDotAddress;

  public ItemOrderAddressBinding(@NonNull ConstraintLayout root, @NonNull TextView tvAddress,
      @NonNull ImageView vDotAddress) {
    this.root = root;
    this.tvAddress = tvAddress;
    this.vDotAddress = vDotAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the addView below is the sole attach step, and it
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderAddressBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup so a failed check can report it; tv_address is checked before
    // v_dot_address.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.v_dot_address;
      ImageView vDotAddress = ViewBindings.findChildViewById(rootView, id);
      if (vDotAddress == null) {
        break missingId;
      }

      // Both views were found; a root of another type fails the ConstraintLayout cast.
      return new ItemOrderAddressBinding((ConstraintLayout) rootView, tvAddress, vDotAddress);
    }
    // With v_dot_address absent, id is R.id.v_dot_address and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
