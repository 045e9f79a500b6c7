/*
 * Binds a list-item layout with a ConstraintLayout root, an icon and a name text. inflate builds
 * the layout and funnels into bind, which reuses the root as contentLayout and resolves the two
 * children in order, returning a full binding or throwing with the first absent id.
 */
package ui.binding;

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

import com.briletia.car.driver.home.R;

public final class MineFuncItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView functionNameTv;

  public MineFuncItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconIv,
      @NonNull TextView functionNameTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconIv = iconIv;
    this.functionNameTv = functionNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFuncItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFuncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is manual and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_list_rec_mine_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFuncItemBinding bind(@NonNull View rootView) {
    // Unlike the child lookups, this cast runs first, so a root of the wrong class throws
    // ClassCastException before any missing child can be reported; contentLayout and rootView end
    // up as the same object.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Order matters for the message: if both children are absent, the exception names
      // iv_function_icon.
      id = R.id.iv_function_icon;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.tv_function_name;
      TextView functionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (functionNameTv == null) {
        break missingId;
      }

      return new MineFuncItemBinding((ConstraintLayout) rootView, contentLayout, iconIv,
          functionNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
