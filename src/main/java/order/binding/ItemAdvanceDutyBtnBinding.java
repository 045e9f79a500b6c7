/*
 * Binds the item_advance_duty_btn layout, which has a ConstraintLayout root and one required
 * TextView; inflate builds the layout and bind looks up that child.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ItemAdvanceDutyBtnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnReport;

  public ItemAdvanceDutyBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnReport) {
    this.rootView = rootView;
    this.btnReport = btnReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvanceDutyBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvanceDutyBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_advance_duty_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvanceDutyBtnBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: a failed lookup throws at once, with a
    // message ending in a name of the form package:id/btn_report.
    int id = R.id.btn_report;
    TextView btnReport = ViewBindings.findChildViewById(rootView, id);
    if (btnReport == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItemAdvanceDutyBtnBinding((ConstraintLayout) rootView, btnReport);
  }
}
