/*
 * Binds dialog_order_setting_item1_layout, a RelativeLayout row that pairs a title TextView with a
 * SwitchButton from the kyleduo switchbutton library. bind finds the switch first, then the title,
 * and throws naming whichever one is absent. On success the binding exposes both views and the
 * root.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.briletia.car.driver.orderlib.R;

public final class OrderSettingItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView title;

  public OrderSettingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchButton switchButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_setting_item1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSettingItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The layout ID ked_dialog_order_settings_item_btn does not match the field name
      // switchButton. The same holds for title below, whose ID is
      // ked_dialog_order_settings_item_title.
      id = R.id.ked_dialog_order_settings_item_btn;
      // The result of findChildViewById is cast to SwitchButton by type inference. If the view
      // with this ID is some other type, the assignment throws ClassCastException rather than
      // yielding null.
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.ked_dialog_order_settings_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OrderSettingItemBinding((RelativeLayout) rootView, switchButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
