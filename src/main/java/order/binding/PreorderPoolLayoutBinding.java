/*
 * Holds typed references to the views of a screen layout with a header, a tab layout, a slidable
 * pager, an animation view and a count label. Either inflate overload loads
 * activity_preorder_pool_layout and passes the root to bind. bind looks up the five children by id
 * in a fixed order and returns a holder, or throws naming the first id it could not find. bind can
 * also wrap a root that was inflated elsewhere, as long as it is a ConstraintLayout containing all
 * five ids.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.view.HeadView;
import com.briletia.lib.view.SlidingTabLayout;
import com.briletia.lib.view.ViewPagerSlide;

public final class PreorderPoolLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivGrabOrdering;

  @NonNull
  public final HeadView poolHeadView;

  @NonNull
  public final SlidingTabLayout proorderPoolTab;

  @NonNull
  public final ViewPagerSlide proorderPoolViewPager;

  @NonNull
  public final TextView tvGrabOrderingNum;

  public PreorderPoolLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivGrabOrdering, @NonNull HeadView poolHeadView,
      @NonNull SlidingTabLayout proorderPoolTab, @NonNull ViewPagerSlide proorderPoolViewPager,
      @NonNull TextView tvGrabOrderingNum) {
    this.rootView = rootView;
    this.ivGrabOrdering = ivGrabOrdering;
    this.poolHeadView = poolHeadView;
    this.proorderPoolTab = proorderPoolTab;
    this.proorderPoolViewPager = proorderPoolViewPager;
    this.tvGrabOrderingNum = tvGrabOrderingNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreorderPoolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreorderPoolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added only after inflation, so
    // a true flag with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_preorder_pool_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreorderPoolLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the failing id survives the break; this order
      // decides which id is named when several are absent.
      id = R.id.iv_grab_ordering;
      LottieAnimationView ivGrabOrdering = ViewBindings.findChildViewById(rootView, id);
      if (ivGrabOrdering == null) {
        break missingId;
      }

      id = R.id.pool_head_view;
      HeadView poolHeadView = ViewBindings.findChildViewById(rootView, id);
      if (poolHeadView == null) {
        break missingId;
      }

      id = R.id.proorder_pool_tab;
      SlidingTabLayout proorderPoolTab = ViewBindings.findChildViewById(rootView, id);
      if (proorderPoolTab == null) {
        break missingId;
      }

      id = R.id.proorder_pool_view_pager;
      ViewPagerSlide proorderPoolViewPager = ViewBindings.findChildViewById(rootView, id);
      if (proorderPoolViewPager == null) {
        break missingId;
      }

      id = R.id.tv_grab_ordering_num;
      TextView tvGrabOrderingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabOrderingNum == null) {
        break missingId;
      }

      // Unlike the list-item binding, the root is cast only here, after every child was found, so
      // a root of the wrong type shows up as ClassCastException only once all five lookups
      // succeed.
      return new PreorderPoolLayoutBinding((ConstraintLayout) rootView, ivGrabOrdering,
          poolHeadView, proorderPoolTab, proorderPoolViewPager, tvGrabOrderingNum);
    }
    // Reached only through a break; for example, if tv_grab_ordering_num is absent, the message
    // ends with the package name followed by :id/tv_grab_ordering_num, and it is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
