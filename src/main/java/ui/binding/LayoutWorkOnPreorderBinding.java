/*
 * Binds layout_work_on_preorder, a FrameLayout root that also serves as preorderContent, holding
 * two text views and a ViewStub for the preorder pager. inflate inflates the layout and hands the
 * tree to bind. bind runs three child lookups in order, reuses the root for the content field and
 * throws with the resource name of the first child id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class LayoutWorkOnPreorderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView hasPreorderText;

  /**
   * The same object as rootView, so code can use either field to reach the container.
   */
  @NonNull
  public final FrameLayout preorderContent;

  @NonNull
  public final TextView preorderPoolText;

  /**
   * This field keeps the ViewStub found at bind time; after inflation the stub leaves the
   * hierarchy and the field still refers to it, not to the inflated pager.
   */
  @NonNull
  public final ViewStub preorderViewPager;

  public LayoutWorkOnPreorderBinding(@NonNull FrameLayout rootView, @NonNull TextView hasPreorderText,
      @NonNull FrameLayout preorderContent, @NonNull TextView preorderPoolText,
      @NonNull ViewStub preorderViewPager) {
    this.rootView = rootView;
    this.hasPreorderText = hasPreorderText;
    this.preorderContent = preorderContent;
    this.preorderPoolText = preorderPoolText;
    this.preorderViewPager = preorderViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkOnPreorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkOnPreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflating with false; with attachToParent true and a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.layout_work_on_preorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkOnPreorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.has_preorder_go_select_order;
      TextView hasPreorderText = ViewBindings.findChildViewById(rootView, id);
      if (hasPreorderText == null) {
        break missingId;
      }

      // Sits between two lookups but searches nothing, so id keeps the previous value. If the root
      // is not a FrameLayout, ClassCastException is thrown here before preorder_pool_text and
      // preorder_view_pager are checked.
      FrameLayout preorderContent = (FrameLayout) rootView;

      id = R.id.preorder_pool_text;
      TextView preorderPoolText = ViewBindings.findChildViewById(rootView, id);
      if (preorderPoolText == null) {
        break missingId;
      }

      id = R.id.preorder_view_pager;
      ViewStub preorderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (preorderViewPager == null) {
        break missingId;
      }

      return new LayoutWorkOnPreorderBinding((FrameLayout) rootView, hasPreorderText, preorderContent,
          preorderPoolText, preorderViewPager);
    }
    // Only reached through a break, with id naming the lookup that returned null; the id is
    // converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
