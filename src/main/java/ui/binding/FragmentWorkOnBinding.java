/*
 * Gives typed access to the twenty-seven required views of the fragment_work_on layout, whose root
 * must be a ConstraintLayout. inflate builds the tree from that layout and hands it to bind, which
 * is also the entry point for a caller that already holds a tree. bind resolves each child by ID
 * in a fixed order and aborts with a NullPointerException naming the first absent one. Six of the
 * fields are ViewStub placeholders rather than inflated content, so code that shows those sections
 * has to inflate the stubs itself. Once built, the binding is a fixed set of references with no
 * logic of its own.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.CompoundGroup;
import com.briletia.car.driver.home.widget.DrawableTopCenterButton;
import com.briletia.car.driver.home.widget.HomeCommonCardView;
import com.briletia.car.driver.home.widget.TaskStudyView;
import com.briletia.car.driver.home.widget.TipsTextSwitcher;
import com.briletia.car.driver.home.widget.TodayStatisticsLightViewOld;
import com.briletia.car.driver.home.widget.task.TaskWorkOnDialogView;
import com.briletia.lib.view.SafetyShieldView;
import com.briletia.lib.view.scrollbanner.ScrollBannerRecyclerView;

public final class FragmentWorkOnBinding implements ViewBinding {
  /**
   * The view bind searched, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScrollBannerRecyclerView bannerActivityView;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Holds the ViewStub object itself. Inflating it replaces the stub in the hierarchy with its
   * layout, and that inflated content is not referenced by this binding.
   */
  @NonNull
  public final ViewStub cruiseMapView;

  /**
   * Another ViewStub placeholder; as with cruiseMapView, the field keeps the stub and not what it
   * later inflates.
   */
  @NonNull
  public final ViewStub flRegeoAddress;

  @NonNull
  public final TaskStudyView includeOnlineRetention;

  @NonNull
  public final ImageView ivActivityClose;

  @NonNull
  public final ImageView ivActivityIcon;

  @NonNull
  public final LinearLayout llBottomOperatePanel;

  /**
   * ViewStub placeholder; inflating it is left to the code using this binding.
   */
  @NonNull
  public final ViewStub llNoPreOrderVs;

  @NonNull
  public final ConstraintLayout llOperationFunction;

  /**
   * ViewStub placeholder, held as the stub object.
   */
  @NonNull
  public final ViewStub llPreOrderVs;

  @NonNull
  public final DrawableTopCenterButton locateButtonView;

  @NonNull
  public final DrawableTopCenterButton rbCharge;

  @NonNull
  public final DrawableTopCenterButton rbPreviewDriverTask;

  @NonNull
  public final DrawableTopCenterButton rbPreviewHeatarea;

  @NonNull
  public final DrawableTopCenterButton rbPreviewHeatmap;

  @NonNull
  public final DrawableTopCenterButton rbPreviewReservationList;

  @NonNull
  public final DrawableTopCenterButton rbTaskAware;

  @NonNull
  public final CompoundGroup rgHeatGroup;

  @NonNull
  public final RelativeLayout rlActivity;

  @NonNull
  public final SafetyShieldView safetyButtonView;

  @NonNull
  public final TaskWorkOnDialogView taskShowDialog;

  @NonNull
  public final TodayStatisticsLightViewOld todayStatDarkView;

  @NonNull
  public final TipsTextSwitcher tsTips;

  @NonNull
  public final HomeCommonCardView viewHomeCommonCard;

  /**
   * ViewStub placeholder; the field keeps pointing at the stub after it has been inflated and
   * removed from the tree.
   */
  @NonNull
  public final ViewStub vsChargeStationCard;

  /**
   * Last of the six ViewStub fields; it follows the same rule as the others.
   */
  @NonNull
  public final ViewStub vsOrderByWayTip;

  public FragmentWorkOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollBannerRecyclerView bannerActivityView,
      @NonNull LinearLayout bottomContainer, @NonNull ViewStub cruiseMapView,
      @NonNull ViewStub flRegeoAddress, @NonNull TaskStudyView includeOnlineRetention,
      @NonNull ImageView ivActivityClose, @NonNull ImageView ivActivityIcon,
      @NonNull LinearLayout llBottomOperatePanel, @NonNull ViewStub llNoPreOrderVs,
      @NonNull ConstraintLayout llOperationFunction, @NonNull ViewStub llPreOrderVs,
      @NonNull DrawableTopCenterButton locateButtonView, @NonNull DrawableTopCenterButton rbCharge,
      @NonNull DrawableTopCenterButton rbPreviewDriverTask,
      @NonNull DrawableTopCenterButton rbPreviewHeatarea,
      @NonNull DrawableTopCenterButton rbPreviewHeatmap,
      @NonNull DrawableTopCenterButton rbPreviewReservationList,
      @NonNull DrawableTopCenterButton rbTaskAware, @NonNull CompoundGroup rgHeatGroup,
      @NonNull RelativeLayout rlActivity, @NonNull SafetyShieldView safetyButtonView,
      @NonNull TaskWorkOnDialogView taskShowDialog,
      @NonNull TodayStatisticsLightViewOld todayStatDarkView,
      @NonNull TipsTextSwitcher tsTips, @NonNull HomeCommonCardView viewHomeCommonCard,
      @NonNull ViewStub vsChargeStationCard, @NonNull ViewStub vsOrderByWayTip) {
    this.rootView = rootView;
    this.bannerActivityView = bannerActivityView;
    this.bottomContainer = bottomContainer;
    this.cruiseMapView = cruiseMapView;
    this.flRegeoAddress = flRegeoAddress;
    this.includeOnlineRetention = includeOnlineRetention;
    this.ivActivityClose = ivActivityClose;
    this.ivActivityIcon = ivActivityIcon;
    this.llBottomOperatePanel = llBottomOperatePanel;
    this.llNoPreOrderVs = llNoPreOrderVs;
    this.llOperationFunction = llOperationFunction;
    this.llPreOrderVs = llPreOrderVs;
    this.locateButtonView = locateButtonView;
    this.rbCharge = rbCharge;
    this.rbPreviewDriverTask = rbPreviewDriverTask;
    this.rbPreviewHeatarea = rbPreviewHeatarea;
    this.rbPreviewHeatmap = rbPreviewHeatmap;
    this.rbPreviewReservationList = rbPreviewReservationList;
    this.rbTaskAware = rbTaskAware;
    this.rgHeatGroup = rgHeatGroup;
    this.rlActivity = rlActivity;
    this.safetyButtonView = safetyButtonView;
    this.taskShowDialog = taskShowDialog;
    this.todayStatDarkView = todayStatDarkView;
    this.tsTips = tsTips;
    this.viewHomeCommonCard = viewHomeCommonCard;
    this.vsChargeStationCard = vsChargeStationCard;
    this.vsOrderByWayTip = vsOrderByWayTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root's layout parameters are not resolved
    // against any container and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for that
    // parent type without attaching. Attaching happens only through addView below, so
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_work_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a missing view fails only after the
    // root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWorkOnBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the ID being sought. For
    // example, if bannerActivityView and bottomContainer are found but the tree has no
    // cruise_map_view, id holds R.id.cruise_map_view at the break, the exception names that
    // resource, and the remaining twenty-four views are never searched.
    missingId: {
      id = R.id.banner_activity_view;
      // findChildViewById calls findViewById on each direct child of the root in turn, so the root
      // itself is never matched, and with duplicate IDs the match from the earliest child subtree
      // wins. The generic result is cast to the declared local type, so a view of another class
      // causes a ClassCastException instead of the missing-view error.
      ScrollBannerRecyclerView bannerActivityView = ViewBindings.findChildViewById(rootView, id);
      if (bannerActivityView == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cruise_map_view;
      // Stubs are looked up like any other view. Because ViewStub.inflate removes the stub from
      // its parent, running bind after a stub has been inflated cannot return that stub.
      ViewStub cruiseMapView = ViewBindings.findChildViewById(rootView, id);
      if (cruiseMapView == null) {
        break missingId;
      }

      id = R.id.fl_regeo_address;
      ViewStub flRegeoAddress = ViewBindings.findChildViewById(rootView, id);
      if (flRegeoAddress == null) {
        break missingId;
      }

      id = R.id.include_online_retention;
      TaskStudyView includeOnlineRetention = ViewBindings.findChildViewById(rootView, id);
      if (includeOnlineRetention == null) {
        break missingId;
      }

      id = R.id.iv_activity_close;
      ImageView ivActivityClose = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityClose == null) {
        break missingId;
      }

      id = R.id.iv_activity_icon;
      ImageView ivActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_operate_panel;
      LinearLayout llBottomOperatePanel = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOperatePanel == null) {
        break missingId;
      }

      id = R.id.ll_no_pre_order_vs;
      ViewStub llNoPreOrderVs = ViewBindings.findChildViewById(rootView, id);
      if (llNoPreOrderVs == null) {
        break missingId;
      }

      id = R.id.ll_operation_function;
      ConstraintLayout llOperationFunction = ViewBindings.findChildViewById(rootView, id);
      if (llOperationFunction == null) {
        break missingId;
      }

      id = R.id.ll_pre_order_vs;
      ViewStub llPreOrderVs = ViewBindings.findChildViewById(rootView, id);
      if (llPreOrderVs == null) {
        break missingId;
      }

      id = R.id.locate_button_view;
      DrawableTopCenterButton locateButtonView = ViewBindings.findChildViewById(rootView, id);
      if (locateButtonView == null) {
        break missingId;
      }

      id = R.id.rb_charge;
      DrawableTopCenterButton rbCharge = ViewBindings.findChildViewById(rootView, id);
      if (rbCharge == null) {
        break missingId;
      }

      id = R.id.rb_preview_driver_task;
      DrawableTopCenterButton rbPreviewDriverTask = ViewBindings.findChildViewById(rootView, id);
      if (rbPreviewDriverTask == null) {
        break missingId;
      }

      id = R.id.rb_preview_heatarea;
      DrawableTopCenterButton rbPreviewHeatarea = ViewBindings.findChildViewById(rootView, id);
      if (rbPreviewHeatarea == null) {
        break missingId;
      }

      id = R.id.rb_preview_heatmap;
      DrawableTopCenterButton rbPreviewHeatmap = ViewBindings.findChildViewById(rootView, id);
      if (rbPreviewHeatmap == null) {
        break missingId;
      }

      id = R.id.rb_preview_reservation_list;
      DrawableTopCenterButton rbPreviewReservationList = ViewBindings.findChildViewById(rootView, id);
      if (rbPreviewReservationList == null) {
        break missingId;
      }

      id = R.id.rb_task_aware;
      DrawableTopCenterButton rbTaskAware = ViewBindings.findChildViewById(rootView, id);
      if (rbTaskAware == null) {
        break missingId;
      }

      id = R.id.rg_heat_group;
      CompoundGroup rgHeatGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgHeatGroup == null) {
        break missingId;
      }

      id = R.id.rl_activity;
      RelativeLayout rlActivity = ViewBindings.findChildViewById(rootView, id);
      if (rlActivity == null) {
        break missingId;
      }

      id = R.id.safety_button_view;
      SafetyShieldView safetyButtonView = ViewBindings.findChildViewById(rootView, id);
      if (safetyButtonView == null) {
        break missingId;
      }

      id = R.id.task_show_dialog;
      TaskWorkOnDialogView taskShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (taskShowDialog == null) {
        break missingId;
      }

      id = R.id.today_stat_dark_view;
      TodayStatisticsLightViewOld todayStatDarkView = ViewBindings.findChildViewById(rootView, id);
      if (todayStatDarkView == null) {
        break missingId;
      }

      id = R.id.ts_tips;
      TipsTextSwitcher tsTips = ViewBindings.findChildViewById(rootView, id);
      if (tsTips == null) {
        break missingId;
      }

      id = R.id.view_home_common_card;
      HomeCommonCardView viewHomeCommonCard = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeCommonCard == null) {
        break missingId;
      }

      id = R.id.vs_charge_station_card;
      ViewStub vsChargeStationCard = ViewBindings.findChildViewById(rootView, id);
      if (vsChargeStationCard == null) {
        break missingId;
      }

      id = R.id.vs_order_by_way_tip;
      ViewStub vsOrderByWayTip = ViewBindings.findChildViewById(rootView, id);
      if (vsOrderByWayTip == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentWorkOnBinding((ConstraintLayout) rootView, bannerActivityView,
          bottomContainer, cruiseMapView, flRegeoAddress, includeOnlineRetention, ivActivityClose,
          ivActivityIcon, llBottomOperatePanel, llNoPreOrderVs, llOperationFunction, llPreOrderVs,
          locateButtonView, rbCharge, rbPreviewDriverTask, rbPreviewHeatarea, rbPreviewHeatmap,
          rbPreviewReservationList, rbTaskAware, rgHeatGroup, rlActivity, safetyButtonView,
          taskShowDialog, todayStatDarkView, tsTips, viewHomeCommonCard, vsChargeStationCard,
          vsOrderByWayTip);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows which layout ID was absent, for instance one ending in id/cruise_map_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
