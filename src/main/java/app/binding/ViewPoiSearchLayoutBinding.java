/*
 * Binds view_poi_search_layout, which is inflated directly into a given parent that becomes the
 * root. inflate attaches the layout's views to parent and then runs bind on parent. bind resolves
 * eleven required children, among them address text and image views, a Guideline, two constraint
 * Groups, a RecyclerView and two AppCompatTextViews. All fields are final and are set only by the
 * constructor, which bind calls once every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class ViewPoiSearchLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView addressCloseImage;

  @NonNull
  public final TextView addressDetailText;

  /**
   * The Guideline and the two Groups are View subclasses found by id like any other child, and a
   * layout without them fails in bind.
   */
  @NonNull
  public final Guideline addressInfoGuideline;

  @NonNull
  public final TextView addressNameText;

  @NonNull
  public final AppCompatTextView addressTipsText;

  @NonNull
  public final Group poiInfoGroup;

  @NonNull
  public final Group poiSearchGroup;

  @NonNull
  public final RecyclerView poiSearchList;

  @NonNull
  public final AppCompatTextView poiSearchText;

  @NonNull
  public final TextView regeoDistanceText;

  @NonNull
  public final TextView regeoNaviText;

  public ViewPoiSearchLayoutBinding(@NonNull View rootView, @NonNull ImageView addressCloseImage,
      @NonNull TextView addressDetailText, @NonNull Guideline addressInfoGuideline,
      @NonNull TextView addressNameText, @NonNull AppCompatTextView addressTipsText,
      @NonNull Group poiInfoGroup, @NonNull Group poiSearchGroup,
      @NonNull RecyclerView poiSearchList, @NonNull AppCompatTextView poiSearchText,
      @NonNull TextView regeoDistanceText, @NonNull TextView regeoNaviText) {
    this.rootView = rootView;
    this.addressCloseImage = addressCloseImage;
    this.addressDetailText = addressDetailText;
    this.addressInfoGuideline = addressInfoGuideline;
    this.addressNameText = addressNameText;
    this.addressTipsText = addressTipsText;
    this.poiInfoGroup = poiInfoGroup;
    this.poiSearchGroup = poiSearchGroup;
    this.poiSearchList = poiSearchList;
    this.poiSearchText = poiSearchText;
    this.regeoDistanceText = regeoDistanceText;
    this.regeoNaviText = regeoNaviText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPoiSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both where the layout is inflated and the root bind searches, so a null is
    // rejected before either step, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches, so the views land in parent and bind
    // can search from it.
    inflater.inflate(R.layout.view_poi_search_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPoiSearchLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Eleven lookups run in field order, and the break leaves id at the failing entry. For a
    // layout that has everything up to poi_search_group but lacks poi_search_rv, seven lookups
    // pass and the exception names poi_search_rv.
    missingId: {
      id = R.id.address_close_iv;
      ImageView addressCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (addressCloseImage == null) {
        break missingId;
      }

      id = R.id.address_detail_tv;
      TextView addressDetailText = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailText == null) {
        break missingId;
      }

      id = R.id.address_info_gl;
      Guideline addressInfoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoGuideline == null) {
        break missingId;
      }

      id = R.id.address_name_tv;
      TextView addressNameText = ViewBindings.findChildViewById(rootView, id);
      if (addressNameText == null) {
        break missingId;
      }

      id = R.id.address_tips_tv;
      // Typed as AppCompatTextView, so a plain TextView under this id fails with
      // ClassCastException at this assignment rather than coming back null.
      AppCompatTextView addressTipsText = ViewBindings.findChildViewById(rootView, id);
      if (addressTipsText == null) {
        break missingId;
      }

      id = R.id.poi_info_group;
      Group poiInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (poiInfoGroup == null) {
        break missingId;
      }

      id = R.id.poi_search_group;
      Group poiSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (poiSearchGroup == null) {
        break missingId;
      }

      id = R.id.poi_search_rv;
      RecyclerView poiSearchList = ViewBindings.findChildViewById(rootView, id);
      if (poiSearchList == null) {
        break missingId;
      }

      id = R.id.poi_search_tv;
      AppCompatTextView poiSearchText = ViewBindings.findChildViewById(rootView, id);
      if (poiSearchText == null) {
        break missingId;
      }

      id = R.id.regeo_distance_tv;
      TextView regeoDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (regeoDistanceText == null) {
        break missingId;
      }

      id = R.id.regeo_navi_tv;
      TextView regeoNaviText = ViewBindings.findChildViewById(rootView, id);
      if (regeoNaviText == null) {
        break missingId;
      }

      // All eleven children were found; rootView goes in uncast, matching the View-typed field.
      return new ViewPoiSearchLayoutBinding(rootView, addressCloseImage, addressDetailText,
          addressInfoGuideline, addressNameText, addressTipsText, poiInfoGroup, poiSearchGroup,
          poiSearchList, poiSearchText, regeoDistanceText, regeoNaviText);
    }
    // The int id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
