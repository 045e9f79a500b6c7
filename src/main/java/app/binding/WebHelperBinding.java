/*
 * Provides typed access to the activity_web_helper layout: a LinearLayout root containing a nested
 * LinearLayout, two TextViews and a FrameLayout. inflate builds the tree and passes it to bind.
 * bind resolves the four ids in sequence and either returns a new binding or throws, naming the
 * first missing id. All fields are public final, so callers read the views directly and cannot
 * rebind an instance to a different tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class WebHelperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView contactCostumerTv;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final TextView contactManagerTv;

  /**
   * The FrameLayout is only held here; anything placed into it is added by the caller.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  public WebHelperBinding(@NonNull LinearLayout root,
      @NonNull TextView contactCostumerTv, @NonNull LinearLayout contactLayout,
      @NonNull TextView contactManagerTv, @NonNull FrameLayout fragmentContainer) {
    this.root = root;
    this.contactCostumerTv = contactCostumerTv;
    this.contactLayout = contactLayout;
    this.contactManagerTv = contactManagerTv;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root's layout attributes be resolved against
    // that parent, while it stays unattached until addView.
    View root = inflater.inflate(R.layout.activity_web_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebHelperBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.contact_costumer_tv;
      TextView contactCostumerTv = ViewBindings.findChildViewById(rootView, id);
      if (contactCostumerTv == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.contact_manager_tv;
      TextView contactManagerTv = ViewBindings.findChildViewById(rootView, id);
      if (contactManagerTv == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different top-level element in the layout throws
      // ClassCastException.
      return new WebHelperBinding((LinearLayout) rootView, contactCostumerTv, contactLayout,
          contactManagerTv, fragmentContainer);
    }
    // Example: if contact_layout is absent, the first lookup has succeeded, id now holds
    // R.id.contact_layout, and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
