/*
 * Binds layout_work_tip_action, a LinearLayout root holding three text views for an action, a tip
 * body and a tip title. inflate creates the tree and calls bind, which fetches the three children
 * in a fixed order and throws, naming the id, at the first one that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class LayoutWorkTipActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final TextView tipTitle;

  public LayoutWorkTipActionBinding(@NonNull LinearLayout rootView, @NonNull TextView actionText,
      @NonNull TextView tipContent, @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.tipContent = tipContent;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkTipActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkTipActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachToParent is applied through addView afterwards,
    // which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_work_tip_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkTipActionBinding bind(@NonNull View rootView) {
    // Lookups run in the order tv_action, tv_tip_content, tv_tip_title. id always holds the
    // current one, so when several views are missing only the earliest is reported.
    int id;
    missingId: {
      id = R.id.tv_action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type fails here with ClassCastException after
      // all three children have been found.
      return new LayoutWorkTipActionBinding((LinearLayout) rootView, actionText, tipContent, tipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
