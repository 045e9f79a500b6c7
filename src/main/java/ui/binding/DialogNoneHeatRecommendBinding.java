/*
 * Keeps typed references to the close icon, the current-heat text and the recommendation label of
 * the dialog_none_heat_recommend layout, so callers need not repeat id lookups. An inflate
 * overload builds the view tree and passes it to bind, or bind can be called on a tree that
 * already exists. bind either returns an instance whose three child fields are all non-null or
 * throws at the first child id it cannot find.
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

public final class DialogNoneHeatRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView currHeat;

  @NonNull
  public final TextView recommendLabel;

  public DialogNoneHeatRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeDialog,
      @NonNull TextView currHeat, @NonNull TextView recommendLabel) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.currHeat = currHeat;
    this.recommendLabel = recommendLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoneHeatRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoneHeatRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the root afterwards, so parent only
    // supplies layout parameters here; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_none_heat_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoneHeatRecommendBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that came back
    // null, and the exception below names exactly the first missing view.
    int id;
    missingId: {
      id = R.id.rl_close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.tv_curr_heat;
      TextView currHeat = ViewBindings.findChildViewById(rootView, id);
      if (currHeat == null) {
        break missingId;
      }

      id = R.id.tv_recommend_label;
      TextView recommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new DialogNoneHeatRecommendBinding((ConstraintLayout) rootView, closeDialog, currHeat,
          recommendLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
