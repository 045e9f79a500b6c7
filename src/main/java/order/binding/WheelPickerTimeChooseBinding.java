/*
 * Binds the wheel_picker_time_chosse layout: a RelativeLayout root containing three WheelPicker
 * columns, a LinearLayout, a title, a cancel image and a submit text view. inflate builds the tree
 * and hands it to bind. bind resolves each child by id, reuses the root as contentLayout, and
 * throws naming the first id it cannot find. The resulting fields stay fixed to that one tree.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.briletia.car.driver.orderlib.R;

public final class WheelPickerTimeChooseBinding implements ViewBinding {
  /**
   * rootView and contentLayout hold the same RelativeLayout; changing the root's class in the
   * layout breaks both casts in bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as AppCompatTextView, narrower than TextView, so the view at this id must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTrafficControlSubmit;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView wheelTrafficControlCancel;

  /**
   * Year, month and day are three separate WheelPicker fields that this binding does not link, so
   * any day-range update when year or month changes belongs to the caller.
   */
  @NonNull
  public final WheelPicker wheelTrafficControlDay;

  @NonNull
  public final LinearLayout wheelTrafficControlLl;

  @NonNull
  public final WheelPicker wheelTrafficControlMonth;

  @NonNull
  public final TextView wheelTrafficControlTitle;

  @NonNull
  public final WheelPicker wheelTrafficControlYear;

  public WheelPickerTimeChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvTrafficControlSubmit, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView wheelTrafficControlCancel, @NonNull WheelPicker wheelTrafficControlDay,
      @NonNull LinearLayout wheelTrafficControlLl, @NonNull WheelPicker wheelTrafficControlMonth,
      @NonNull TextView wheelTrafficControlTitle, @NonNull WheelPicker wheelTrafficControlYear) {
    this.rootView = rootView;
    this.tvTrafficControlSubmit = tvTrafficControlSubmit;
    this.contentLayout = contentLayout;
    this.wheelTrafficControlCancel = wheelTrafficControlCancel;
    this.wheelTrafficControlDay = wheelTrafficControlDay;
    this.wheelTrafficControlLl = wheelTrafficControlLl;
    this.wheelTrafficControlMonth = wheelTrafficControlMonth;
    this.wheelTrafficControlTitle = wheelTrafficControlTitle;
    this.wheelTrafficControlYear = wheelTrafficControlYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerTimeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params on the root until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerTimeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned root is always the inflated RelativeLayout;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.wheel_picker_time_chosse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerTimeChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a tree missing it reports tv_traffic_control_submit even if the wheels
      // are also absent.
      id = R.id.tv_traffic_control_submit;
      AppCompatTextView tvTrafficControlSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficControlSubmit == null) {
        break missingId;
      }

      // Cast rather than looked up, because the content layout is the root. Since the cast comes
      // before the remaining lookups, a wrong root class throws ClassCastException before any
      // later id is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.wheel_traffic_control_cancel;
      ImageView wheelTrafficControlCancel = ViewBindings.findChildViewById(rootView, id);
      if (wheelTrafficControlCancel == null) {
        break missingId;
      }

      id = R.id.wheel_traffic_control_day;
      WheelPicker wheelTrafficControlDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelTrafficControlDay == null) {
        break missingId;
      }

      id = R.id.wheel_traffic_control_ll;
      LinearLayout wheelTrafficControlLl = ViewBindings.findChildViewById(rootView, id);
      if (wheelTrafficControlLl == null) {
        break missingId;
      }

      id = R.id.wheel_traffic_control_month;
      WheelPicker wheelTrafficControlMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelTrafficControlMonth == null) {
        break missingId;
      }

      id = R.id.wheel_traffic_control_title;
      TextView wheelTrafficControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelTrafficControlTitle == null) {
        break missingId;
      }

      id = R.id.wheel_traffic_control_year;
      WheelPicker wheelTrafficControlYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelTrafficControlYear == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast again here, giving the same
      // object as contentLayout.
      return new WheelPickerTimeChooseBinding((RelativeLayout) rootView, tvTrafficControlSubmit,
          contentLayout, wheelTrafficControlCancel, wheelTrafficControlDay, wheelTrafficControlLl,
          wheelTrafficControlMonth, wheelTrafficControlTitle, wheelTrafficControlYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
