/*
 * Binds the item_advance_duty_change_fare layout. bind checks that its single required child,
 * tv_change_fee, exists and pairs it with the ConstraintLayout root.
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

public final class ItemAdvanceDutyChangeFareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under tv_change_fee; the field name does not follow the id.
   */
  @NonNull
  public final TextView changeFeeText;

  public ItemAdvanceDutyChangeFareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeFeeText) {
    this.rootView = rootView;
    this.changeFeeText = changeFeeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvanceDutyChangeFareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvanceDutyChangeFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_advance_duty_change_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvanceDutyChangeFareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    // Only one lookup can fail, so a thrown message always names tv_change_fee. A root that is not
    // a ConstraintLayout fails instead with ClassCastException at the return.
    missingId: {
      id = R.id.tv_change_fee;
      TextView changeFeeText = ViewBindings.findChildViewById(rootView, id);
      if (changeFeeText == null) {
        break missingId;
      }

      return new ItemAdvanceDutyChangeFareBinding((ConstraintLayout) rootView, changeFeeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
