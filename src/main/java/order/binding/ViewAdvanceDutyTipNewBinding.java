/*
 * Binds the view_advance_duty_tip_new layout, a ConstraintLayout root holding one RecyclerView,
 * recycle_tips. inflate creates the layout and passes the root to bind. bind finds the list by id
 * and returns the binding, or throws with the id's resource name when the list is absent. The
 * binding only locates the list; it sets no adapter or layout manager.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

/**
 * A view binding can be used to statically reference views.
 */
public final class ViewAdvanceDutyTipNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleTips;

  public ViewAdvanceDutyTipNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleTips) {
    this.rootView = rootView;
    this.recycleTips = recycleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvanceDutyTipNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvanceDutyTipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens below so that bind gets the
    // layout root.
    View root = inflater.inflate(R.layout.view_advance_duty_tip_new, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvanceDutyTipNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycle_tips;
      // findChildViewById searches below the root, so recycle_tips must be a descendant of the
      // ConstraintLayout, not the root itself.
      RecyclerView recycleTips = ViewBindings.findChildViewById(rootView, id);
      if (recycleTips == null) {
        break missingId;
      }

      return new ViewAdvanceDutyTipNewBinding((ConstraintLayout) rootView, recycleTips);
    }
    // This is reached only when recycle_tips was not found, and getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
