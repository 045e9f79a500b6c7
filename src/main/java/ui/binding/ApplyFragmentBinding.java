/*
 * Inflates or wraps a LinearLayout screen holding a RecyclerView and two placeholder views, and
 * exposes them as final fields. The inflate overloads create the view and hand it to bind, which
 * looks up each child by id and throws as soon as one is absent, so a returned binding never holds
 * a null child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.widget.StatusPlaceholder;
import com.briletia.car.driver.home.R;

public final class ApplyFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusPlaceholder statusBarPlaceholder;

  @NonNull
  public final View topPlaceholder;

  public ApplyFragmentBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull StatusPlaceholder statusBarPlaceholder, @NonNull View topPlaceholder) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.topPlaceholder = topPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ApplyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lets the inflater build layout params; attaching is left to addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragmen_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id naming the first
    // missing child; e.g. a found recycler_view but absent status_bar_apply reports
    // status_bar_apply.
    missingId: {
      id = R.id.recycler_view;
      // The lookup searches the views under rootView, and the generic return is cast to the
      // declared type, so a view of another type with this id throws ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_apply;
      StatusPlaceholder statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.top_place_holder_apply;
      View topPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (topPlaceholder == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ApplyFragmentBinding((LinearLayout) rootView, recyclerView, statusBarPlaceholder,
          topPlaceholder);
    }
    // Reached only after a failed lookup; getResourceName turns the int id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
