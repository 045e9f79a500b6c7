/*
 * Binds the safety_shield_view layout, exposing a FrameLayout, a shield ImageView and a
 * remaining-text TextView under a RelativeLayout root. inflate creates the root detached,
 * optionally attaches it to a parent, and calls bind. bind looks up the three children in order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class SafetyShieldViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind checks only that fl_safety_layout is present under the root; the binding does not touch
   * the container's own children.
   */
  @NonNull
  public final FrameLayout safetyLayout;

  @NonNull
  public final ImageView shieldIcon;

  @NonNull
  public final TextView remainText;

  public SafetyShieldViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout safetyLayout, @NonNull ImageView shieldIcon,
      @NonNull TextView remainText) {
    this.rootView = rootView;
    this.safetyLayout = safetyLayout;
    this.shieldIcon = shieldIcon;
    this.remainText = remainText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyShieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyShieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches it when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.safety_shield_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyShieldViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Three lookups run in field order. For example, if iv_safety_shield is missing, the block
    // breaks with id set to R.id.iv_safety_shield and tv_safety_remain is not searched, even if it
    // is present.
    missingId: {
      id = R.id.fl_safety_layout;
      FrameLayout safetyLayout = ViewBindings.findChildViewById(rootView, id);
      if (safetyLayout == null) {
        break missingId;
      }

      id = R.id.iv_safety_shield;
      ImageView shieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (shieldIcon == null) {
        break missingId;
      }

      id = R.id.tv_safety_remain;
      TextView remainText = ViewBindings.findChildViewById(rootView, id);
      if (remainText == null) {
        break missingId;
      }

      // All three children were found. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new SafetyShieldViewBinding((RelativeLayout) rootView, safetyLayout, shieldIcon,
          remainText);
    }
    // The leftover id is converted to its resource name, so the exception identifies the absent
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
