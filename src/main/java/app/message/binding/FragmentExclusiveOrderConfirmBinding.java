/*
 * Binds the exclusive order confirm fragment layout. inflate builds the tree from
 * R.layout.fragment_exclusive_order_confirm, and bind resolves its four children by ID, then wraps
 * them with the LinearLayout root. Field names are not taken from the IDs: rl_confirm, rv_order,
 * tv_confirm and tv_tip map to confirmLayout, orderList, confirmText and tipText respectively.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.msglib.R;

public final class FragmentExclusiveOrderConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout confirmLayout;

  /**
   * RecyclerView bound from R.id.rv_order.
   */
  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView tipText;

  public FragmentExclusiveOrderConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout confirmLayout, @NonNull RecyclerView orderList,
      @NonNull TextView confirmText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.confirmLayout = confirmLayout;
    this.orderList = orderList;
    this.confirmText = confirmText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExclusiveOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExclusiveOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params while inflating. The view is attached by addView
    // afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exclusive_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExclusiveOrderConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A null lookup breaks out with id holding that view's ID; the views after it are not
    // searched.
    missingId: {
      id = R.id.rl_confirm;
      RelativeLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException.
      return new FragmentExclusiveOrderConfirmBinding((LinearLayout) rootView, confirmLayout,
          orderList, confirmText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
