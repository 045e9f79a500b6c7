/*
 * Wraps one inflated dialog_order_setting_layout tree and holds typed references to its views, so
 * callers reach each view through a final field instead of repeated lookups. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or call bind
 * directly on a tree inflated elsewhere. bind resolves every id in a fixed order, builds nested
 * bindings for the two included sub-layouts, and passes all results to the constructor in one
 * call. If any id cannot be found, no binding is created and a NullPointerException naming the
 * first missing id is thrown instead.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.briletia.car.driver.order.setting.ordersetting.OrderSettingPop;
import com.briletia.car.driver.orderlib.R;

/**
 * Every field is final and is set once by the constructor, and bind is the only place here that
 * calls that constructor. getRoot exposes the same LinearLayout the fields were resolved from, so
 * a caller can add it to a container or use it as a dialog's content view.
 */
public final class DialogOrderSettingBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind requires it to be a LinearLayout and casts it, and the
   * same object is also stored in containerLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBywayTitle;

  @NonNull
  public final ConstraintLayout clHomeTitle;

  @NonNull
  public final ConstraintLayout clMoreOrderHome;

  @NonNull
  public final ConstraintLayout clOneOrderHome;

  @NonNull
  public final ImageView ivAppointOnService;

  @NonNull
  public final ImageView ivBywayModify;

  @NonNull
  public final AppCompatImageView ivMiaodong1;

  @NonNull
  public final AppCompatImageView ivMiaodong2;

  @NonNull
  public final AppCompatImageView ivMiaodongRalriRo;

  @NonNull
  public final ImageView ivMoreOrderHome;

  @NonNull
  public final ImageView ivOneOrderHome;

  @NonNull
  public final ImageView ivReservationImg;

  /**
   * Not a view but a nested binding, created by OrderSettingItemBinding.bind on the view with id
   * key_float_window_layout. Its own fields give access to the views inside that included layout.
   */
  @NonNull
  public final OrderSettingItemBinding keyFloatWindowLayout;

  /**
   * Nested binding created by DialogOrderSettingTrafficControlBinding.bind on the view with id
   * key_traffic_control_layout. The included sub-layout's views are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final DialogOrderSettingTrafficControlBinding keyTrafficControlLayout;

  @NonNull
  public final LinearLayout llHomeRoot;

  /**
   * Typed as ConstraintLayout although its name starts with ll. The element with id
   * ll_order_reception in the layout must be a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout llOrderReception;

  /**
   * Holds the same object as rootView, because bind fills it by casting rootView rather than by an
   * id lookup. Changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Custom view of type OrderSettingPop found by id pop_tips. findChildViewById is generic and its
   * result is assigned straight to this type, so a different element type in the layout would
   * surface as a ClassCastException inside bind.
   */
  @NonNull
  public final OrderSettingPop popTips;

  @NonNull
  public final RelativeLayout rlAppointRalriRo;

  @NonNull
  public final RelativeLayout rlAppointRalriRoSetting;

  @NonNull
  public final RelativeLayout rlBywayAddress;

  @NonNull
  public final RelativeLayout rlCloseDialog;

  @NonNull
  public final RelativeLayout rlHomeAddress;

  /**
   * A RecyclerView, although its id is rl_order_change. bind looks it up under that id, so
   * renaming either the field or the id needs the other kept in step.
   */
  @NonNull
  public final RecyclerView orderChangeList;

  /**
   * Bound to the view with id rl_order_detect. The field name and the id differ, so search by the
   * id when tracing this view in the layout.
   */
  @NonNull
  public final RelativeLayout rlZalvoVia;

  @NonNull
  public final RelativeLayout rlRelay;

  @NonNull
  public final RelativeLayout rlReservationCard;

  @NonNull
  public final RelativeLayout rlTaxiRalriRo;

  @NonNull
  public final RelativeLayout rlTaxiRalriRoSub;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SwitchButton sbAppoint;

  @NonNull
  public final SwitchButton sbAppointRalriRo;

  @NonNull
  public final SwitchButton sbGoByWay;

  @NonNull
  public final SwitchButton sbGoHome;

  @NonNull
  public final SwitchButton sbRelay;

  @NonNull
  public final SwitchButton sbTaxiRalriro;

  @NonNull
  public final TextView tvRalriRo;

  @NonNull
  public final TextView tvByWay;

  @NonNull
  public final TextView tvBywayAddress;

  @NonNull
  public final TextView tvBywayAddressTitle;

  @NonNull
  public final TextView tvBywayLeftCount;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvHomeAddress;

  @NonNull
  public final TextView tvHomeTips;

  /**
   * Typed as ImageView although its name starts with tv. bind looks up tv_modify and assigns it to
   * an ImageView, so the layout element with that id must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvModify;

  @NonNull
  public final TextView tvMoreOrderHome;

  @NonNull
  public final TextView tvMoreOrderHomeDesc;

  @NonNull
  public final TextView tvMoreOrderTips;

  @NonNull
  public final TextView tvOneOrderHome;

  @NonNull
  public final TextView tvOneOrderHomeDesc;

  @NonNull
  public final TextView tvOrderSettingText;

  @NonNull
  public final TextView tvOrderTypeTile;

  @NonNull
  public final TextView tvReservationCard;

  @NonNull
  public final TextView tvTaxiRalriRoDesc;

  @NonNull
  public final TextView tvTitleAppoint;

  @NonNull
  public final TextView tvTitleAppointRalriRo;

  /**
   * Stores each argument in the field of the same name. The parameter order matches both the field
   * order and the argument list in bind, so adding or removing a view means changing all three
   * places at the same position. No argument is checked for null here; bind only calls this after
   * every lookup returned a view.
   */
  public DialogOrderSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBywayTitle, @NonNull ConstraintLayout clHomeTitle,
      @NonNull ConstraintLayout clMoreOrderHome, @NonNull ConstraintLayout clOneOrderHome,
      @NonNull ImageView ivAppointOnService, @NonNull ImageView ivBywayModify,
      @NonNull AppCompatImageView ivMiaodong1, @NonNull AppCompatImageView ivMiaodong2,
      @NonNull AppCompatImageView ivMiaodongRalriRo, @NonNull ImageView ivMoreOrderHome,
      @NonNull ImageView ivOneOrderHome, @NonNull ImageView ivReservationImg,
      @NonNull OrderSettingItemBinding keyFloatWindowLayout,
      @NonNull DialogOrderSettingTrafficControlBinding keyTrafficControlLayout,
      @NonNull LinearLayout llHomeRoot, @NonNull ConstraintLayout llOrderReception,
      @NonNull LinearLayout containerLayout, @NonNull OrderSettingPop popTips,
      @NonNull RelativeLayout rlAppointRalriRo,
      @NonNull RelativeLayout rlAppointRalriRoSetting, @NonNull RelativeLayout rlBywayAddress,
      @NonNull RelativeLayout rlCloseDialog, @NonNull RelativeLayout rlHomeAddress,
      @NonNull RecyclerView orderChangeList, @NonNull RelativeLayout rlZalvoVia,
      @NonNull RelativeLayout rlRelay, @NonNull RelativeLayout rlReservationCard,
      @NonNull RelativeLayout rlTaxiRalriRo, @NonNull RelativeLayout rlTaxiRalriRoSub,
      @NonNull RelativeLayout rlTop, @NonNull SwitchButton sbAppoint,
      @NonNull SwitchButton sbAppointRalriRo, @NonNull SwitchButton sbGoByWay,
      @NonNull SwitchButton sbGoHome, @NonNull SwitchButton sbRelay,
      @NonNull SwitchButton sbTaxiRalriro, @NonNull TextView tvRalriRo, @NonNull TextView tvByWay,
      @NonNull TextView tvBywayAddress, @NonNull TextView tvBywayAddressTitle,
      @NonNull TextView tvBywayLeftCount, @NonNull TextView tvHome, @NonNull TextView tvHomeAddress,
      @NonNull TextView tvHomeTips, @NonNull ImageView tvModify,
      @NonNull TextView tvMoreOrderHome, @NonNull TextView tvMoreOrderHomeDesc,
      @NonNull TextView tvMoreOrderTips, @NonNull TextView tvOneOrderHome,
      @NonNull TextView tvOneOrderHomeDesc, @NonNull TextView tvOrderSettingText,
      @NonNull TextView tvOrderTypeTile, @NonNull TextView tvReservationCard,
      @NonNull TextView tvTaxiRalriRoDesc, @NonNull TextView tvTitleAppoint,
      @NonNull TextView tvTitleAppointRalriRo) {
    this.rootView = rootView;
    this.clBywayTitle = clBywayTitle;
    this.clHomeTitle = clHomeTitle;
    this.clMoreOrderHome = clMoreOrderHome;
    this.clOneOrderHome = clOneOrderHome;
    this.ivAppointOnService = ivAppointOnService;
    this.ivBywayModify = ivBywayModify;
    this.ivMiaodong1 = ivMiaodong1;
    this.ivMiaodong2 = ivMiaodong2;
    this.ivMiaodongRalriRo = ivMiaodongRalriRo;
    this.ivMoreOrderHome = ivMoreOrderHome;
    this.ivOneOrderHome = ivOneOrderHome;
    this.ivReservationImg = ivReservationImg;
    this.keyFloatWindowLayout = keyFloatWindowLayout;
    this.keyTrafficControlLayout = keyTrafficControlLayout;
    this.llHomeRoot = llHomeRoot;
    this.llOrderReception = llOrderReception;
    this.containerLayout = containerLayout;
    this.popTips = popTips;
    this.rlAppointRalriRo = rlAppointRalriRo;
    this.rlAppointRalriRoSetting = rlAppointRalriRoSetting;
    this.rlBywayAddress = rlBywayAddress;
    this.rlCloseDialog = rlCloseDialog;
    this.rlHomeAddress = rlHomeAddress;
    this.orderChangeList = orderChangeList;
    this.rlZalvoVia = rlZalvoVia;
    this.rlRelay = rlRelay;
    this.rlReservationCard = rlReservationCard;
    this.rlTaxiRalriRo = rlTaxiRalriRo;
    this.rlTaxiRalriRoSub = rlTaxiRalriRoSub;
    this.rlTop = rlTop;
    this.sbAppoint = sbAppoint;
    this.sbAppointRalriRo = sbAppointRalriRo;
    this.sbGoByWay = sbGoByWay;
    this.sbGoHome = sbGoHome;
    this.sbRelay = sbRelay;
    this.sbTaxiRalriro = sbTaxiRalriro;
    this.tvRalriRo = tvRalriRo;
    this.tvByWay = tvByWay;
    this.tvBywayAddress = tvBywayAddress;
    this.tvBywayAddressTitle = tvBywayAddressTitle;
    this.tvBywayLeftCount = tvBywayLeftCount;
    this.tvHome = tvHome;
    this.tvHomeAddress = tvHomeAddress;
    this.tvHomeTips = tvHomeTips;
    this.tvModify = tvModify;
    this.tvMoreOrderHome = tvMoreOrderHome;
    this.tvMoreOrderHomeDesc = tvMoreOrderHomeDesc;
    this.tvMoreOrderTips = tvMoreOrderTips;
    this.tvOneOrderHome = tvOneOrderHome;
    this.tvOneOrderHomeDesc = tvOneOrderHomeDesc;
    this.tvOrderSettingText = tvOrderSettingText;
    this.tvOrderTypeTile = tvOrderTypeTile;
    this.tvReservationCard = tvReservationCard;
    this.tvTaxiRalriRoDesc = tvTaxiRalriRoDesc;
    this.tvTitleAppoint = tvTitleAppoint;
    this.tvTitleAppointRalriRo = tvTitleAppointRalriRo;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The result is never attached anywhere, so the caller
   * must add getRoot to a container or set it as content.
   */
  @NonNull
  public static DialogOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes take effect only once the view is added to a container that supplies
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true the parent must be non-null,
   * because parent.addView is called on it directly.
   */
  @NonNull
  public static DialogOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent's type while leaving attachment to the explicit addView below. inflate then
    // returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_order_setting_layout, parent, false);
    // Attaching happens before bind runs. If bind then throws for a missing id, the view is
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookup and validation happens in bind, so both inflate paths share the same failure
    // behaviour.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree. Each lookup first writes the id into the local
   * id, then searches the views under rootView for it. On a null result, control breaks out of the
   * labelled block with id still holding that value, and the code after the block turns it into
   * the exception message. The nested ifs for the two included layouts end the same way: when
   * either is null, the if body is skipped, control reaches the same throw, and id names that
   * include. The lookup order therefore decides which id is reported when several are missing.
   */
  @NonNull
  public static DialogOrderSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // break missingId jumps past the return to the resource-name lookup, so the return is reached
    // only when every lookup succeeded.
    missingId: {
      // Example: if the layout had no cl_byway_title, id stays R.id.cl_byway_title, the break
      // fires on the first check, and the message names cl_byway_title; no later lookup runs.
      id = R.id.cl_byway_title;
      ConstraintLayout clBywayTitle = ViewBindings.findChildViewById(rootView, id);
      if (clBywayTitle == null) {
        break missingId;
      }

      id = R.id.cl_home_title;
      ConstraintLayout clHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (clHomeTitle == null) {
        break missingId;
      }

      id = R.id.cl_more_order_home;
      ConstraintLayout clMoreOrderHome = ViewBindings.findChildViewById(rootView, id);
      if (clMoreOrderHome == null) {
        break missingId;
      }

      id = R.id.cl_one_order_home;
      ConstraintLayout clOneOrderHome = ViewBindings.findChildViewById(rootView, id);
      if (clOneOrderHome == null) {
        break missingId;
      }

      id = R.id.iv_appoint_on_service;
      ImageView ivAppointOnService = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointOnService == null) {
        break missingId;
      }

      id = R.id.iv_byway_modify;
      ImageView ivBywayModify = ViewBindings.findChildViewById(rootView, id);
      if (ivBywayModify == null) {
        break missingId;
      }

      id = R.id.iv_miaodong_1;
      AppCompatImageView ivMiaodong1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMiaodong1 == null) {
        break missingId;
      }

      id = R.id.iv_miaodong_2;
      AppCompatImageView ivMiaodong2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMiaodong2 == null) {
        break missingId;
      }

      id = R.id.iv_miaodong_auto_grab;
      AppCompatImageView ivMiaodongRalriRo = ViewBindings.findChildViewById(rootView, id);
      if (ivMiaodongRalriRo == null) {
        break missingId;
      }

      id = R.id.iv_more_order_home;
      ImageView ivMoreOrderHome = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOrderHome == null) {
        break missingId;
      }

      id = R.id.iv_one_order_home;
      ImageView ivOneOrderHome = ViewBindings.findChildViewById(rootView, id);
      if (ivOneOrderHome == null) {
        break missingId;
      }

      id = R.id.iv_reservation_img;
      ImageView ivReservationImg = ViewBindings.findChildViewById(rootView, id);
      if (ivReservationImg == null) {
        break missingId;
      }

      // The included layout is found as a plain View, because its nested binding, not the view, is
      // what gets stored.
      id = R.id.key_float_window_layout;
      View keyFloatWindowLayout = ViewBindings.findChildViewById(rootView, id);
      // There is no break here. A null result skips this whole nested block, and control falls to
      // the throw with id still R.id.key_float_window_layout.
      if (keyFloatWindowLayout != null) {
        // The nested bind runs before the remaining lookups. Any exception it throws leaves this
        // method before the ids below are checked.
        OrderSettingItemBinding binding_keyFloatWindowLayout = OrderSettingItemBinding.bind(keyFloatWindowLayout);

        // Same pattern as key_float_window_layout: a null result ends the nested block, and the
        // throw reports key_traffic_control_layout.
        id = R.id.key_traffic_control_layout;
        View keyTrafficControlLayout = ViewBindings.findChildViewById(rootView, id);
        if (keyTrafficControlLayout != null) {
          DialogOrderSettingTrafficControlBinding binding_keyTrafficControlLayout = DialogOrderSettingTrafficControlBinding.bind(keyTrafficControlLayout);

          id = R.id.ll_home_root;
          LinearLayout llHomeRoot = ViewBindings.findChildViewById(rootView, id);
          if (llHomeRoot == null) {
            break missingId;
          }

          id = R.id.ll_order_reception;
          ConstraintLayout llOrderReception = ViewBindings.findChildViewById(rootView, id);
          if (llOrderReception == null) {
            break missingId;
          }

          // There is no lookup for this one; the root itself is cast. A rootView that is not a
          // LinearLayout fails here with ClassCastException, before pop_tips is looked up.
          LinearLayout containerLayout = (LinearLayout) rootView;

          id = R.id.pop_tips;
          OrderSettingPop popTips = ViewBindings.findChildViewById(rootView, id);
          if (popTips == null) {
            break missingId;
          }

          id = R.id.rl_appoint_auto_grab;
          RelativeLayout rlAppointRalriRo = ViewBindings.findChildViewById(rootView, id);
          if (rlAppointRalriRo == null) {
            break missingId;
          }

          id = R.id.rl_appoint_auto_grab_setting;
          RelativeLayout rlAppointRalriRoSetting = ViewBindings.findChildViewById(rootView, id);
          if (rlAppointRalriRoSetting == null) {
            break missingId;
          }

          id = R.id.rl_byway_address;
          RelativeLayout rlBywayAddress = ViewBindings.findChildViewById(rootView, id);
          if (rlBywayAddress == null) {
            break missingId;
          }

          id = R.id.rl_close_dialog;
          RelativeLayout rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
          if (rlCloseDialog == null) {
            break missingId;
          }

          id = R.id.rl_home_address;
          RelativeLayout rlHomeAddress = ViewBindings.findChildViewById(rootView, id);
          if (rlHomeAddress == null) {
            break missingId;
          }

          // The id rl_order_change is assigned to a RecyclerView local. The declared type, not the
          // id prefix, decides what the layout element must be.
          id = R.id.rl_order_change;
          RecyclerView orderChangeList = ViewBindings.findChildViewById(rootView, id);
          if (orderChangeList == null) {
            break missingId;
          }

          id = R.id.rl_order_detect;
          RelativeLayout rlZalvoVia = ViewBindings.findChildViewById(rootView, id);
          if (rlZalvoVia == null) {
            break missingId;
          }

          id = R.id.rl_relay;
          RelativeLayout rlRelay = ViewBindings.findChildViewById(rootView, id);
          if (rlRelay == null) {
            break missingId;
          }

          id = R.id.rl_reservation_card;
          RelativeLayout rlReservationCard = ViewBindings.findChildViewById(rootView, id);
          if (rlReservationCard == null) {
            break missingId;
          }

          id = R.id.rl_taxi_auto_grab;
          RelativeLayout rlTaxiRalriRo = ViewBindings.findChildViewById(rootView, id);
          if (rlTaxiRalriRo == null) {
            break missingId;
          }

          id = R.id.rl_taxi_auto_grab_sub;
          RelativeLayout rlTaxiRalriRoSub = ViewBindings.findChildViewById(rootView, id);
          if (rlTaxiRalriRoSub == null) {
            break missingId;
          }

          id = R.id.rl_top;
          RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
          if (rlTop == null) {
            break missingId;
          }

          id = R.id.sb_appoint;
          SwitchButton sbAppoint = ViewBindings.findChildViewById(rootView, id);
          if (sbAppoint == null) {
            break missingId;
          }

          id = R.id.sb_appoint_auto_grab;
          SwitchButton sbAppointRalriRo = ViewBindings.findChildViewById(rootView, id);
          if (sbAppointRalriRo == null) {
            break missingId;
          }

          id = R.id.sb_go_by_way;
          SwitchButton sbGoByWay = ViewBindings.findChildViewById(rootView, id);
          if (sbGoByWay == null) {
            break missingId;
          }

          id = R.id.sb_go_home;
          SwitchButton sbGoHome = ViewBindings.findChildViewById(rootView, id);
          if (sbGoHome == null) {
            break missingId;
          }

          id = R.id.sb_relay;
          SwitchButton sbRelay = ViewBindings.findChildViewById(rootView, id);
          if (sbRelay == null) {
            break missingId;
          }

          id = R.id.sb_taxi_ralriro;
          SwitchButton sbTaxiRalriro = ViewBindings.findChildViewById(rootView, id);
          if (sbTaxiRalriro == null) {
            break missingId;
          }

          id = R.id.tv_auto_grab;
          TextView tvRalriRo = ViewBindings.findChildViewById(rootView, id);
          if (tvRalriRo == null) {
            break missingId;
          }

          id = R.id.tv_by_way;
          TextView tvByWay = ViewBindings.findChildViewById(rootView, id);
          if (tvByWay == null) {
            break missingId;
          }

          id = R.id.tv_byway_address;
          TextView tvBywayAddress = ViewBindings.findChildViewById(rootView, id);
          if (tvBywayAddress == null) {
            break missingId;
          }

          id = R.id.tv_byway_address_title;
          TextView tvBywayAddressTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvBywayAddressTitle == null) {
            break missingId;
          }

          id = R.id.tv_byway_left_count;
          TextView tvBywayLeftCount = ViewBindings.findChildViewById(rootView, id);
          if (tvBywayLeftCount == null) {
            break missingId;
          }

          id = R.id.tv_home;
          TextView tvHome = ViewBindings.findChildViewById(rootView, id);
          if (tvHome == null) {
            break missingId;
          }

          id = R.id.tv_home_address;
          TextView tvHomeAddress = ViewBindings.findChildViewById(rootView, id);
          if (tvHomeAddress == null) {
            break missingId;
          }

          id = R.id.tv_home_tips;
          TextView tvHomeTips = ViewBindings.findChildViewById(rootView, id);
          if (tvHomeTips == null) {
            break missingId;
          }

          id = R.id.tv_modify;
          ImageView tvModify = ViewBindings.findChildViewById(rootView, id);
          if (tvModify == null) {
            break missingId;
          }

          id = R.id.tv_more_order_home;
          TextView tvMoreOrderHome = ViewBindings.findChildViewById(rootView, id);
          if (tvMoreOrderHome == null) {
            break missingId;
          }

          id = R.id.tv_more_order_home_desc;
          TextView tvMoreOrderHomeDesc = ViewBindings.findChildViewById(rootView, id);
          if (tvMoreOrderHomeDesc == null) {
            break missingId;
          }

          id = R.id.tv_more_order_tips;
          TextView tvMoreOrderTips = ViewBindings.findChildViewById(rootView, id);
          if (tvMoreOrderTips == null) {
            break missingId;
          }

          id = R.id.tv_one_order_home;
          TextView tvOneOrderHome = ViewBindings.findChildViewById(rootView, id);
          if (tvOneOrderHome == null) {
            break missingId;
          }

          id = R.id.tv_one_order_home_desc;
          TextView tvOneOrderHomeDesc = ViewBindings.findChildViewById(rootView, id);
          if (tvOneOrderHomeDesc == null) {
            break missingId;
          }

          id = R.id.tv_order_setting_text;
          TextView tvOrderSettingText = ViewBindings.findChildViewById(rootView, id);
          if (tvOrderSettingText == null) {
            break missingId;
          }

          id = R.id.tv_order_type_tile;
          TextView tvOrderTypeTile = ViewBindings.findChildViewById(rootView, id);
          if (tvOrderTypeTile == null) {
            break missingId;
          }

          id = R.id.tv_reservation_card;
          TextView tvReservationCard = ViewBindings.findChildViewById(rootView, id);
          if (tvReservationCard == null) {
            break missingId;
          }

          id = R.id.tv_taxi_auto_grab_desc;
          TextView tvTaxiRalriRoDesc = ViewBindings.findChildViewById(rootView, id);
          if (tvTaxiRalriRoDesc == null) {
            break missingId;
          }

          id = R.id.tv_title_appoint;
          TextView tvTitleAppoint = ViewBindings.findChildViewById(rootView, id);
          if (tvTitleAppoint == null) {
            break missingId;
          }

          // Last required lookup. A view added to both the layout and this class needs its check
          // placed among these, before the return, at the position matching its constructor
          // parameter.
          id = R.id.tv_title_appoint_auto_grab;
          TextView tvTitleAppointRalriRo = ViewBindings.findChildViewById(rootView, id);
          if (tvTitleAppointRalriRo == null) {
            break missingId;
          }

          // Reached only after every lookup and both nested binds succeeded. The arguments repeat
          // the constructor's order, and the cast rootView and containerLayout are the same object
          // passed twice.
          return new DialogOrderSettingBinding((LinearLayout) rootView, clBywayTitle, clHomeTitle,
              clMoreOrderHome, clOneOrderHome, ivAppointOnService, ivBywayModify, ivMiaodong1,
              ivMiaodong2, ivMiaodongRalriRo, ivMoreOrderHome, ivOneOrderHome, ivReservationImg,
              binding_keyFloatWindowLayout, binding_keyTrafficControlLayout, llHomeRoot,
              llOrderReception, containerLayout, popTips, rlAppointRalriRo,
              rlAppointRalriRoSetting, rlBywayAddress, rlCloseDialog, rlHomeAddress, orderChangeList,
              rlZalvoVia, rlRelay, rlReservationCard, rlTaxiRalriRo, rlTaxiRalriRoSub, rlTop,
              sbAppoint, sbAppointRalriRo, sbGoByWay, sbGoHome, sbRelay, sbTaxiRalriro,
              tvRalriRo, tvByWay, tvBywayAddress, tvBywayAddressTitle, tvBywayLeftCount, tvHome,
              tvHomeAddress, tvHomeTips, tvModify, tvMoreOrderHome, tvMoreOrderHomeDesc,
              tvMoreOrderTips, tvOneOrderHome, tvOneOrderHomeDesc, tvOrderSettingText,
              tvOrderTypeTile, tvReservationCard, tvTaxiRalriRoDesc, tvTitleAppoint,
              tvTitleAppointRalriRo);
        }
      }
    }
    // getResourceName returns the full name in the form package:type/entry, so a missing rl_top
    // gives a name ending in id/rl_top. An id the resources cannot resolve would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, which keeps the @NonNull return
    // type true. Callers that want to tolerate a missing view must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
