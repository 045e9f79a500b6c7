/*
 * Binds view_type_commission_free_task by inflating it straight into a parent supplied by the
 * caller and then binding that parent, so the root of the binding is the container rather than a
 * view from the layout. There is only one inflate overload, and it requires a parent. bind finds a
 * tips text view and a CardTopView by id and throws with the name of the first one missing.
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
import com.briletia.car.driver.home.widget.task.CardTopView;

public final class ViewTypeCommissionFreeTaskBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView taskTips;

  @NonNull
  public final CardTopView cardTop;

  public ViewTypeCommissionFreeTaskBinding(@NonNull View rootView, @NonNull TextView taskTips,
      @NonNull CardTopView cardTop) {
    this.rootView = rootView;
    this.taskTips = taskTips;
    this.cardTop = cardTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeCommissionFreeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime; this check turns a null parent into a
    // NullPointerException with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent. The returned
    // view is ignored and bind is given parent, so the lookups search parent's descendants.
    inflater.inflate(R.layout.view_type_commission_free_task, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTypeCommissionFreeTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_task_tips;
      TextView taskTips = ViewBindings.findChildViewById(rootView, id);
      if (taskTips == null) {
        break missingId;
      }

      id = R.id.view_card_top;
      CardTopView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      // rootView is stored as a plain View without a cast, so any container type passed to inflate
      // or bind is accepted.
      return new ViewTypeCommissionFreeTaskBinding(rootView, taskTips, cardTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
