/*
 * Holds direct references to the views of the home screen layout, whose root is a DrawerLayout.
 * inflate builds the view tree and passes it to bind. bind looks up each required child by id,
 * stops at the first one it cannot find and throws with that id's resource name. Only when all
 * twelve lookups succeed is the holder built. The fields are final, so a holder stays tied to the
 * one tree it was bound to, and it performs no data binding of its own.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.briletia.lib.view.ViewPagerSlide;
import com.briletia.taxidriver.home.R;

/**
 * View binding for the activity_home_new layout.
 */
public final class ActivityHomeNewBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. It is the same object as drawerMain.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerMain;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final ConstraintLayout headView;

  @NonNull
  public final ViewPagerSlide homeViewPager;

  @NonNull
  public final View indicatorCarTeamTab;

  @NonNull
  public final View indicatorRevOrderTab;

  @NonNull
  public final AppCompatImageView ivHomeLeft;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView carTeamTab;

  @NonNull
  public final TextView notifyRedPoint;

  @NonNull
  public final TextView revOrderTab;

  /**
   * Private, so instances come only from bind, which has checked every argument for null. Several
   * parameter names differ from the public fields; for example, homeVp becomes homeViewPager and
   * rlMessage becomes messageLayout.
   */
  private ActivityHomeNewBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout dlMain,
      @NonNull FrameLayout flMenuContainer, @NonNull ConstraintLayout flMessage,
      @NonNull ConstraintLayout headView, @NonNull ViewPagerSlide homeVp,
      @NonNull View indicatorCarTeamTab, @NonNull View indicatorRevOrderTab,
      @NonNull AppCompatImageView ivHomeLeft, @NonNull LinearLayout llMainContainer,
      @NonNull RelativeLayout rlMessage, @NonNull TextView tvCarTeamTab,
      @NonNull TextView tvNotifyRedPoint, @NonNull TextView tvRevOrderTab) {
    this.rootView = rootView;
    this.drawerMain = dlMain;
    this.menuContainer = flMenuContainer;
    this.messageContainer = flMessage;
    this.headView = headView;
    this.homeViewPager = homeVp;
    this.indicatorCarTeamTab = indicatorCarTeamTab;
    this.indicatorRevOrderTab = indicatorRevOrderTab;
    this.ivHomeLeft = ivHomeLeft;
    this.mainContainer = llMainContainer;
    this.messageLayout = rlMessage;
    this.carTeamTab = tvCarTeamTab;
    this.notifyRedPoint = tvNotifyRedPoint;
    this.revOrderTab = tvRevOrderTab;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, using parent only for layout parameters, then adds the root
    // itself when asked. An attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete holder or throws, so inflate never returns one with missing
    // views.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeNewBinding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, for the error message
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw with id still naming the view that was not found.
    missingId: {
      // The root itself serves as the drawer. A root of any other type fails this cast with
      // ClassCastException before any lookup runs.
      DrawerLayout drawerMain = (DrawerLayout) rootView;

      // id is assigned before each lookup so it is current at the moment of a break. findViewById
      // searches the root and all of its descendants.
      id = R.id.fl_menu_container;
      FrameLayout menuContainer = rootView.findViewById(id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.fl_message;
      ConstraintLayout messageContainer = rootView.findViewById(id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.head_view;
      ConstraintLayout headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.home_vp;
      ViewPagerSlide homeViewPager = rootView.findViewById(id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.indicator_car_team_tab;
      View indicatorCarTeamTab = rootView.findViewById(id);
      if (indicatorCarTeamTab == null) {
        break missingId;
      }

      id = R.id.indicator_rev_order_tab;
      View indicatorRevOrderTab = rootView.findViewById(id);
      if (indicatorRevOrderTab == null) {
        break missingId;
      }

      id = R.id.iv_home_left;
      AppCompatImageView ivHomeLeft = rootView.findViewById(id);
      if (ivHomeLeft == null) {
        break missingId;
      }

      id = R.id.ll_main_container;
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RelativeLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.tv_car_team_tab;
      TextView carTeamTab = rootView.findViewById(id);
      if (carTeamTab == null) {
        break missingId;
      }

      id = R.id.tv_notify_red_point;
      TextView notifyRedPoint = rootView.findViewById(id);
      if (notifyRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_rev_order_tab;
      TextView revOrderTab = rootView.findViewById(id);
      if (revOrderTab == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root is passed twice: once as the root and once as the
      // drawer field.
      return new ActivityHomeNewBinding((DrawerLayout) rootView, drawerMain, menuContainer,
          messageContainer, headView, homeViewPager, indicatorCarTeamTab, indicatorRevOrderTab,
          ivHomeLeft, mainContainer, messageLayout, carTeamTab, notifyRedPoint, revOrderTab);
    }
    // getResourceName yields the full package:id/name form, so a missing fl_message produces a
    // message ending in id/fl_message. Only the first missing view in lookup order is reported,
    // even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
