/*
 * Binds the views of the adapter_activity_label_title layout: inflate builds the view tree and
 * passes its root to bind. bind finds the image view and the title text view below the root and
 * wraps them, with the root, in an immutable holder. If a required child is missing, bind throws a
 * NullPointerException that names its resource, so callers get either a full binding or nothing.
 */
package order.binding;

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

import com.briletia.car.driver.orderlib.R;

public final class AdapterLabelTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView adapterIv;

  @NonNull
  public final TextView adaterTitle;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * looking up an id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  public AdapterLabelTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView adapterIv,
      @NonNull TextView adaterTitle, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.adapterIv = adapterIv;
    this.adaterTitle = adaterTitle;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLabelTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLabelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_activity_label_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLabelTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id, so a break leaves id holding the view that failed.
    // For example, if both adapter_iv and adater_title are missing, the block stops at the first
    // check and the message names adapter_iv.
    missingId: {
      id = R.id.adapter_iv;
      ImageView adapterIv = ViewBindings.findChildViewById(rootView, id);
      if (adapterIv == null) {
        break missingId;
      }

      id = R.id.adater_title;
      TextView adaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (adaterTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new AdapterLabelTitleBinding((LinearLayout) rootView, adapterIv, adaterTitle,
          contentLayout);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
