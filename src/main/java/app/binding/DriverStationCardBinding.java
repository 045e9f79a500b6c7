/*
 * Binds the view_driver_station_card layout, whose views are inflated straight into a parent the
 * caller supplies rather than under a root of their own. inflate requires that parent, adds the
 * layout's contents to it, and then calls bind on the parent itself, so rootView is the parent and
 * getRoot returns it. bind resolves ten child ids in a fixed order and throws a
 * NullPointerException naming the first one missing; it builds the binding only when all ten are
 * found. There is no one-argument inflate and no attachToParent flag, because the content is
 * always attached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.lib.view.roundview.RoundedImageView;

public final class DriverStationCardBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, with no cast, because here the root is the parent the
   * layout was added to, not a view the layout defines.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RoundedImageView ivPoiStationIcon;

  @NonNull
  public final ImageView ivPoiStationNotice;

  /**
   * Declared as a plain View, so a view of any class under line_poi_station satisfies the lookup.
   */
  @NonNull
  public final View linePoiStation;

  @NonNull
  public final TextView tvPoiStationAddress;

  @NonNull
  public final TextView tvPoiStationDistance;

  @NonNull
  public final TextView tvPoiStationName;

  @NonNull
  public final TextView tvPoiStationNavi;

  @NonNull
  public final TextView tvPoiStationNotice;

  @NonNull
  public final TextView tvPoiStationTag;

  public DriverStationCardBinding(@NonNull View rootView, @NonNull AppCompatImageView ivClose,
      @NonNull RoundedImageView ivPoiStationIcon, @NonNull ImageView ivPoiStationNotice,
      @NonNull View linePoiStation, @NonNull TextView tvPoiStationAddress,
      @NonNull TextView tvPoiStationDistance, @NonNull TextView tvPoiStationName,
      @NonNull TextView tvPoiStationNavi, @NonNull TextView tvPoiStationNotice,
      @NonNull TextView tvPoiStationTag) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPoiStationIcon = ivPoiStationIcon;
    this.ivPoiStationNotice = ivPoiStationNotice;
    this.linePoiStation = linePoiStation;
    this.tvPoiStationAddress = tvPoiStationAddress;
    this.tvPoiStationDistance = tvPoiStationDistance;
    this.tvPoiStationName = tvPoiStationName;
    this.tvPoiStationNavi = tvPoiStationNavi;
    this.tvPoiStationNotice = tvPoiStationNotice;
    this.tvPoiStationTag = tvPoiStationTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverStationCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This layout cannot be built without a parent, so a null parent fails here with the message
    // "parent" instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents to parent and returns parent itself.
    // Its return value is not needed, because parent is passed to bind next.
    inflater.inflate(R.layout.view_driver_station_card, parent);
    // Lookups search all of parent, so a view with one of these ids that parent already held may
    // be found instead of the newly added one.
    return bind(parent);
  }

  @NonNull
  public static DriverStationCardBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_poi_station_icon;
      // Example: if iv_poi_station_icon is missing, ivClose has already been found, id holds
      // R.id.iv_poi_station_icon, and the message ends with id/iv_poi_station_icon.
      RoundedImageView ivPoiStationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPoiStationIcon == null) {
        break missingId;
      }

      id = R.id.iv_poi_station_notice;
      ImageView ivPoiStationNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivPoiStationNotice == null) {
        break missingId;
      }

      id = R.id.line_poi_station;
      View linePoiStation = ViewBindings.findChildViewById(rootView, id);
      if (linePoiStation == null) {
        break missingId;
      }

      id = R.id.tv_poi_station_address;
      TextView tvPoiStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiStationAddress == null) {
        break missingId;
      }

      id = R.id.tv_poi_station_distance;
      TextView tvPoiStationDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiStationDistance == null) {
        break missingId;
      }

      id = R.id.tv_poi_station_name;
      TextView tvPoiStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiStationName == null) {
        break missingId;
      }

      id = R.id.tv_poi_station_navi;
      TextView tvPoiStationNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiStationNavi == null) {
        break missingId;
      }

      id = R.id.tv_poi_station_notice;
      TextView tvPoiStationNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiStationNotice == null) {
        break missingId;
      }

      id = R.id.tv_poi_station_tag;
      TextView tvPoiStationTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiStationTag == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any view type works as the root here, unlike the
      // layouts whose bind casts to a specific container.
      return new DriverStationCardBinding(rootView, ivClose, ivPoiStationIcon, ivPoiStationNotice,
          linePoiStation, tvPoiStationAddress, tvPoiStationDistance, tvPoiStationName,
          tvPoiStationNavi, tvPoiStationNotice, tvPoiStationTag);
    }
    // getResourceName converts the id kept in id into its package:type/entry name, so the message
    // shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
