/*
 * Holds typed references to twenty-four child views of a charging-station card whose layout is
 * inflated directly into a caller-supplied parent. The children include station images, price and
 * distance text, tags, and fast and slow charge counts. inflate attaches the layout's views to
 * that parent and passes the parent to bind, so the container itself becomes the binding's root.
 * bind resolves each id in field order and returns an instance only when every one is present. If
 * any is absent, it throws with the resource name of the first missing id. The fields are public
 * and final, so callers update the card through these references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.lib.view.roundview.RoundedImageView;

public final class ViewChargeStationCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivChargeParkIcon;

  /**
   * Typed as RoundedImageView, so the view with this id must be that class or a subclass; a plain
   * ImageView there makes bind fail with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivChargeStationIcon;

  @NonNull
  public final ImageView ivChargeStationLabel;

  @NonNull
  public final ImageView ivChargeStationNotice;

  /**
   * Declared as AppCompatImageView rather than ImageView, so bind requires that exact type or a
   * subclass for iv_close.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Kept as a plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View lineChargeStation;

  @NonNull
  public final TextView tvChargeOriginalPrice;

  @NonNull
  public final TextView tvChargeRealPrice;

  @NonNull
  public final TextView tvChargeRealPriceUnit;

  @NonNull
  public final TextView tvChargeStationAddress;

  @NonNull
  public final TextView tvChargeStationDistance;

  @NonNull
  public final TextView tvChargeStationName;

  @NonNull
  public final TextView tvChargeStationNavi;

  @NonNull
  public final TextView tvChargeStationNotice;

  @NonNull
  public final TextView tvChargeStationTag;

  @NonNull
  public final TextView tvChargeTagShowContent;

  /**
   * The only AppCompatTextView field; the paired content view tvChargeTagShowContent needs only
   * TextView, so the two have different type requirements.
   */
  @NonNull
  public final AppCompatTextView tvChargeTagShowTitle;

  /**
   * The fast and slow charge views form matching number and tag pairs, each a TextView looked up
   * separately.
   */
  @NonNull
  public final TextView tvFastChargeNum;

  @NonNull
  public final TextView tvFastChargeTag;

  @NonNull
  public final TextView tvNoFree;

  @NonNull
  public final TextView tvParkTips;

  @NonNull
  public final TextView tvPriceTips;

  @NonNull
  public final TextView tvSlowChargeNum;

  @NonNull
  public final TextView tvSlowChargeTag;

  /**
   * Takes the root plus twenty-four child references in field declaration order; because most
   * parameters share the type TextView, the compiler cannot catch arguments passed out of order,
   * so bind's call must follow this exact list.
   */
  public ViewChargeStationCardBinding(@NonNull View rootView, @NonNull ImageView ivChargeParkIcon,
      @NonNull RoundedImageView ivChargeStationIcon, @NonNull ImageView ivChargeStationLabel,
      @NonNull ImageView ivChargeStationNotice, @NonNull AppCompatImageView ivClose,
      @NonNull View lineChargeStation, @NonNull TextView tvChargeOriginalPrice,
      @NonNull TextView tvChargeRealPrice, @NonNull TextView tvChargeRealPriceUnit,
      @NonNull TextView tvChargeStationAddress, @NonNull TextView tvChargeStationDistance,
      @NonNull TextView tvChargeStationName, @NonNull TextView tvChargeStationNavi,
      @NonNull TextView tvChargeStationNotice, @NonNull TextView tvChargeStationTag,
      @NonNull TextView tvChargeTagShowContent,
      @NonNull AppCompatTextView tvChargeTagShowTitle, @NonNull TextView tvFastChargeNum,
      @NonNull TextView tvFastChargeTag, @NonNull TextView tvNoFree, @NonNull TextView tvParkTips,
      @NonNull TextView tvPriceTips, @NonNull TextView tvSlowChargeNum,
      @NonNull TextView tvSlowChargeTag) {
    this.rootView = rootView;
    this.ivChargeParkIcon = ivChargeParkIcon;
    this.ivChargeStationIcon = ivChargeStationIcon;
    this.ivChargeStationLabel = ivChargeStationLabel;
    this.ivChargeStationNotice = ivChargeStationNotice;
    this.ivClose = ivClose;
    this.lineChargeStation = lineChargeStation;
    this.tvChargeOriginalPrice = tvChargeOriginalPrice;
    this.tvChargeRealPrice = tvChargeRealPrice;
    this.tvChargeRealPriceUnit = tvChargeRealPriceUnit;
    this.tvChargeStationAddress = tvChargeStationAddress;
    this.tvChargeStationDistance = tvChargeStationDistance;
    this.tvChargeStationName = tvChargeStationName;
    this.tvChargeStationNavi = tvChargeStationNavi;
    this.tvChargeStationNotice = tvChargeStationNotice;
    this.tvChargeStationTag = tvChargeStationTag;
    this.tvChargeTagShowContent = tvChargeTagShowContent;
    this.tvChargeTagShowTitle = tvChargeTagShowTitle;
    this.tvFastChargeNum = tvFastChargeNum;
    this.tvFastChargeTag = tvFastChargeTag;
    this.tvNoFree = tvNoFree;
    this.tvParkTips = tvParkTips;
    this.tvPriceTips = tvPriceTips;
    this.tvSlowChargeNum = tvSlowChargeNum;
    this.tvSlowChargeTag = tvSlowChargeTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChargeStationCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails immediately with the message parent when the non-null contract is broken, before
    // inflation or lookups start.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the card's views to parent and
    // returns parent, so the result is not needed.
    inflater.inflate(R.layout.view_charge_station_card, parent);
    // Binding against parent means getRoot returns the caller's container; the card views are
    // found as its descendants.
    return bind(parent);
  }

  @NonNull
  public static ViewChargeStationCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so the first absent id in this sequence is the one reported;
      // for example iv_charge_park_icon is reported ahead of any later missing id.
      id = R.id.iv_charge_park_icon;
      ImageView ivChargeParkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeParkIcon == null) {
        break missingId;
      }

      id = R.id.iv_charge_station_icon;
      RoundedImageView ivChargeStationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeStationIcon == null) {
        break missingId;
      }

      id = R.id.iv_charge_station_label;
      ImageView ivChargeStationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeStationLabel == null) {
        break missingId;
      }

      id = R.id.iv_charge_station_notice;
      ImageView ivChargeStationNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeStationNotice == null) {
        break missingId;
      }

      // iv_close also appears in the coupon binding, but each bind searches only beneath its own
      // rootView, so the two do not pick up each other's views.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line_charge_station;
      View lineChargeStation = ViewBindings.findChildViewById(rootView, id);
      if (lineChargeStation == null) {
        break missingId;
      }

      id = R.id.tv_charge_original_price;
      TextView tvChargeOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_charge_real_price;
      TextView tvChargeRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_charge_real_price_unit;
      TextView tvChargeRealPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeRealPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_charge_station_address;
      TextView tvChargeStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeStationAddress == null) {
        break missingId;
      }

      id = R.id.tv_charge_station_distance;
      TextView tvChargeStationDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeStationDistance == null) {
        break missingId;
      }

      id = R.id.tv_charge_station_name;
      TextView tvChargeStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeStationName == null) {
        break missingId;
      }

      id = R.id.tv_charge_station_navi;
      TextView tvChargeStationNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeStationNavi == null) {
        break missingId;
      }

      id = R.id.tv_charge_station_notice;
      TextView tvChargeStationNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeStationNotice == null) {
        break missingId;
      }

      id = R.id.tv_charge_station_tag;
      TextView tvChargeStationTag = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeStationTag == null) {
        break missingId;
      }

      id = R.id.tv_charge_tag_show_content;
      TextView tvChargeTagShowContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTagShowContent == null) {
        break missingId;
      }

      id = R.id.tv_charge_tag_show_title;
      AppCompatTextView tvChargeTagShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTagShowTitle == null) {
        break missingId;
      }

      id = R.id.tv_fast_charge_num;
      TextView tvFastChargeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFastChargeNum == null) {
        break missingId;
      }

      id = R.id.tv_fast_charge_tag;
      TextView tvFastChargeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFastChargeTag == null) {
        break missingId;
      }

      id = R.id.tv_no_free;
      TextView tvNoFree = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFree == null) {
        break missingId;
      }

      id = R.id.tv_park_tips;
      TextView tvParkTips = ViewBindings.findChildViewById(rootView, id);
      if (tvParkTips == null) {
        break missingId;
      }

      id = R.id.tv_price_tips;
      TextView tvPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTips == null) {
        break missingId;
      }

      id = R.id.tv_slow_charge_num;
      TextView tvSlowChargeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowChargeNum == null) {
        break missingId;
      }

      id = R.id.tv_slow_charge_tag;
      TextView tvSlowChargeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowChargeTag == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned a view, so every constructor argument
      // is non-null here; rootView is stored uncast, so any View type is accepted as the root.
      return new ViewChargeStationCardBinding(rootView, ivChargeParkIcon, ivChargeStationIcon,
          ivChargeStationLabel, ivChargeStationNotice, ivClose, lineChargeStation,
          tvChargeOriginalPrice, tvChargeRealPrice, tvChargeRealPriceUnit, tvChargeStationAddress,
          tvChargeStationDistance, tvChargeStationName, tvChargeStationNavi, tvChargeStationNotice,
          tvChargeStationTag, tvChargeTagShowContent, tvChargeTagShowTitle, tvFastChargeNum,
          tvFastChargeTag, tvNoFree, tvParkTips, tvPriceTips, tvSlowChargeNum, tvSlowChargeTag);
    }
    // getResourceName gives the package:id/entry form, e.g. Missing required view with ID:
    // <package>:id/tv_slow_charge_tag when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
