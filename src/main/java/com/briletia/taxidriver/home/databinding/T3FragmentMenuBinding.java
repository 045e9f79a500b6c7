/*
 * Wraps the t3_fragment_menu layout so callers reach its menu header, coupon row and menu text
 * entries through typed fields instead of repeated lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child by id and stops at the
 * first one absent, throwing with that id's resource name. On success the private constructor
 * stores every view once, and getRoot hands back the root for the caller to display.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

public final class T3FragmentMenuBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, which casts it to LinearLayout, so the layout's outer element
   * must be one.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Each public field holds the child bind found under a differently named id, e.g. menuHeadImage
   * from iv_menu_head, couponText from tv_coupon and evnText from tv_menu_evn.
   */
  @NonNull
  public final ImageView menuHeadImage;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout menuHeadLayout;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView evnText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView onlineCustomerText;

  @NonNull
  public final TextView safeText;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final TextView tripText;

  private T3FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenuHead,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llMenuHead, @NonNull TextView tvCoupon,
      @NonNull TextView tvMenuEvn, @NonNull TextView tvMenuMobile, @NonNull TextView tvMenuName,
      @NonNull TextView tvMenuOnlineCustomer, @NonNull TextView tvMenuSafe,
      @NonNull TextView tvMenuSetting, @NonNull TextView tvMenuTrip) {
    this.root = rootView;
    this.menuHeadImage = ivMenuHead;
    this.couponLayout = llCoupon;
    this.menuHeadLayout = llMenuHead;
    this.couponText = tvCoupon;
    this.evnText = tvMenuEvn;
    this.mobileText = tvMenuMobile;
    this.nameText = tvMenuName;
    this.onlineCustomerText = tvMenuOnlineCustomer;
    this.safeText = tvMenuSafe;
    this.settingText = tvMenuSetting;
    this.tripText = tvMenuTrip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static T3FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static T3FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is held back so the inflater returns the layout root rather than parent, which is
    // what bind casts; parent still shapes the root's layout params. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.t3_fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree the caller already inflated, since findViewById searches rootView and its
   * descendants.
   */
  @NonNull
  public static T3FragmentMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in field order: if both tv_coupon and tv_menu_trip were absent, id still holds
      // tv_coupon at the break, so the message ends in id/tv_coupon.
      id = R.id.iv_menu_head;
      ImageView ivMenuHead = (ImageView) rootView.findViewById(id);
      if (ivMenuHead == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = (LinearLayout) rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_menu_head;
      LinearLayout llMenuHead = (LinearLayout) rootView.findViewById(id);
      if (llMenuHead == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = (TextView) rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_menu_evn;
      TextView tvMenuEvn = (TextView) rootView.findViewById(id);
      if (tvMenuEvn == null) {
        break missingId;
      }

      id = R.id.tv_menu_mobile;
      TextView tvMenuMobile = (TextView) rootView.findViewById(id);
      if (tvMenuMobile == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView tvMenuName = (TextView) rootView.findViewById(id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tv_menu_online_customer;
      TextView tvMenuOnlineCustomer = (TextView) rootView.findViewById(id);
      if (tvMenuOnlineCustomer == null) {
        break missingId;
      }

      id = R.id.tv_menu_safe;
      TextView tvMenuSafe = (TextView) rootView.findViewById(id);
      if (tvMenuSafe == null) {
        break missingId;
      }

      id = R.id.tv_menu_setting;
      TextView tvMenuSetting = (TextView) rootView.findViewById(id);
      if (tvMenuSetting == null) {
        break missingId;
      }

      id = R.id.tv_menu_trip;
      TextView tvMenuTrip = (TextView) rootView.findViewById(id);
      if (tvMenuTrip == null) {
        break missingId;
      }

      return new T3FragmentMenuBinding((LinearLayout) rootView, ivMenuHead, llCoupon, llMenuHead,
          tvCoupon, tvMenuEvn, tvMenuMobile, tvMenuName, tvMenuOnlineCustomer, tvMenuSafe,
          tvMenuSetting, tvMenuTrip);
    }
    // Reached only through a break; getResourceName turns the int id into its package:id/name form
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
