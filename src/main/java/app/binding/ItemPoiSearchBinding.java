/*
 * Holds typed references for one POI search item: a LinearLayout root with an icon image and a
 * name text. inflate builds the item and bind resolves both children, or throws naming the missing
 * one.
 */
package app.binding;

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

import com.t3.adriver.R;

public final class ItemPoiSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView poiIconIv;

  @NonNull
  public final TextView poiNameTv;

  public ItemPoiSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView poiIconIv,
      @NonNull TextView poiNameTv) {
    this.rootView = rootView;
    this.poiIconIv = poiIconIv;
    this.poiNameTv = poiNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the root's layout params here. Attaching happens only through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_poi_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiSearchBinding bind(@NonNull View rootView) {
    // A missing view records its ID and leaves the block to report it.
    int id;
    missingId: {
      // The icon is checked first, so a layout missing both children reports poi_icon_iv.
      ImageView poiIconIv = ViewBindings.findChildViewById(rootView, R.id.poi_icon_iv);
      if (poiIconIv == null) {
        id = R.id.poi_icon_iv;
        break missingId;
      }

      TextView poiNameTv = ViewBindings.findChildViewById(rootView, R.id.poi_name_tv);
      if (poiNameTv == null) {
        id = R.id.poi_name_tv;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemPoiSearchBinding((LinearLayout) rootView, poiIconIv, poiNameTv);
    }
    // The message uses getResourceName's package:id/name form, for example one ending in
    // id/poi_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
