/*
 * Binds layout_work_on_no_preorder, whose LinearLayout root also serves as the content container
 * and holds one required button. bind searches only for the button and then supplies the root
 * itself for both rootView and contentLayout, so a successful bind needs just that one child id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class LayoutWorkOnNoPreorderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton selectOrderButton;

  /**
   * Refers to the same object as rootView, not to a separate child, so changes made through either
   * field act on the same view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  public LayoutWorkOnNoPreorderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton selectOrderButton, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.selectOrderButton = selectOrderButton;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkOnNoPreorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkOnNoPreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches only through addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_work_on_no_preorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkOnNoPreorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_preorder_go_select_order;
      AppCompatButton selectOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (selectOrderButton == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds the button's id. A root that is not a
      // LinearLayout throws ClassCastException at this cast instead of the missing-view exception.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new LayoutWorkOnNoPreorderBinding((LinearLayout) rootView, selectOrderButton, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
