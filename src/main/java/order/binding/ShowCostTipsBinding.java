/*
 * Ties the cost tips layout to a ConstraintLayout root, two TextViews and an ImageView in final
 * fields. Inflate builds the view tree and sends its root to bind. Bind resolves each child by id
 * and returns a full binding, or throws naming the first id it could not find.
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

public final class ShowCostTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivSlices;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given. Bind is the path that guarantees none of them is null.
   */
  public ShowCostTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView ivSlices, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.ivSlices = ivSlices;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowCostTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowCostTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point. The addView below attaches it
    // when asked, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_show_cost_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowCostTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The R here is this library's resource class, so these content and title ids are the
      // layout's own. If content is missing, id stays R.id.content at the break.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_slices;
      ImageView ivSlices = ViewBindings.findChildViewById(rootView, id);
      if (ivSlices == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout, unlike the other bindings
      // whose roots are LinearLayouts.
      return new ShowCostTipsBinding((ConstraintLayout) rootView, content, ivSlices, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
