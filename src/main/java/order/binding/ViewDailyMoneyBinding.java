/*
 * Binds R.layout.view_daily_money, keeping its ConstraintLayout root and a single
 * AppCompatImageView. inflate creates the tree and bind checks for the one child ID, throwing a
 * NullPointerException with that ID's name when it is absent.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ViewDailyMoneyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivDailyMoney;

  public ViewDailyMoneyBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivDailyMoney) {
    this.root = root;
    this.ivDailyMoney = ivDailyMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewDailyMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root has no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDailyMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a supplied parent only gives layout params, and attaching below
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_daily_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDailyMoneyBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup; if iv_daily_money is not found, the break skips construction and id names
    // it in the message.
    missingId: {
      id = R.id.iv_daily_money;
      AppCompatImageView ivDailyMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyMoney == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewDailyMoneyBinding((ConstraintLayout) rootView, ivDailyMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
