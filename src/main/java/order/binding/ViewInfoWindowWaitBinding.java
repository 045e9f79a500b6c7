/*
 * Wraps view_info_window_wait, a LinearLayout root with one required AppCompatTextView,
 * tv_count_time.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ViewInfoWindowWaitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCountTime;

  public ViewInfoWindowWaitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCountTime) {
    this.rootView = rootView;
    this.tvCountTime = tvCountTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches below rootView for tv_count_time. If it is absent, the block is left and a
   * NullPointerException naming that ID is thrown. Otherwise the root is cast to LinearLayout and
   * wrapped.
   */
  @NonNull
  public static ViewInfoWindowWaitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_count_time;
      AppCompatTextView tvCountTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTime == null) {
        break missingId;
      }

      return new ViewInfoWindowWaitBinding((LinearLayout) rootView, tvCountTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewInfoWindowWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoWindowWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and adding is done by hand below. A null parent with
    // attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.view_info_window_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
