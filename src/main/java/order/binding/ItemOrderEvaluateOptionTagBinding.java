/*
 * Binds item_order_evaluate_option_tag, a layout whose only view is its TextView root, so the
 * binding exposes that TextView and nothing else.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.car.driver.orderlib.R;

public final class ItemOrderEvaluateOptionTagBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemOrderEvaluateOptionTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderEvaluateOptionTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderEvaluateOptionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView does that when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_order_evaluate_option_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderEvaluateOptionTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed; a root that is not a TextView fails this cast with
    // ClassCastException.
    return new ItemOrderEvaluateOptionTagBinding((TextView) rootView);
  }
}
