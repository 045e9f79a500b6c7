/*
 * Gives typed access to the item_list_order_change layout: a ConstraintLayout root with an
 * AppCompatImageView, an ImageView and a TextView under it. The inflate methods pass the inflated
 * root to bind, which resolves the three children by id and throws on the first one missing.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class OrderChangeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView, a narrower type than orderChangeBtn's ImageView, so the view
   * under iv_tip must be an AppCompatImageView or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final ImageView orderChangeBtn;

  @NonNull
  public final TextView orderChangeType;

  public OrderChangeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTip, @NonNull ImageView orderChangeBtn,
      @NonNull TextView orderChangeType) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.orderChangeBtn = orderChangeBtn;
    this.orderChangeType = orderChangeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns this layout's root for bind;
    // attaching happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_order_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return OrderChangeItemBinding.bind(root);
  }

  @NonNull
  public static OrderChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderChangeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_tip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.order_change_btn;
      ImageView orderChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderChangeBtn == null) {
        break missingId;
      }

      id = R.id.order_change_type;
      TextView orderChangeType = ViewBindings.findChildViewById(rootView, id);
      if (orderChangeType == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must itself be a ConstraintLayout.
      return new OrderChangeItemBinding((ConstraintLayout) rootView, ivTip, orderChangeBtn,
          orderChangeType);
    }
    // If iv_tip and order_change_btn are found but order_change_type is not, id is
    // R.id.order_change_type here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
