/*
 * Binds item_charge_search_result_item_tag, a LinearLayout root with a RelativeLayout under
 * rl_back and a TextView under tv_name. inflate passes the fresh tree to bind, which looks up both
 * IDs in order. bind then constructs the binding, or throws a NullPointerException carrying the
 * name of the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

/** A view binding for {@code item_charge_search_result_item_tag.xml} layout. */
public final class ItemChargeSearchResultItemTagBinding implements ViewBinding {
  /** The root view of the layout. */
  @NonNull
  public final LinearLayout root;

  /** The identifier {@code rl_back}. */
  @NonNull
  public final RelativeLayout rlBack;

  /** The identifier {@code tv_name}. */
  @NonNull
  public final TextView tvName;

  public ItemChargeSearchResultItemTagBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout rlBack, @NonNull TextView tvName) {
    this.root = root;
    this.rlBack = rlBack;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChargeSearchResultItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the root's XML layout parameters unresolved until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeSearchResultItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. The following addView does it, so bind
    // receives the LinearLayout root itself.
    View root = inflater.inflate(R.layout.item_charge_search_result_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeSearchResultItemTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_back;
      // The view under rl_back must be a RelativeLayout or a subclass, otherwise the cast throws
      // ClassCastException before the null check runs.
      RelativeLayout rlBack = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a LinearLayout for this cast to
      // pass.
      return new ItemChargeSearchResultItemTagBinding((LinearLayout) rootView, rlBack, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
