/*
 * Binds the network_error_view layout by inflating it straight into a caller-supplied parent, so
 * the binding's root is that parent rather than a view of its own. bind then looks up the error
 * icon and retry text under the parent and throws a NullPointerException naming the first id it
 * cannot find. No detached inflate overload exists, so this layout is only bound inside a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class NetworkErrorViewBinding implements ViewBinding {
  /**
   * This holds whatever view was passed to bind. After inflate, that is the parent container, not
   * an inflated view.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView retryText;

  public NetworkErrorViewBinding(@NonNull View rootView, @NonNull ImageView errorIcon,
      @NonNull TextView retryText) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check reports a null parent as "parent" before inflation begins, despite the
    // NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent.
    // That is why bind is given parent and searches beneath it.
    inflater.inflate(R.layout.network_error_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NetworkErrorViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // iv_network_error is checked first, so if both ids are absent only it is named.
    missingId: {
      id = R.id.iv_network_error;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.tv_network_retry;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      return new NetworkErrorViewBinding(rootView, errorIcon, retryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
