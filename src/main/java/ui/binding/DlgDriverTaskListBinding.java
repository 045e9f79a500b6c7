/*
 * Gives typed access to the seven child views of the dlg_driver_task_list layout under a
 * RelativeLayout root: two relative layouts, a constraint layout, a linear layout, a recycler
 * view, an image and a plain view. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up each child by ID and builds the instance only if all of them are found. A
 * single absent child makes it throw a NullPointerException with that ID's resource name, so no
 * partly filled binding is ever returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class DlgDriverTaskListBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to RelativeLayout. getRoot returns it, and it is
   * what callers add to a container or use as dialog content.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final View helpView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as a RelativeLayout here, so the view with ID rl_close_dialog in this layout must be
   * of that type for the assignment in bind to hold.
   */
  @NonNull
  public final RelativeLayout rlCloseDialog;

  @NonNull
  public final RelativeLayout rlTop;

  public DlgDriverTaskListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clNoData, @NonNull View helpView, @NonNull ImageView imageView,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlCloseDialog, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.helpView = helpView;
    this.imageView = imageView;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.rlCloseDialog = rlCloseDialog;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDriverTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so layout_ attributes on the root are not applied as
    // LayoutParams until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDriverTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if any, only supplies LayoutParams, and
    // attaching happens through the explicit addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_driver_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDriverTaskListBinding bind(@NonNull View rootView) {
    // Looks up each child in order and stops at the first one missing.
    int id;
    // Each step stores its ID in id before the lookup. A break from any step therefore leaves the
    // exact ID that failed for the error below.
    missingId: {
      id = R.id.cl_no_data;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.help_view;
      View helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_close_dialog;
      RelativeLayout rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast assumes the layout's root is a
      // RelativeLayout.
      return new DlgDriverTaskListBinding(((RelativeLayout) rootView), clNoData, helpView,
          imageView, llContent, recyclerView, rlCloseDialog, rlTop);
    }
    // getResourceName turns the numeric ID into a readable name such as package:id/rl_top, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
