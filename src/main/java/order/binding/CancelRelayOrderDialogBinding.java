/*
 * Gives typed access to the views of the dialog_cancel_relay_order layout: a close icon and four
 * text views under a FrameLayout root. Callers either inflate, which builds the tree and passes it
 * to bind, or call bind on a tree they already hold. bind resolves every field once and throws if
 * any view is absent, so a returned binding never holds a null view.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class CancelRelayOrderDialogBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind casts the tree's top view to FrameLayout, so a layout whose
   * root is another class fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCallPassenger;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvOrderOriginAddr;

  @NonNull
  public final TextView tvPassengerName;

  public CancelRelayOrderDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCallPassenger, @NonNull TextView tvCancelOrder,
      @NonNull TextView tvOrderOriginAddr, @NonNull TextView tvPassengerName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCallPassenger = tvCallPassenger;
    this.tvCancelOrder = tvCancelOrder;
    this.tvOrderOriginAddr = tvOrderOriginAddr;
    this.tvPassengerName = tvPassengerName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelRelayOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelRelayOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the inflated layout, not the parent, as
    // the returned root, while the parent still supplies layout params. attachToParent true needs
    // a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_cancel_relay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelRelayOrderDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // and skips the later lookups.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_call_passenger;
      TextView tvCallPassenger = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPassenger == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_origin_addr;
      TextView tvOrderOriginAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderOriginAddr == null) {
        break missingId;
      }

      id = R.id.tv_passenger_name;
      TextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerName == null) {
        break missingId;
      }

      return new CancelRelayOrderDialogBinding((FrameLayout) rootView, ivClose, tvCallPassenger,
          tvCancelOrder, tvOrderOriginAddr, tvPassengerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
