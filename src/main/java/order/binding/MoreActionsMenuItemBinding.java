/*
 * Gives typed access to one entry of the adapter_more_actions_other_menu_layout layout, an icon
 * ImageView and a name TextView under a ConstraintLayout root. inflate builds the layout and hands
 * its root to bind. bind finds both children by id and either returns the binding or throws naming
 * the missing view.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

/**
 * A view binding can be used to statically reference views.
 */
public final class MoreActionsMenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuIconIv;

  @NonNull
  public final TextView menuNameTv;

  public MoreActionsMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView menuIconIv, @NonNull TextView menuNameTv) {
    this.rootView = rootView;
    this.menuIconIv = menuIconIv;
    this.menuNameTv = menuNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreActionsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreActionsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. With attachToParent false, the caller is left
    // to add the returned root wherever it belongs.
    View root = inflater.inflate(R.layout.adapter_more_actions_other_menu_layout, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreActionsMenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The icon is checked first, so if both views are missing the message names menu_icon_iv.
      id = R.id.menu_icon_iv;
      ImageView menuIconIv = ViewBindings.findChildViewById(rootView, id);
      if (menuIconIv == null) {
        break missingId;
      }

      id = R.id.menu_name_tv;
      TextView menuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (menuNameTv == null) {
        break missingId;
      }

      // This fails with ClassCastException if the root is not a ConstraintLayout.
      return new MoreActionsMenuItemBinding((ConstraintLayout) rootView, menuIconIv, menuNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
