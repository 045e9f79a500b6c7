/*
 * Binds a station card layout to typed references for its twenty-two named child views. Its only
 * inflate form needs a parent: the layout is inflated straight into that parent, and the parent
 * itself becomes the binding's root. bind then searches the root's descendants for each id in a
 * fixed order and throws on the first miss, so a built binding holds no null view. The root is
 * typed as plain View because it is whatever container the caller supplied.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.lib.view.flowlayout.TagFlowLayout;

public final class RecommendStationCardBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. When the binding is built through inflate, that is the
   * caller's parent container, not a view created from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TagFlowLayout flowStationTags;

  @NonNull
  public final ImageView ivChargeParkIcon;

  @NonNull
  public final ImageView ivChargeStationLabel;

  @NonNull
  public final ImageView ivChargeStationNotice;

  /**
   * Typed as plain View, so any kind of view under this id satisfies the lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View lineChargeStation;

  @NonNull
  public final LinearLayout llCouponContent;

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
   * Stores the views as given, without checks. bind is the path that ensures each one was found,
   * so code calling this directly must supply non-null views itself.
   */
  public RecommendStationCardBinding(@NonNull View rootView,
      @NonNull TagFlowLayout flowStationTags, @NonNull ImageView ivChargeParkIcon,
      @NonNull ImageView ivChargeStationLabel, @NonNull ImageView ivChargeStationNotice,
      @NonNull View lineChargeStation, @NonNull LinearLayout llCouponContent,
      @NonNull TextView tvChargeOriginalPrice, @NonNull TextView tvChargeRealPrice,
      @NonNull TextView tvChargeRealPriceUnit, @NonNull TextView tvChargeStationAddress,
      @NonNull TextView tvChargeStationDistance, @NonNull TextView tvChargeStationName,
      @NonNull TextView tvChargeStationNavi, @NonNull TextView tvChargeStationNotice,
      @NonNull TextView tvChargeStationTag, @NonNull TextView tvFastChargeNum,
      @NonNull TextView tvFastChargeTag, @NonNull TextView tvNoFree, @NonNull TextView tvParkTips,
      @NonNull TextView tvPriceTips, @NonNull TextView tvSlowChargeNum,
      @NonNull TextView tvSlowChargeTag) {
    this.rootView = rootView;
    this.flowStationTags = flowStationTags;
    this.ivChargeParkIcon = ivChargeParkIcon;
    this.ivChargeStationLabel = ivChargeStationLabel;
    this.ivChargeStationNotice = ivChargeStationNotice;
    this.lineChargeStation = lineChargeStation;
    this.llCouponContent = llCouponContent;
    this.tvChargeOriginalPrice = tvChargeOriginalPrice;
    this.tvChargeRealPrice = tvChargeRealPrice;
    this.tvChargeRealPriceUnit = tvChargeRealPriceUnit;
    this.tvChargeStationAddress = tvChargeStationAddress;
    this.tvChargeStationDistance = tvChargeStationDistance;
    this.tvChargeStationName = tvChargeStationName;
    this.tvChargeStationNavi = tvChargeStationNavi;
    this.tvChargeStationNotice = tvChargeStationNotice;
    this.tvChargeStationTag = tvChargeStationTag;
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
    // Returns the view given to bind. After inflate, that is the parent, so operations on the root
    // act on the whole container, including any children it held before.
    return rootView;
  }

  @NonNull
  public static RecommendStationCardBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the throw after the block can name the id that failed.
    int id;
    // Checks all twenty-two ids in declaration order, and the first absent one ends the block. If
    // both flow_station_tags and tv_no_free were absent, only flow_station_tags would be reported.
    missingId: {
      id = R.id.flow_station_tags;
      // The generic lookup casts to TagFlowLayout on assignment. A view of another class under
      // this id throws ClassCastException instead of being treated as missing.
      TagFlowLayout flowStationTags = ViewBindings.findChildViewById(rootView, id);
      if (flowStationTags == null) {
        break missingId;
      }

      id = R.id.iv_charge_park_icon;
      ImageView ivChargeParkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeParkIcon == null) {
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

      id = R.id.line_charge_station;
      View lineChargeStation = ViewBindings.findChildViewById(rootView, id);
      if (lineChargeStation == null) {
        break missingId;
      }

      id = R.id.ll_coupon_content;
      LinearLayout llCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (llCouponContent == null) {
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

      // The root is passed through without a cast, so once every child is found, no root type can
      // make construction fail.
      return new RecommendStationCardBinding(rootView, flowStationTags, ivChargeParkIcon,
          ivChargeStationLabel, ivChargeStationNotice, lineChargeStation, llCouponContent,
          tvChargeOriginalPrice, tvChargeRealPrice, tvChargeRealPriceUnit, tvChargeStationAddress,
          tvChargeStationDistance, tvChargeStationName, tvChargeStationNavi, tvChargeStationNotice,
          tvChargeStationTag, tvFastChargeNum, tvFastChargeTag, tvNoFree, tvParkTips, tvPriceTips,
          tvSlowChargeNum, tvSlowChargeTag);
    }
    // Resolves the numeric id to its resource name for the message. The exception type is
    // NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecommendStationCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front with a message naming the parameter. The card's views exist only as
    // children of this parent, and bind needs the parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent because parent is non-null,
    // and its return value is not needed. Each call adds another set of children, so calling twice
    // on one parent leaves duplicate ids for bind to search.
    inflater.inflate(R.layout.view_recommend_driver_station_card, parent);
    // Binds the parent, not a new view, so the lookups search every descendant of the parent,
    // including views it held before this call.
    return RecommendStationCardBinding.bind(parent);
  }
}
