/*
 * Binds the fragment_dialog_cashier layout, a FrameLayout holding five TextViews: a title, three
 * payment choices and a confirm control. inflate builds the layout and passes its root to bind.
 * bind finds each child by id in a fixed order and returns a binding only when all five are
 * present; otherwise it throws naming the first one missing.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

/**
 * A view binding can be used to statically reference views.
 */
public final class CashierDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is declared as a TextView, so the confirm control is reached through TextView methods
   * rather than a button type.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvCashierTitle;

  @NonNull
  public final TextView tvPayCash;

  @NonNull
  public final TextView tvPayWx;

  public CashierDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView tvAlipay, @NonNull TextView tvCashierTitle, @NonNull TextView tvPayCash,
      @NonNull TextView tvPayWx) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvAlipay = tvAlipay;
    this.tvCashierTitle = tvCashierTitle;
    this.tvPayCash = tvPayCash;
    this.tvPayWx = tvPayWx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashierDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashierDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the root's layout params, and the returned
    // view is the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_dialog_cashier, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashierDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order btn_confirm, tv_alipay, tv_cashier_title, tv_pay_cash, tv_pay_wx.
    // If tv_alipay and tv_pay_wx are both absent, the block stops at tv_alipay, and only tv_alipay
    // appears in the message.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_cashier_title;
      TextView tvCashierTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashierTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_cash;
      TextView tvPayCash = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCash == null) {
        break missingId;
      }

      id = R.id.tv_pay_wx;
      TextView tvPayWx = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWx == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException rather than with the
      // missing-view message.
      return new CashierDialogBinding((FrameLayout) rootView, btnConfirm, tvAlipay, tvCashierTitle,
          tvPayCash, tvPayWx);
    }
    // This is reached only through a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
