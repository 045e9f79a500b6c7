/*
 * View binding for the home message list item: a LinearLayout root holding one MarqueeTextView.
 * bind checks for that single child and wraps it, and the inflate overloads build the layout and
 * hand it to bind.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.lib.view.MarqueeTextView;
import com.briletia.taxidriver.home.R;

@SuppressWarnings("ConstantConditions")
public final class ItemHomeMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name this is not a child view; it holds the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MarqueeTextView tip;

  private ItemHomeMsgListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull MarqueeTextView tip) {
    this.rootView = rootView;
    this.root = root;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding root is the layout's root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMsgListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_tip;
      // findViewById's generic result is cast to MarqueeTextView, so a view of another type under
      // this id throws ClassCastException instead of being reported missing.
      MarqueeTextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      return new ItemHomeMsgListBinding((LinearLayout) rootView, root, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, this message can only name tv_tip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
