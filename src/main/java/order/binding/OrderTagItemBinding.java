/*
 * Wraps the item_list_order_tag layout, a LinearLayout root with one TextView, order_trip_type.
 * inflate builds the layout and passes the root to bind. bind looks up that single child and
 * throws with its resource name if it is absent.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

/**
 * A view binding can be used to statically reference views.
 */
public final class OrderTagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView orderTripType;

  public OrderTagItemBinding(@NonNull LinearLayout rootView, @NonNull TextView orderTripType) {
    this.rootView = rootView;
    this.orderTripType = orderTripType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; the layout root is what bind receives.
    View root = inflater.inflate(R.layout.item_list_order_tag, parent, false);
    // A true value requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTagItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only one lookup, the only id this method can report as missing is order_trip_type.
      id = R.id.order_trip_type;
      TextView orderTripType = ViewBindings.findChildViewById(rootView, id);
      if (orderTripType == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type.
      return new OrderTagItemBinding((LinearLayout) rootView, orderTripType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
