/*
 * Binds an item layout with a ConstraintLayout root to nine typed child views: seven TextViews, an
 * ImageView and a LinearLayout. Callers either inflate the item or bind an existing view. bind
 * searches the IDs in a fixed order and builds the holder only when all nine are present,
 * otherwise it throws, naming the first ID that is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ZalvoViaLocationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field names pair a ...Text view with a value view for the current location, the report
   * location and the report time. The binding only holds these views and sets no content on any of
   * them.
   */
  @NonNull
  public final TextView currentLocationText;

  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final ImageView refreshLocationIcon;

  @NonNull
  public final LinearLayout refreshLocationLayout;

  @NonNull
  public final TextView reportLocationText;

  @NonNull
  public final TextView reportLocation;

  @NonNull
  public final TextView reportTimeText;

  @NonNull
  public final TextView reportTime;

  @NonNull
  public final TextView title;

  public ZalvoViaLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentLocationText, @NonNull TextView currentLocation,
      @NonNull ImageView refreshLocationIcon, @NonNull LinearLayout refreshLocationLayout,
      @NonNull TextView reportLocationText, @NonNull TextView reportLocation,
      @NonNull TextView reportTimeText, @NonNull TextView reportTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.currentLocationText = currentLocationText;
    this.currentLocation = currentLocation;
    this.refreshLocationIcon = refreshLocationIcon;
    this.refreshLocationLayout = refreshLocationLayout;
    this.reportLocationText = reportLocationText;
    this.reportLocation = reportLocation;
    this.reportTimeText = reportTimeText;
    this.reportTime = reportTime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalvoViaLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the item is created detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalvoViaLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params from parent
    // and leaves attaching to the next step, so bind receives the item's root.
    View root = inflater.inflate(R.layout.item_order_detect_location_layout, parent, false);
    // addView on a null parent throws NullPointerException, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalvoViaLocationItemBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in declaration order and stop at the first miss. For example, if the
    // first seven IDs resolve but item_report_time_tv does not, id holds that ID at the break and
    // item_title_tv is never searched.
    missingId: {
      id = R.id.item_current_location_text_tv;
      TextView currentLocationText = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationText == null) {
        break missingId;
      }

      id = R.id.item_current_location_tv;
      TextView currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.item_refresh_location_iv;
      ImageView refreshLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshLocationIcon == null) {
        break missingId;
      }

      id = R.id.item_refresh_location_layout;
      LinearLayout refreshLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLocationLayout == null) {
        break missingId;
      }

      id = R.id.item_report_location_text_tv;
      TextView reportLocationText = ViewBindings.findChildViewById(rootView, id);
      if (reportLocationText == null) {
        break missingId;
      }

      id = R.id.item_report_location_tv;
      TextView reportLocation = ViewBindings.findChildViewById(rootView, id);
      if (reportLocation == null) {
        break missingId;
      }

      id = R.id.item_report_time_text_tv;
      TextView reportTimeText = ViewBindings.findChildViewById(rootView, id);
      if (reportTimeText == null) {
        break missingId;
      }

      id = R.id.item_report_time_tv;
      TextView reportTime = ViewBindings.findChildViewById(rootView, id);
      if (reportTime == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All nine views are non-null here. The root is cast last, so a root of another type throws
      // ClassCastException only after every ID was found.
      return new ZalvoViaLocationItemBinding((ConstraintLayout) rootView, currentLocationText,
          currentLocation, refreshLocationIcon, refreshLocationLayout, reportLocationText,
          reportLocation, reportTimeText, reportTime, title);
    }
    // Resolves the int left in id to its package:type/entry name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
