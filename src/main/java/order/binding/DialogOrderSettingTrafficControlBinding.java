/*
 * Binds the dialog_order_setting_traffic_control layout: inflate builds it and hands the root to
 * bind, which looks up three child views by ID in order and stores them with the LinearLayout root
 * in final fields. A missing child stops the lookup and throws a NullPointerException naming its
 * resource.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class DialogOrderSettingTrafficControlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView trafficControlSettingArrows;

  /**
   * Holds the view whose ID is traffic_control_setting_content; the field and ID names differ, so
   * searching the layout by the field name will not find it.
   */
  @NonNull
  public final TextView tvTrafficControlSettingContent;

  /**
   * Bound to the ID traffic_control_setting_title.
   */
  @NonNull
  public final TextView tvTrafficControlSettingTitle;

  public DialogOrderSettingTrafficControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView trafficControlSettingArrows,
      @NonNull TextView tvTrafficControlSettingContent,
      @NonNull TextView tvTrafficControlSettingTitle) {
    this.rootView = rootView;
    this.trafficControlSettingArrows = trafficControlSettingArrows;
    this.tvTrafficControlSettingContent = tvTrafficControlSettingContent;
    this.tvTrafficControlSettingTitle = tvTrafficControlSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderSettingTrafficControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderSettingTrafficControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, if asked, added to parent afterwards, so bind always
    // gets the layout root; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_order_setting_traffic_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderSettingTrafficControlBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a miss reports that view's resource name.
    int id;
    // Reaching the return needs all three lookups to succeed; any break goes straight to the
    // throw.
    missingId: {
      id = R.id.traffic_control_setting_arrows;
      ImageView trafficControlSettingArrows = ViewBindings.findChildViewById(rootView, id);
      if (trafficControlSettingArrows == null) {
        break missingId;
      }

      id = R.id.traffic_control_setting_content;
      TextView tvTrafficControlSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficControlSettingContent == null) {
        break missingId;
      }

      id = R.id.traffic_control_setting_title;
      TextView tvTrafficControlSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficControlSettingTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogOrderSettingTrafficControlBinding((LinearLayout) rootView,
          trafficControlSettingArrows, tvTrafficControlSettingContent,
          tvTrafficControlSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
