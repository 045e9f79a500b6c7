/*
 * Binds fragment_system_notice in the same shape as MsgCenterBinding, a ConstraintLayout root with
 * a SlidingTabLayout and a pager. The pager here is a ViewPagerSlide, and the ids are
 * system_notice_tab and system_notice_view_pager.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.msglib.R;
import com.briletia.lib.view.SlidingTabLayout;
import com.briletia.lib.view.ViewPagerSlide;

public final class SystemNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Typed as ViewPagerSlide, so a view of another class under system_notice_view_pager throws
   * ClassCastException in bind rather than the missing-view error.
   */
  @NonNull
  public final ViewPagerSlide viewPager;

  public SystemNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPagerSlide viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, detached inflation; the caller must add the root to a container itself if it is
    // to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.system_notice_tab;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.system_notice_view_pager;
      ViewPagerSlide viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SystemNoticeBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    // If system_notice_tab is absent, the pager lookup is skipped and the message names only the
    // tab's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
