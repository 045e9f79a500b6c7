/*
 * Gives typed access to the common_loading_empty layout: a LinearLayout root holding an ImageView
 * and a TextView. inflate creates the tree and hands it to bind. bind resolves both children by ID
 * and builds the binding, or throws a NullPointerException naming the first ID it could not find.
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

/** A view binding for {@code common_loading_empty.xml} layout. */
public final class CommonLoadingEmptyBinding implements ViewBinding {
  /** The root view of the layout. */
  @NonNull
  public final LinearLayout root;

  /** The identifier {@code empty_image}. */
  @NonNull
  public final ImageView emptyImage;

  /** The identifier {@code empty_text}. */
  @NonNull
  public final TextView emptyText;

  public CommonLoadingEmptyBinding(@NonNull LinearLayout root, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText) {
    this.root = root;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the new root. Attaching happens in the next
    // step, so the view returned to bind is the layout's LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.common_loading_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image first, then text. A failure leaves id set to the one that failed, and the
    // code after the block turns that ID into the exception message.
    missingId: {
      id = R.id.empty_image;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a view tree with a different root type throws
      // ClassCastException.
      return new CommonLoadingEmptyBinding((LinearLayout) rootView, emptyImage, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
