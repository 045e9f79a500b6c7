/*
 * View binding for the home header list item. bind finds a title TextView and a turnover TextView
 * under a ConstraintLayout root and wraps them. The inflate overloads build that layout and pass
 * it to bind, which throws on the first missing view.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

@SuppressWarnings("ConstantConditions")
public final class ItemHomeHeaderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView turnover;

  @NonNull
  public final TextView title;

  /**
   * Takes turnover before title, the reverse of the lookup order in bind, so keep the call in bind
   * matched when adding views.
   */
  private ItemHomeHeaderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView turnover, @NonNull TextView title) {
    this.rootView = rootView;
    this.turnover = turnover;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding's root is the layout's own ConstraintLayout; attaching,
    // if asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeaderListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_home_head_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_home_head_turnover;
      TextView turnover = rootView.findViewById(id);
      if (turnover == null) {
        break missingId;
      }

      // Both lookups succeeded, so both fields are non-null; a root that is not a ConstraintLayout
      // fails the cast here.
      return new ItemHomeHeaderListBinding((ConstraintLayout) rootView, turnover, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
