/*
 * Holds typed references to the views of the view_advance_duty_route layout: a title, two route
 * buttons with their text fields, a map card with a ViewStub placeholder, an expand Group and two
 * click areas. Callers get an instance either from inflate, which builds the layout and then hands
 * its root to bind, or from bind directly on a view tree they already hold. bind looks up each
 * child by id in a fixed order and either returns a binding with every field set or throws naming
 * the first view it could not find.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

/**
 * A view binding can be used to statically reference views.
 */
public final class AdvanceDutyRouteBinding implements ViewBinding {
  /**
   * This is the same object that bind receives, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEvaluateRoute;

  @NonNull
  public final AppCompatButton btnRealRoute;

  @NonNull
  public final CardView cardMap;

  @NonNull
  public final TextView contentEvaluate;

  @NonNull
  public final TextView contentReal;

  /**
   * A ConstraintLayout Group only toggles the visibility of the views it references, so this field
   * is a handle for showing or hiding them together rather than a container.
   */
  @NonNull
  public final Group groupMapExpand;

  /**
   * This holds the ViewStub itself. Once the stub is inflated it removes itself from its parent,
   * so this reference then no longer points at a view in the layout.
   */
  @NonNull
  public final ViewStub mapView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvClickMap;

  @NonNull
  public final View viewClickCloseMap;

  @NonNull
  public final View viewClickExpandMap;

  public AdvanceDutyRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEvaluateRoute, @NonNull AppCompatButton btnRealRoute,
      @NonNull CardView cardMap, @NonNull TextView contentEvaluate,
      @NonNull TextView contentReal, @NonNull Group groupMapExpand,
      @NonNull ViewStub mapView, @NonNull TextView title, @NonNull TextView tvClickMap,
      @NonNull View viewClickCloseMap, @NonNull View viewClickExpandMap) {
    this.rootView = rootView;
    this.btnEvaluateRoute = btnEvaluateRoute;
    this.btnRealRoute = btnRealRoute;
    this.cardMap = cardMap;
    this.contentEvaluate = contentEvaluate;
    this.contentReal = contentReal;
    this.groupMapExpand = groupMapExpand;
    this.mapView = mapView;
    this.title = title;
    this.tvClickMap = tvClickMap;
    this.viewClickCloseMap = viewClickCloseMap;
    this.viewClickExpandMap = viewClickExpandMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceDutyRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceDutyRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent, which is what bind needs. The parent, when given, only supplies layout params
    // for that root.
    View root = inflater.inflate(R.layout.view_advance_duty_route, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceDutyRouteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null the break leaves
    // id naming that view. If several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.btn_evaluate_route;
      // findChildViewById searches the root's descendants, so a view with this id outside the
      // root's subtree is not found.
      AppCompatButton btnEvaluateRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnEvaluateRoute == null) {
        break missingId;
      }

      id = R.id.btn_real_route;
      AppCompatButton btnRealRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnRealRoute == null) {
        break missingId;
      }

      id = R.id.card_map;
      CardView cardMap = ViewBindings.findChildViewById(rootView, id);
      if (cardMap == null) {
        break missingId;
      }

      id = R.id.content_evaluate;
      TextView contentEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (contentEvaluate == null) {
        break missingId;
      }

      id = R.id.content_real;
      TextView contentReal = ViewBindings.findChildViewById(rootView, id);
      if (contentReal == null) {
        break missingId;
      }

      id = R.id.group_map_expand;
      Group groupMapExpand = ViewBindings.findChildViewById(rootView, id);
      if (groupMapExpand == null) {
        break missingId;
      }

      id = R.id.map_view;
      ViewStub mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_click_map;
      TextView tvClickMap = ViewBindings.findChildViewById(rootView, id);
      if (tvClickMap == null) {
        break missingId;
      }

      id = R.id.view_click_close_map;
      View viewClickCloseMap = ViewBindings.findChildViewById(rootView, id);
      if (viewClickCloseMap == null) {
        break missingId;
      }

      id = R.id.view_click_expand_map;
      View viewClickExpandMap = ViewBindings.findChildViewById(rootView, id);
      if (viewClickExpandMap == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all eleven children were found.
      return new AdvanceDutyRouteBinding((ConstraintLayout) rootView, btnEvaluateRoute,
          btnRealRoute, cardMap, contentEvaluate, contentReal, groupMapExpand, mapView, title,
          tvClickMap, viewClickCloseMap, viewClickExpandMap);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // card_map gives a message ending in id/card_map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
