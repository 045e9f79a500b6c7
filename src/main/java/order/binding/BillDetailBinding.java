/*
 * Holds typed references to three TextViews of the item_bill_detail layout, whose root is a
 * RelativeLayout. Callers either inflate or bind an existing view and then read the final fields;
 * getRoot returns the same root that was bound.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class BillDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvBillDetailNameTip;

  @NonNull
  public final TextView tvBillTip;

  @NonNull
  public final TextView tvPay;

  public BillDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBillDetailNameTip, @NonNull TextView tvBillTip,
      @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.tvBillDetailNameTip = tvBillDetailNameTip;
    this.tvBillTip = tvBillTip;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built detached and is added to parent only when attachToParent is true, so
    // callers that add the view themselves pass false and get back a detached tree.
    View root = inflater.inflate(R.layout.item_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order: name tip, bill tip, then pay. Each search covers the
      // descendants of rootView, and a view of the wrong type fails with ClassCastException at the
      // assignment.
      id = R.id.tv_bill_detail_name_tip;
      TextView tvBillDetailNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBillDetailNameTip == null) {
        break missingId;
      }

      id = R.id.tv_bill_tip;
      TextView tvBillTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBillTip == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      return new BillDetailBinding((RelativeLayout) rootView, tvBillDetailNameTip, tvBillTip,
          tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
