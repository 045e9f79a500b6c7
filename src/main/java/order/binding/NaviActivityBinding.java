/*
 * Binds the activity_navi layout, a ConstraintLayout root with two ViewStub placeholders, so
 * callers can inflate each stub when needed. bind requires both stubs to be present and throws
 * naming the first absent one.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class NaviActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the stub itself. Once inflated, a ViewStub removes itself from its parent, so this field
   * keeps pointing at the detached stub, not at the view that replaced it; the view returned by
   * inflate must be kept separately.
   */
  @NonNull
  public final ViewStub mapView;

  @NonNull
  public final ViewStub naviOverviewView;

  public NaviActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub mapView,
      @NonNull ViewStub naviOverviewView) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.naviOverviewView = naviOverviewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NaviActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NaviActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NaviActivityBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: a tree missing both stubs reports map_view.
    missingId: {
      id = R.id.map_view;
      ViewStub mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.navi_overview_view;
      ViewStub naviOverviewView = ViewBindings.findChildViewById(rootView, id);
      if (naviOverviewView == null) {
        break missingId;
      }

      return new NaviActivityBinding((ConstraintLayout) rootView, mapView, naviOverviewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
