/*
 * Gives typed access to four child views of a layout whose root is a LinearLayout, one of them a
 * StatusBarSpace. inflate builds the layout and hands its root to bind. bind fetches each view by
 * ID in a fixed order and either builds the holder or throws, naming the first ID it could not
 * find.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.view.StatusBarSpace;

public final class NavigateGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView naviIcon;

  @NonNull
  public final StatusBarSpace statusBar;

  @NonNull
  public final TextView naviDes;

  @NonNull
  public final TextView road;

  public NavigateGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView naviIcon,
      @NonNull StatusBarSpace statusBar, @NonNull TextView naviDes, @NonNull TextView road) {
    this.rootView = rootView;
    this.naviIcon = naviIcon;
    this.statusBar = statusBar;
    this.naviDes = naviDes;
    this.road = road;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigateGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigateGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached, so bind gets the layout's own root; attaching,
    // if requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_navigate_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigateGuideBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID just searched for. With iv_navigate_icon and status_bar
    // present but tv_navigate_des absent, the exception names tv_navigate_des and tv_road is never
    // searched.
    missingId: {
      id = R.id.iv_navigate_icon;
      ImageView naviIcon = ViewBindings.findChildViewById(rootView, id);
      if (naviIcon == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarSpace statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_navigate_des;
      TextView naviDes = ViewBindings.findChildViewById(rootView, id);
      if (naviDes == null) {
        break missingId;
      }

      id = R.id.tv_road;
      TextView road = ViewBindings.findChildViewById(rootView, id);
      if (road == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a wrong root type throws ClassCastException only
      // when all four IDs were found.
      return new NavigateGuideBinding((LinearLayout) rootView, naviIcon, statusBar, naviDes, road);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
