/*
 * Binds item_cancel_rule, a ConstraintLayout root with a result ImageView and a name TextView.
 * Both inflate overloads end in bind, which resolves the image and then the text by ID. bind then
 * constructs the binding, or throws a NullPointerException naming the first ID not found.
 */
package app.ui.binding;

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

import com.t3.car.driver.base.lib.R;

/** A view binding for {@code item_cancel_rule.xml} layout. */
public final class ItemCancelRuleBinding implements ViewBinding {
  /** The root view of the layout. */
  @NonNull
  public final ConstraintLayout root;

  /** The identifier {@code iv_cancel_rule_result}. */
  @NonNull
  public final ImageView ivCancelRuleResult;

  /** The identifier {@code tv_cancel_rule_name}. */
  @NonNull
  public final TextView tvCancelRuleName;

  /**
   * Stores the references without validation. Callers that bypass bind must pass views that
   * actually belong to this layout.
   */
  public ItemCancelRuleBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivCancelRuleResult, @NonNull TextView tvCancelRuleName) {
    this.root = root;
    this.ivCancelRuleResult = ivCancelRuleResult;
    this.tvCancelRuleName = tvCancelRuleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCancelRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only. Attaching is left to addView, so bind always
    // receives the ConstraintLayout root.
    View root = inflater.inflate(R.layout.item_cancel_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelRuleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. For example, if iv_cancel_rule_result is missing,
    // tv_cancel_rule_name is never checked, and the message names iv_cancel_rule_result.
    missingId: {
      id = R.id.iv_cancel_rule_result;
      ImageView ivCancelRuleResult = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancelRuleResult == null) {
        break missingId;
      }

      id = R.id.tv_cancel_rule_name;
      TextView tvCancelRuleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRuleName == null) {
        break missingId;
      }

      // The root must be an androidx ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCancelRuleBinding((ConstraintLayout) rootView, ivCancelRuleResult,
          tvCancelRuleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
