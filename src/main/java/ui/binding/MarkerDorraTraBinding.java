/*
 * Binds a layout whose LinearLayout root holds one required text view. inflate builds the layout
 * and passes its root to bind, which looks the child up and either wraps both views or throws
 * naming the absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class MarkerDorraTraBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView recommendOrderRateTv;

  public MarkerDorraTraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recommendOrderRateTv) {
    this.rootView = rootView;
    this.recommendOrderRateTv = recommendOrderRateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerDorraTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerDorraTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching gives the root layout params suited to that parent; the
    // explicit addView then requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_marker_heat_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerDorraTraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the child view when it is missing.
    int id;
    missingId: {
      id = R.id.tv_recommend_order_rate;
      TextView recommendOrderRateTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendOrderRateTv == null) {
        break missingId;
      }

      // The root cast runs only after the child is found, so a missing child is reported before a
      // wrong root type.
      return new MarkerDorraTraBinding((LinearLayout) rootView, recommendOrderRateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
