/*
 * Binds the item_judement_list layout: a ConstraintLayout root with a start icon and two text
 * views. inflate creates the tree and bind looks up the three children, returning an immutable
 * holder or throwing a NullPointerException that names the first missing id.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ItemJudementListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStartIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  public ItemJudementListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStartIcon,
      @NonNull TextView tvContent, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivStartIcon = ivStartIcon;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJudementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJudementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here (false), and a non-null parent only supplies layout params.
    // When attachToParent is true, parent must be non-null because it is attached by hand below.
    View root = inflater.inflate(R.layout.item_judement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJudementListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks run in order, each writing its id before the lookup. If iv_start_icon is present
    // but tv_content and tv_tip are both missing, id is left as tv_content when the block breaks.
    missingId: {
      id = R.id.iv_start_icon;
      ImageView ivStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups have succeeded.
      return new ItemJudementListBinding((ConstraintLayout) rootView, ivStartIcon, tvContent,
          tvTip);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName turns it into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
