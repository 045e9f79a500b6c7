/*
 * Binds a layout with a FrameLayout root to three typed fields: an ImageView, a RecyclerView and a
 * TextView. Inflation and binding follow the same path as the other bindings, with bind checking
 * each ID in turn and failing on the first one that is absent.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class NearbyGarageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView garageAddressList;

  @NonNull
  public final TextView confirmGarage;

  public NearbyGarageBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull RecyclerView garageAddressList, @NonNull TextView confirmGarage) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.garageAddressList = garageAddressList;
    this.confirmGarage = confirmGarage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyGarageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves the root's layout params against that container without
    // adding the view to it.
    View root = inflater.inflate(R.layout.fragment_nearby_garage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyGarageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rv_garage_address;
      RecyclerView garageAddressList = ViewBindings.findChildViewById(rootView, id);
      if (garageAddressList == null) {
        break missingId;
      }

      id = R.id.tv_confirm_garage;
      TextView confirmGarage = ViewBindings.findChildViewById(rootView, id);
      if (confirmGarage == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all three lookups succeed.
      return new NearbyGarageBinding((FrameLayout) rootView, closeIcon, garageAddressList,
          confirmGarage);
    }
    // Turns the ID left in id, the first one not found, into its resource name. An ID unknown to
    // the resources makes getResourceName throw Resources.NotFoundException instead of the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
