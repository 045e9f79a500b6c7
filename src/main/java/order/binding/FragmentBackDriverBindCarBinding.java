/*
 * Binds the fragment_back_driver_bind_car layout, whose root is a MaterialCardView holding two
 * image views and three text views. inflate creates the tree and passes it to bind, which looks up
 * each child and returns the holder only when all five are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.briletia.car.driver.orderlib.R;

public final class FragmentBackDriverBindCarBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views as they are. Only bind checks that they exist, so direct callers are
   * responsible for passing non-null views.
   */
  public FragmentBackDriverBindCarBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivContent, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackDriverBindCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackDriverBindCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached (false) so that attaching stays under this method's control. With
    // attachToParent true, parent must be non-null or addView cannot run.
    View root = inflater.inflate(R.layout.fragment_back_driver_bind_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackDriverBindCarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks run in a fixed order, iv_close then iv_content, tv_left, tv_right and tv_title,
    // each writing its id first. If tv_left and tv_title are both missing, the reported id is
    // tv_left.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root that is not a MaterialCardView fails with
      // ClassCastException only once all children are found.
      return new FragmentBackDriverBindCarBinding((MaterialCardView) rootView, ivClose, ivContent,
          tvLeft, tvRight, tvTitle);
    }
    // getResourceName turns the integer id of the failed lookup into its package:type/entry name,
    // which is then added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
