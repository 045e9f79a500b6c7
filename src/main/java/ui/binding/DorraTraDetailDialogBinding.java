/*
 * Holds typed references into the heat recommendation detail dialog: a FrameLayout root with a
 * current-heat row, a guideline, a stub reserved for a map, a list, a close icon and two labels.
 * Callers get an instance through either inflate overload, or by passing an existing root to bind.
 * bind resolves all seven children in declaration order and throws on the first one that is
 * absent, so a returned holder never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class DorraTraDetailDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout clCurrHeat;

  /**
   * Found like the other children; a Guideline only positions its siblings and draws nothing
   * itself.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Refers to the stub itself. ViewStub.inflate replaces the stub in the hierarchy, so the view it
   * produces must be taken from that call's return value, not from this field.
   */
  @NonNull
  public final ViewStub mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rlCloseDialog;

  @NonNull
  public final TextView tvCurrHeat;

  @NonNull
  public final TextView tvRecommendTitle;

  public DorraTraDetailDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clCurrHeat, @NonNull Guideline guideline, @NonNull ViewStub mapView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView rlCloseDialog,
      @NonNull TextView tvCurrHeat, @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.clCurrHeat = clCurrHeat;
    this.guideline = guideline;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.rlCloseDialog = rlCloseDialog;
    this.tvCurrHeat = tvCurrHeat;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorraTraDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorraTraDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as this dialog's root.
    // The explicit addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_heat_recommend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorraTraDetailDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing child jumps past the return with id holding its ID. For instance, if map_view is
    // absent, the message carries that resource name and recycler_view onward are never searched.
    missingId: {
      id = R.id.cl_curr_heat;
      LinearLayout clCurrHeat = ViewBindings.findChildViewById(rootView, id);
      if (clCurrHeat == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.map_view;
      ViewStub mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_close_dialog;
      ImageView rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_curr_heat;
      TextView tvCurrHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrHeat == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      return new DorraTraDetailDialogBinding((FrameLayout) rootView, clCurrHeat, guideline,
          mapView, recyclerView, rlCloseDialog, tvCurrHeat, tvRecommendTitle);
    }
    // Converts the ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
