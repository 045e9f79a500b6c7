/*
 * Binds the new home screen layout: inflate builds it, and bind resolves nine children, from the
 * tab strip and the view pager to the avatar, message icon, top area, status bar placeholder,
 * merit grade label and unread counter, then packs them with the ConstraintLayout root. Every
 * child must exist in the layout; the first one missing in lookup order stops bind with an
 * exception naming it. This class only stores references and does not wire the tabs to the pager
 * or set any text.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.widget.StatusPlaceholder;
import com.briletia.car.driver.home.R;
import com.briletia.lib.view.CircleImageView;
import com.briletia.lib.view.SlidingTabLayout;
import com.briletia.lib.view.ViewPagerSlide;

public final class HomeNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout homeTab;

  @NonNull
  public final ViewPagerSlide homeViewPager;

  @NonNull
  public final CircleImageView ivHome;

  @NonNull
  public final AppCompatImageView ivMessage;

  /**
   * layoutBgTopWorkOff is held as a plain View, so only View methods such as visibility or
   * background apply without a cast.
   */
  @NonNull
  public final View layoutBgTopWorkOff;

  @NonNull
  public final LinearLayout layoutHomeTop;

  @NonNull
  public final StatusPlaceholder statusBarHolder;

  @NonNull
  public final TextView tvMeritGrade;

  @NonNull
  public final AppCompatTextView tvNotifyUnreadNum;

  /**
   * The constructor takes references as given without checks; bind is the path that guarantees
   * they are non-null.
   */
  public HomeNewBinding(@NonNull ConstraintLayout rootView, @NonNull SlidingTabLayout homeTab,
      @NonNull ViewPagerSlide homeViewPager, @NonNull CircleImageView ivHome,
      @NonNull AppCompatImageView ivMessage, @NonNull View layoutBgTopWorkOff,
      @NonNull LinearLayout layoutHomeTop, @NonNull StatusPlaceholder statusBarHolder,
      @NonNull TextView tvMeritGrade, @NonNull AppCompatTextView tvNotifyUnreadNum) {
    this.rootView = rootView;
    this.homeTab = homeTab;
    this.homeViewPager = homeViewPager;
    this.ivHome = ivHome;
    this.ivMessage = ivMessage;
    this.layoutBgTopWorkOff = layoutBgTopWorkOff;
    this.layoutHomeTop = layoutHomeTop;
    this.statusBarHolder = statusBarHolder;
    this.tvMeritGrade = tvMeritGrade;
    this.tvNotifyUnreadNum = tvNotifyUnreadNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToParent false lets the root get layout params from
    // that parent without being added to it yet.
    View root = inflater.inflate(R.layout.activity_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id first, then looks it up; a null result breaks out with id pointing
    // at the missing view, e.g. if status_bar_holder is absent, home_tab through layout_home_top
    // were found and the message names status_bar_holder.
    missingId: {
      id = R.id.home_tab;
      SlidingTabLayout homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.home_view_pager;
      ViewPagerSlide homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.iv_home;
      CircleImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.layout_bg_top_work_off;
      // This lookup accepts any View type, so the layout may use any widget under
      // layout_bg_top_work_off.
      View layoutBgTopWorkOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutBgTopWorkOff == null) {
        break missingId;
      }

      id = R.id.layout_home_top;
      LinearLayout layoutHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeTop == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      StatusPlaceholder statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = R.id.tv_merit_grade;
      TextView tvMeritGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvMeritGrade == null) {
        break missingId;
      }

      id = R.id.tv_notify_unread_num;
      AppCompatTextView tvNotifyUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyUnreadNum == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast to ConstraintLayout.
      return new HomeNewBinding((ConstraintLayout) rootView, homeTab, homeViewPager, ivHome,
          ivMessage, layoutBgTopWorkOff, layoutHomeTop, statusBarHolder, tvMeritGrade,
          tvNotifyUnreadNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
