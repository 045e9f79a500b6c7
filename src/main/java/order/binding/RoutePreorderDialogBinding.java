/*
 * Binds a dialog layout with a LinearLayout root: a ConstraintLayout panel, an ImageView, a
 * RecyclerView and two RelativeLayout regions. bind looks these up by ID one after another, throws
 * on the first one absent, and builds the holder; inflate creates the layout first. contentLayout
 * is not looked up but is the root itself, so two fields refer to one view.
 */
package order.binding;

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

import com.briletia.car.driver.orderlib.R;

public final class RoutePreorderDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final ImageView image;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout closeDialogLayout;

  @NonNull
  public final RelativeLayout topLayout;

  public RoutePreorderDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout noDataLayout, @NonNull ImageView image,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout closeDialogLayout, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.image = image;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.closeDialogLayout = closeDialogLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePreorderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutePreorderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so bind receives the dialog's root LinearLayout; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dailog_route_preoder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutePreorderDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_no_data;
      ConstraintLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, before recycler_view, rl_close_dialog or rl_top is checked. id is
      // not updated for this step because nothing is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_close_dialog;
      RelativeLayout closeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new RoutePreorderDialogBinding((LinearLayout) rootView, noDataLayout, image,
          contentLayout, recyclerView, closeDialogLayout, topLayout);
    }
    // id names the last ID searched for, which is the missing one. For instance, with cl_no_data
    // and imageView found but recycler_view absent, the message names recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
