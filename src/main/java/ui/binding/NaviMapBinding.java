/*
 * Gives typed access to the fragment_navi_map layout, whose root must be a RelativeLayout. The
 * inflate methods create the layout detached and attach it to a parent only when asked. bind
 * requires a bottom ConstraintLayout, two ViewStubs and two TextViews, and it checks them in that
 * order. The first one missing stops the binding with a NullPointerException that names it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class NaviMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomAiorderLayout;

  @NonNull
  public final TextView bottomButtonText;

  /**
   * This holds the stub object itself. A ViewStub takes itself out of the hierarchy once inflated,
   * so this field does not point to the view the stub produces.
   */
  @NonNull
  public final ViewStub mapViewStub;

  @NonNull
  public final ViewStub naviOverviewViewStub;

  @NonNull
  public final TextView operationTipText;

  public NaviMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomAiorderLayout, @NonNull ViewStub mapViewStub,
      @NonNull ViewStub naviOverviewViewStub, @NonNull TextView bottomButtonText,
      @NonNull TextView operationTipText) {
    this.rootView = rootView;
    this.bottomAiorderLayout = bottomAiorderLayout;
    this.mapViewStub = mapViewStub;
    this.naviOverviewViewStub = naviOverviewViewStub;
    this.bottomButtonText = bottomButtonText;
    this.operationTipText = operationTipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NaviMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent without attaching, so the result has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NaviMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false here, so parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_navi_map, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NaviMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the ID of the missing view in id. The stubs are
    // only found as ViewStub instances while they have not yet been inflated.
    missingId: {
      id = R.id.fl_bottom_aiorder;
      ConstraintLayout bottomAiorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomAiorderLayout == null) {
        break missingId;
      }

      id = R.id.map_view;
      ViewStub mapViewStub = ViewBindings.findChildViewById(rootView, id);
      if (mapViewStub == null) {
        break missingId;
      }

      id = R.id.navi_overview_view;
      ViewStub naviOverviewViewStub = ViewBindings.findChildViewById(rootView, id);
      if (naviOverviewViewStub == null) {
        break missingId;
      }

      id = R.id.tv_aiorder_bottom_btn;
      TextView bottomButtonText = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonText == null) {
        break missingId;
      }

      id = R.id.tv_aiorder_opeation_tip;
      TextView operationTipText = ViewBindings.findChildViewById(rootView, id);
      if (operationTipText == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout throws ClassCastException if the layout's root is a
      // different type, even when all five lookups succeeded.
      return new NaviMapBinding((RelativeLayout) rootView, bottomAiorderLayout, mapViewStub,
          naviOverviewViewStub, bottomButtonText, operationTipText);
    }
    // For example, a missing tv_aiorder_opeation_tip produces a message ending in
    // "<package>:id/tv_aiorder_opeation_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
