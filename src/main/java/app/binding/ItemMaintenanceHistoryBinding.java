/*
 * Builds the typed holder for one maintenance history row: a ConstraintLayout root with a nested
 * horizontal-line binding and eight text views. inflate creates the row and passes it to bind,
 * which finds each child by ID and wraps the line view in its own HorizontalLineBinding. The
 * holder is constructed only after every lookup succeeds. Resource IDs come from two R classes:
 * line1 uses the imported one, while the layout and every text view ID are named through the fully
 * qualified one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.pay.R;

public final class ItemMaintenanceHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding, not a raw view. It is created by HorizontalLineBinding.bind on the view
   * found under line1, so reach its views through this object.
   */
  @NonNull
  public final HorizontalLineBinding line1;

  @NonNull
  public final TextView tvMaintenanceAddress;

  @NonNull
  public final TextView tvMaintenanceAddressColon;

  @NonNull
  public final TextView tvMaintenanceNumber;

  @NonNull
  public final TextView tvMaintenanceShop;

  @NonNull
  public final TextView tvMaintenanceShopColon;

  @NonNull
  public final TextView tvMaintenanceStatus;

  @NonNull
  public final TextView tvMaintenanceTime;

  @NonNull
  public final TextView tvMaintenanceTimeColon;

  public ItemMaintenanceHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalLineBinding line1, @NonNull TextView tvMaintenanceAddress,
      @NonNull TextView tvMaintenanceAddressColon, @NonNull TextView tvMaintenanceNumber,
      @NonNull TextView tvMaintenanceShop, @NonNull TextView tvMaintenanceShopColon,
      @NonNull TextView tvMaintenanceStatus, @NonNull TextView tvMaintenanceTime,
      @NonNull TextView tvMaintenanceTimeColon) {
    this.rootView = rootView;
    this.line1 = line1;
    this.tvMaintenanceAddress = tvMaintenanceAddress;
    this.tvMaintenanceAddressColon = tvMaintenanceAddressColon;
    this.tvMaintenanceNumber = tvMaintenanceNumber;
    this.tvMaintenanceShop = tvMaintenanceShop;
    this.tvMaintenanceShopColon = tvMaintenanceShopColon;
    this.tvMaintenanceStatus = tvMaintenanceStatus;
    this.tvMaintenanceTime = tvMaintenanceTime;
    this.tvMaintenanceTimeColon = tvMaintenanceTimeColon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the row. The
    // addView below is the only attach step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.t3.adriver.R.layout.item_maintenace_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceHistoryBinding bind(@NonNull View rootView) {
    // A missing view records its ID and leaves the block to report it.
    int id;
    missingId: {
      // Found as a plain View because its own binding class, not this one, resolves its inner
      // structure; this is the only ID resolved through the imported R class.
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        id = R.id.line1;
        break missingId;
      }
      // Runs before any text view is checked, so an exception thrown by HorizontalLineBinding.bind
      // leaves this method before a missing text view could be reported.
      HorizontalLineBinding binding_line1 = HorizontalLineBinding.bind(line1);

      // The remaining eight lookups follow field order; the first absent one sets id and breaks to
      // the error path.
      TextView tvMaintenanceAddress = ViewBindings.findChildViewById(rootView, com.t3.adriver.R.id.tv_maintenance_address);
      if (tvMaintenanceAddress == null) {
        id = com.t3.adriver.R.id.tv_maintenance_address;
        break missingId;
      }

      TextView tvMaintenanceAddressColon = ViewBindings.findChildViewById(rootView, com.t3.adriver.R.id.tv_maintenance_address_colon);
      if (tvMaintenanceAddressColon == null) {
        id = com.t3.adriver.R.id.tv_maintenance_address_colon;
        break missingId;
      }

      TextView tvMaintenanceNumber = ViewBindings.findChildViewById(rootView, com.t3.adriver.R.id.tv_maintenance_number);
      if (tvMaintenanceNumber == null) {
        id = com.t3.adriver.R.id.tv_maintenance_number;
        break missingId;
      }

      TextView tvMaintenanceShop = ViewBindings.findChildViewById(rootView, com.t3.adriver.R.id.tv_maintenance_shop);
      if (tvMaintenanceShop == null) {
        id = com.t3.adriver.R.id.tv_maintenance_shop;
        break missingId;
      }

      TextView tvMaintenanceShopColon = ViewBindings.findChildViewById(rootView, com.t3.adriver.R.id.tv_maintenance_shop_colon);
      if (tvMaintenanceShopColon == null) {
        id = com.t3.adriver.R.id.tv_maintenance_shop_colon;
        break missingId;
      }

      TextView tvMaintenanceStatus = ViewBindings.findChildViewById(rootView, com.t3.adriver.R.id.tv_maintenance_status);
      if (tvMaintenanceStatus == null) {
        id = com.t3.adriver.R.id.tv_maintenance_status;
        break missingId;
      }

      TextView tvMaintenanceTime = ViewBindings.findChildViewById(rootView, com.t3.adriver.R.id.tv_maintenance_time);
      if (tvMaintenanceTime == null) {
        id = com.t3.adriver.R.id.tv_maintenance_time;
        break missingId;
      }

      TextView tvMaintenanceTimeColon = ViewBindings.findChildViewById(rootView, com.t3.adriver.R.id.tv_maintenance_time_colon);
      if (tvMaintenanceTimeColon == null) {
        id = com.t3.adriver.R.id.tv_maintenance_time_colon;
        break missingId;
      }

      // Passes binding_line1, not the raw line view, as the second argument. The root cast throws
      // ClassCastException if the row's root is not a ConstraintLayout.
      return new ItemMaintenanceHistoryBinding((ConstraintLayout) rootView, binding_line1,
          tvMaintenanceAddress, tvMaintenanceAddressColon, tvMaintenanceNumber, tvMaintenanceShop,
          tvMaintenanceShopColon, tvMaintenanceStatus, tvMaintenanceTime, tvMaintenanceTimeColon);
    }
    // The recorded ID resolves to its package:id/name string, so a row missing the status text
    // reports a name ending in id/tv_maintenance_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
