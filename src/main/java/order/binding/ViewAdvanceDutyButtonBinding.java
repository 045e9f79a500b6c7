/*
 * Binds the view_advance_duty_button layout, a ConstraintLayout root with a CardView and a
 * RecyclerView. inflate builds the tree and passes it to bind. bind finds both children and
 * returns a holder, or throws a NullPointerException naming whichever id it failed to find first.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ViewAdvanceDutyButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewBtn;

  @NonNull
  public final RecyclerView rlDutyBtn;

  public ViewAdvanceDutyButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewBtn, @NonNull RecyclerView rlDutyBtn) {
    this.rootView = rootView;
    this.cardviewBtn = cardviewBtn;
    this.rlDutyBtn = rlDutyBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvanceDutyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvanceDutyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A non-null parent only supplies layout params, and attaching
    // happens below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_advance_duty_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvanceDutyButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // cardview_btn is checked before rl_duty_btn, and each id is stored before its lookup. If both
    // are missing, the message names cardview_btn.
    missingId: {
      id = R.id.cardview_btn;
      CardView cardviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardviewBtn == null) {
        break missingId;
      }

      id = R.id.rl_duty_btn;
      RecyclerView rlDutyBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlDutyBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. It runs
      // only after both children are found.
      return new ViewAdvanceDutyButtonBinding((ConstraintLayout) rootView, cardviewBtn,
          rlDutyBtn);
    }
    // id still holds the failed lookup, and getResourceName gives its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
