/*
 * Binds the work panel fragment layout: bind finds the top tips bar, prize image, an included
 * bottom function layout and a ViewPager2, and returns them under the RelativeLayout root. The
 * included layout is not kept as a raw view; it is wrapped in its own BottomWorkOnFunctionBinding
 * so its children are reachable through layoutBottomWorkFunction.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.briletia.car.driver.home.R;

public final class WorkPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeTopTips;

  @NonNull
  public final ImageView ivPrize;

  /**
   * A nested binding rather than a View, built by bind from the included layout's root.
   */
  @NonNull
  public final BottomWorkOnFunctionBinding layoutBottomWorkFunction;

  @NonNull
  public final ViewPager2 vpWorkPanelContainer;

  public WorkPanelBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout homeTopTips,
      @NonNull ImageView ivPrize, @NonNull BottomWorkOnFunctionBinding layoutBottomWorkFunction,
      @NonNull ViewPager2 vpWorkPanelContainer) {
    this.rootView = rootView;
    this.homeTopTips = homeTopTips;
    this.ivPrize = ivPrize;
    this.layoutBottomWorkFunction = layoutBottomWorkFunction;
    this.vpWorkPanelContainer = vpWorkPanelContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is done afterwards by addView when requested.
    View root = inflater.inflate(R.layout.fragment_work_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_top_tips;
      LinearLayout homeTopTips = ViewBindings.findChildViewById(rootView, id);
      if (homeTopTips == null) {
        break missingId;
      }

      id = R.id.iv_prize;
      ImageView ivPrize = ViewBindings.findChildViewById(rootView, id);
      if (ivPrize == null) {
        break missingId;
      }

      id = R.id.layout_bottom_work_function;
      // The include is first found as a plain View so a missing include is reported with this id
      // before any nested binding is attempted.
      View layoutBottomWorkFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomWorkFunction == null) {
        break missingId;
      }
      // The nested binding is created before the ViewPager2 is checked, so if
      // vp_work_panel_container is missing the nested binding is built and then discarded when the
      // exception is thrown.
      BottomWorkOnFunctionBinding binding_layoutBottomWorkFunction = BottomWorkOnFunctionBinding.bind(layoutBottomWorkFunction);

      id = R.id.vp_work_panel_container;
      ViewPager2 vpWorkPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpWorkPanelContainer == null) {
        break missingId;
      }

      return new WorkPanelBinding((RelativeLayout) rootView, homeTopTips, ivPrize,
          binding_layoutBottomWorkFunction, vpWorkPanelContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
