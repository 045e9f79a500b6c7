/*
 * Binds a task card layout inflated directly into a caller-given parent, which then serves as the
 * root. inflate requires the parent, adds the layout to it and binds the parent. bind finds a card
 * top view, a ViewFlipper and three text views in order, and throws naming the first one absent.
 * The root is kept as a plain View, so no cast can fail.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.task.CardTopView;

public final class TypeChokingDriverTaskBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Bound from the id key_task_top_view, not from an id matching the field name.
   */
  @NonNull
  public final CardTopView taskTopView;

  /**
   * A ViewFlipper shows one child at a time. This field references the flipper itself, while the
   * three text views below are looked up separately anywhere under the root.
   */
  @NonNull
  public final ViewFlipper taskChokingTips;

  @NonNull
  public final TextView taskChokingTipsCash;

  @NonNull
  public final TextView taskChokingTipsCashUnit;

  @NonNull
  public final TextView taskChokingTipsOrder;

  public TypeChokingDriverTaskBinding(@NonNull View rootView, @NonNull CardTopView taskTopView,
      @NonNull ViewFlipper taskChokingTips, @NonNull TextView taskChokingTipsCash,
      @NonNull TextView taskChokingTipsCashUnit, @NonNull TextView taskChokingTipsOrder) {
    this.rootView = rootView;
    this.taskTopView = taskTopView;
    this.taskChokingTips = taskChokingTips;
    this.taskChokingTipsCash = taskChokingTipsCash;
    this.taskChokingTipsCashUnit = taskChokingTipsCashUnit;
    this.taskChokingTipsOrder = taskChokingTipsOrder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeChokingDriverTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the layout's views to parent. bind is
    // then given parent, since that is where the new views now live.
    inflater.inflate(R.layout.view_type_choking_driver_task, parent);
    return bind(parent);
  }

  @NonNull
  public static TypeChokingDriverTaskBinding bind(@NonNull View rootView) {
    int id;
    // If key_task_top_view is found but task_choking_tips is not, id holds task_choking_tips at
    // the break and the message names it; later children are not searched.
    missingId: {
      id = R.id.key_task_top_view;
      CardTopView taskTopView = ViewBindings.findChildViewById(rootView, id);
      if (taskTopView == null) {
        break missingId;
      }

      id = R.id.task_choking_tips;
      ViewFlipper taskChokingTips = ViewBindings.findChildViewById(rootView, id);
      if (taskChokingTips == null) {
        break missingId;
      }

      id = R.id.task_choking_tips_cash;
      TextView taskChokingTipsCash = ViewBindings.findChildViewById(rootView, id);
      if (taskChokingTipsCash == null) {
        break missingId;
      }

      id = R.id.task_choking_tips_cash_unit;
      TextView taskChokingTipsCashUnit = ViewBindings.findChildViewById(rootView, id);
      if (taskChokingTipsCashUnit == null) {
        break missingId;
      }

      id = R.id.task_choking_tips_order;
      TextView taskChokingTipsOrder = ViewBindings.findChildViewById(rootView, id);
      if (taskChokingTipsOrder == null) {
        break missingId;
      }

      return new TypeChokingDriverTaskBinding(rootView, taskTopView, taskChokingTips,
          taskChokingTipsCash, taskChokingTipsCashUnit, taskChokingTipsOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
