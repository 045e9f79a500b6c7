/*
 * Holds typed references to the views of the adapter_activity_label_content layout. Both inflate
 * overloads build the tree and pass its root to bind, which checks that the one required child is
 * present and stores it with the root in final fields.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ActivityLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final TextView textViewContent;

  public ActivityLabelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llyContent,
      @NonNull TextView textViewContent) {
    this.rootView = rootView;
    this.llyContent = llyContent;
    this.textViewContent = textViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root; adding to
    // the parent happens below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_activity_label_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is llyContent, taken by cast rather than looked up, so rootView and
      // llyContent are the same object; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llyContent = (LinearLayout) rootView;

      id = R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      return new ActivityLabelBinding((LinearLayout) rootView, llyContent, textViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
