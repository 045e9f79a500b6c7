/*
 * Inflates a tips layout straight into a container the caller supplies and binds its three views,
 * using that container as the binding's root. bind can also be called on its own, for a container
 * that already holds those views.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class NaviRestrictionTipsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final ImageView closeTipIcon;

  @NonNull
  public final TextView restrictionTip;

  public NaviRestrictionTipsBinding(@NonNull View rootView,
      @NonNull AppCompatButton retryButton, @NonNull ImageView closeTipIcon,
      @NonNull TextView restrictionTip) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.closeTipIcon = closeTipIcon;
    this.restrictionTip = restrictionTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NaviRestrictionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException whose message is the word parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches
    // parent, so the binding's root is the container, not the inflated layout.
    inflater.inflate(R.layout.view_navi_restriction_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static NaviRestrictionTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_retry_navi;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.iv_close_restriction_tip;
      ImageView closeTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_navi_restriction_tip;
      TextView restrictionTip = ViewBindings.findChildViewById(rootView, id);
      if (restrictionTip == null) {
        break missingId;
      }

      // rootView is kept uncast as a View, so any container type is accepted.
      return new NaviRestrictionTipsBinding(rootView, retryButton, closeTipIcon, restrictionTip);
    }
    // As in the other bindings, id here holds the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
