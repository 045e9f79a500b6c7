/*
 * Holds the ImageView and TextView of an item whose root is a ConstraintLayout, created either by
 * inflating the item layout or by binding an existing view.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class OrderEvaluateOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final TextView optionText;

  public OrderEvaluateOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView optionIcon, @NonNull TextView optionText) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderEvaluateOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderEvaluateOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here even when parent is given, so the returned binding's root is
    // the item view; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_order_evaluate_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderEvaluateOptionBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, and a missing icon is reported before the text is checked, so
    // when both are absent only the icon's ID appears in the message.
    missingId: {
      id = R.id.iv_order_evaluate_option_icon;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.tv_order_evaluate_option_text;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The root is cast only after both views are found, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new OrderEvaluateOptionBinding((ConstraintLayout) rootView, optionIcon, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
