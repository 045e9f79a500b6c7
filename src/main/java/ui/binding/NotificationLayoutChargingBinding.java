/*
 * Gives typed access to the charging image and four text views of the notification_layout_charging
 * layout under a RelativeLayout root. Callers get an instance either by inflating the layout or by
 * passing an already inflated root to bind. bind looks up the five children in a fixed order and
 * constructs the binding only if every one exists. Otherwise it throws a NullPointerException
 * naming the first absent ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class NotificationLayoutChargingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to RelativeLayout, so the layout's root must be
   * of that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCharging;

  @NonNull
  public final TextView tvChargeProgress;

  @NonNull
  public final TextView tvChargeStationName;

  @NonNull
  public final TextView tvChargeTypeFast;

  @NonNull
  public final TextView tvChargeTypeSlow;

  public NotificationLayoutChargingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCharging, @NonNull TextView tvChargeProgress,
      @NonNull TextView tvChargeStationName, @NonNull TextView tvChargeTypeFast,
      @NonNull TextView tvChargeTypeSlow) {
    this.rootView = rootView;
    this.ivCharging = ivCharging;
    this.tvChargeProgress = tvChargeProgress;
    this.tvChargeStationName = tvChargeStationName;
    this.tvChargeTypeFast = tvChargeTypeFast;
    this.tvChargeTypeSlow = tvChargeTypeSlow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutChargingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams, with attaching left to the explicit addView.
    // Asking to attach with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.notification_layout_charging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutChargingBinding bind(@NonNull View rootView) {
    // Looks up each child in order and stops at the first one missing.
    int id;
    // id is reassigned before each lookup, so when the block is left by break it holds the ID
    // whose view was null.
    missingId: {
      id = R.id.iv_charging;
      ImageView ivCharging = ViewBindings.findChildViewById(rootView, id);
      if (ivCharging == null) {
        break missingId;
      }

      id = R.id.tv_charge_progress;
      TextView tvChargeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeProgress == null) {
        break missingId;
      }

      id = R.id.tv_charge_station_name;
      TextView tvChargeStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeStationName == null) {
        break missingId;
      }

      id = R.id.tv_charge_type_fast;
      TextView tvChargeTypeFast = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTypeFast == null) {
        break missingId;
      }

      id = R.id.tv_charge_type_slow;
      TextView tvChargeTypeSlow = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTypeSlow == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, in the order iv_charging,
      // tv_charge_progress, tv_charge_station_name, tv_charge_type_fast, tv_charge_type_slow.
      return new NotificationLayoutChargingBinding(((RelativeLayout) rootView), ivCharging,
          tvChargeProgress, tvChargeStationName, tvChargeTypeFast, tvChargeTypeSlow);
    }
    // For example, if tv_charge_type_fast is missing, the message ends with that ID's full
    // resource name, and the slow-type lookup is never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
