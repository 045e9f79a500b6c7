/*
 * Holds the views of one item_select_address row, laid out in a ConstraintLayout with a Guideline
 * and a Placeholder. The row has an icon, title, destination and distance texts, and a
 * LinearLayout with three POI TextViews. inflate creates the row and delegates to bind, which
 * looks up all ten children by ID and stops at the first one that is absent. Otherwise bind
 * returns a binding whose fields all hold non-null views. The binding keeps no other state, so one
 * instance can be kept with its row and its fields reused each time the row is filled.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ItemSelectAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llInnerPoi;

  @NonNull
  public final Placeholder placeHolder;

  @NonNull
  public final TextView tvAddressDest;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvInnerPoi1;

  @NonNull
  public final TextView tvInnerPoi2;

  @NonNull
  public final TextView tvInnerPoi3;

  public ItemSelectAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivIcon, @NonNull LinearLayout llInnerPoi,
      @NonNull Placeholder placeHolder, @NonNull TextView tvAddressDest,
      @NonNull TextView tvAddressTitle, @NonNull TextView tvDistance,
      @NonNull TextView tvInnerPoi1, @NonNull TextView tvInnerPoi2, @NonNull TextView tvInnerPoi3) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivIcon = ivIcon;
    this.llInnerPoi = llInnerPoi;
    this.placeHolder = placeHolder;
    this.tvAddressDest = tvAddressDest;
    this.tvAddressTitle = tvAddressTitle;
    this.tvDistance = tvDistance;
    this.tvInnerPoi1 = tvInnerPoi1;
    this.tvInnerPoi2 = tvInnerPoi2;
    this.tvInnerPoi3 = tvInnerPoi3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes from the XML and does
    // not attach the view anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root. attachToRoot stays
    // false so that the returned View is the row root and not parent, which is what bind expects.
    View root = inflater.inflate(R.layout.item_select_address, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break missingId leaves this block with id still holding the ID of the lookup that failed.
    // For example, if tv_distance is absent, the six earlier lookups succeed and id is
    // R.id.tv_distance. The three tv_inner_poi lookups are then never tried.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_inner_poi;
      LinearLayout llInnerPoi = ViewBindings.findChildViewById(rootView, id);
      if (llInnerPoi == null) {
        break missingId;
      }

      id = R.id.place_holder;
      Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.tv_address_dest;
      TextView tvAddressDest = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDest == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // Each of the three POI TextViews is required, so a layout variant with fewer than three
      // fails bind at the first one that is absent.
      id = R.id.tv_inner_poi_1;
      TextView tvInnerPoi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInnerPoi1 == null) {
        break missingId;
      }

      id = R.id.tv_inner_poi_2;
      TextView tvInnerPoi2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInnerPoi2 == null) {
        break missingId;
      }

      id = R.id.tv_inner_poi_3;
      TextView tvInnerPoi3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInnerPoi3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of any other type throws ClassCastException
      // instead of the missing-view error.
      return new ItemSelectAddressBinding((ConstraintLayout) rootView, guideline, ivIcon, llInnerPoi,
          placeHolder, tvAddressDest, tvAddressTitle, tvDistance, tvInnerPoi1, tvInnerPoi2,
          tvInnerPoi3);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view, for example ending in id/tv_distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
