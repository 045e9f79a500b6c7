/*
 * Binds a stat layout whose views are inflated straight into a caller-supplied parent, so the
 * parent itself becomes the binding root. The only inflate overload requires that parent, attaches
 * the layout to it, then calls bind on the parent. bind finds four text views for two
 * title-and-value pairs and throws, naming the first missing view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class TodayStatLightOldBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class because it is the caller's parent, whatever its type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvFirstIndicatorTitle;

  @NonNull
  public final TextView tvFirstIndicatorValue;

  @NonNull
  public final TextView tvSecondIndicatorTitle;

  @NonNull
  public final TextView tvSecondIndicatorValue;

  public TodayStatLightOldBinding(@NonNull View rootView,
      @NonNull TextView tvFirstIndicatorTitle, @NonNull TextView tvFirstIndicatorValue,
      @NonNull TextView tvSecondIndicatorTitle, @NonNull TextView tvSecondIndicatorValue) {
    this.rootView = rootView;
    this.tvFirstIndicatorTitle = tvFirstIndicatorTitle;
    this.tvFirstIndicatorValue = tvFirstIndicatorValue;
    this.tvSecondIndicatorTitle = tvSecondIndicatorTitle;
    this.tvSecondIndicatorValue = tvSecondIndicatorValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayStatLightOldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because the annotation does not stop a null argument; the
    // NullPointerException carries the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. The lookups that follow therefore
    // search parent's descendants, which include the newly added views as well as any the parent
    // already had.
    inflater.inflate(R.layout.view_today_stat_light_old, parent);
    return bind(parent);
  }

  @NonNull
  public static TodayStatLightOldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_first_indicator_title;
      TextView tvFirstIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_indicator_value;
      TextView tvFirstIndicatorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIndicatorValue == null) {
        break missingId;
      }

      id = R.id.tv_second_indicator_title;
      TextView tvSecondIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_second_indicator_value;
      TextView tvSecondIndicatorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondIndicatorValue == null) {
        break missingId;
      }

      // No cast is applied, so any View passed to bind can serve as the root.
      return new TodayStatLightOldBinding(rootView, tvFirstIndicatorTitle, tvFirstIndicatorValue,
          tvSecondIndicatorTitle, tvSecondIndicatorValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
