/*
 * Binds the common_loading_error layout, exposing its LinearLayout root, an ImageView, a message
 * TextView and a retry_button typed as TextView. Inflation goes through bind, which finds the
 * three children by ID in order. It then either constructs the binding or throws a
 * NullPointerException carrying the resource name of the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

/** A view binding for {@code common_loading_error.xml} layout. */
public final class CommonLoadingErrorBinding implements ViewBinding {
  /** The root view of the layout. */
  @NonNull
  public final LinearLayout root;

  /** The identifier {@code error_image}. */
  @NonNull
  public final ImageView errorImage;

  /** The identifier {@code error_text}. */
  @NonNull
  public final TextView errorText;

  /** The identifier {@code retry_button}. */
  @NonNull
  public final TextView retryButton;

  /**
   * retryButton is typed as TextView, so any widget under retry_button that is a TextView or a
   * subclass of it, such as Button, satisfies this parameter.
   */
  public CommonLoadingErrorBinding(@NonNull LinearLayout root, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull TextView retryButton) {
    this.root = root;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here provides layout parameters only. The separate addView call does the
    // attaching, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.common_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_image;
      ImageView errorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The view under retry_button is cast to TextView. A widget of an unrelated type fails with
      // ClassCastException instead of the missing-ID exception.
      id = R.id.retry_button;
      TextView retryButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new CommonLoadingErrorBinding((LinearLayout) rootView, errorImage, errorText,
          retryButton);
    }
    // id still holds whichever of the three lookups failed, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
