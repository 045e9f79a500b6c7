/*
 * Binds activity_order_route, whose LinearLayout root holds a FrameLayout used as
 * fragmentContainer. bind needs only that one lookup. The content field is the root itself, so
 * rootView and content always refer to the same object.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class OrderRouteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout content;

  public OrderRouteBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching, if asked for, happens in the next
    // step, so that bind always receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_order_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderRouteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // content is not looked up by ID. It is the root view itself, cast again, so the same
      // LinearLayout appears as both rootView and content.
      LinearLayout content = (LinearLayout) rootView;

      return new OrderRouteBinding((LinearLayout) rootView, fragmentContainer, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when fragment_container is absent, since it is the sole lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
