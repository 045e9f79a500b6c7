/*
 * View binding for the home top layout, built by merging that layout into a container the caller
 * supplies rather than creating a standalone view. Only the header RecyclerView is checked and
 * kept, and an absent one raises an exception naming its id.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

import java.util.Objects;

@SuppressWarnings("ConstantConditions")
public final class LayoutHomeTopBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the caller passed, not a fixed layout
   * type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView headList;

  private LayoutHomeTopBinding(@NonNull View rootView,
      @NonNull RecyclerView headList) {
    this.rootView = rootView;
    this.headList = headList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming parent, since there would otherwise be nothing to
    // inflate into or to bind.
    Objects.requireNonNull(parent, "parent");
    // The layout is inflated straight into parent, which then serves as the root.
    inflater.inflate(R.layout.layout_home_top, parent);
    // bind searches all of parent, so a view with id ry_home_head that was already in parent
    // before inflation could be the one found.
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeTopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ry_home_head;
      RecyclerView headList = rootView.findViewById(id);
      if (headList == null) {
        break missingId;
      }

      // No cast is applied, so any View type works as the root here.
      return new LayoutHomeTopBinding(rootView, headList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
