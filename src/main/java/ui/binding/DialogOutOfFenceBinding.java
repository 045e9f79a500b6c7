/*
 * Binds the dialog_out_of_fence layout: a FrameLayout root with a current-heat container and icon,
 * a guideline, a close icon and close text, a map ViewStub and a recommendation label. Callers go
 * through inflate, which inflates and then calls bind, or call bind on an existing tree. bind
 * performs seven lookups in a fixed order, and the first one that returns null ends binding with
 * an exception that carries that view's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class DialogOutOfFenceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout currHeatLayout;

  /**
   * The guideline is kept as a field, so code can move it at runtime, for example through
   * setGuidelineBegin or setGuidelinePercent on ConstraintLayout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView closeDialogIcon;

  /**
   * After this stub is inflated it drops out of the hierarchy, so the field goes on referring to
   * the detached stub rather than to whatever replaced it.
   */
  @NonNull
  public final ViewStub mapViewStub;

  @NonNull
  public final TextView closeDialogText;

  @NonNull
  public final ImageView currHeatIcon;

  @NonNull
  public final TextView recommendLabel;

  public DialogOutOfFenceBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout currHeatLayout,
      @NonNull Guideline guideline, @NonNull ImageView closeDialogIcon,
      @NonNull ViewStub mapViewStub, @NonNull TextView closeDialogText,
      @NonNull ImageView currHeatIcon, @NonNull TextView recommendLabel) {
    this.rootView = rootView;
    this.currHeatLayout = currHeatLayout;
    this.guideline = guideline;
    this.closeDialogIcon = closeDialogIcon;
    this.mapViewStub = mapViewStub;
    this.closeDialogText = closeDialogText;
    this.currHeatIcon = currHeatIcon;
    this.recommendLabel = recommendLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutOfFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, producing a detached root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutOfFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here; attachment happens only through the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_out_of_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutOfFenceBinding bind(@NonNull View rootView) {
    // id tracks the view currently being looked up, so the error after the block names the first
    // view that was not found, checked in the order cl_curr_heat, guideline, iv_close_dialog, and
    // so on.
    int id;
    missingId: {
      id = R.id.cl_curr_heat;
      LinearLayout currHeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (currHeatLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView closeDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogIcon == null) {
        break missingId;
      }

      id = R.id.map_view;
      ViewStub mapViewStub = ViewBindings.findChildViewById(rootView, id);
      if (mapViewStub == null) {
        break missingId;
      }

      id = R.id.tv_close_dialog;
      TextView closeDialogText = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogText == null) {
        break missingId;
      }

      id = R.id.tv_curr_heat;
      ImageView currHeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (currHeatIcon == null) {
        break missingId;
      }

      id = R.id.tv_recommend_label;
      TextView recommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendLabel == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; a different root type fails with ClassCastException
      // even though every child was found.
      return new DialogOutOfFenceBinding((FrameLayout) rootView, currHeatLayout, guideline,
          closeDialogIcon, mapViewStub, closeDialogText, currHeatIcon, recommendLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
