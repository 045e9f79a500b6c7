/*
 * Binds the activity_float_item layout, a RelativeLayout root holding two TextViews and an
 * ImageView that are found by id. The inflate overloads create the tree, attach it to a parent
 * when asked, and pass it to bind. bind looks up each child in a fixed order and throws on the
 * first one that is absent.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ActivityFloatItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView keyFloatDes;

  @NonNull
  public final ImageView keyFloatImg;

  @NonNull
  public final TextView keyFloatInfo;

  public ActivityFloatItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView keyFloatDes, @NonNull ImageView keyFloatImg,
      @NonNull TextView keyFloatInfo) {
    this.rootView = rootView;
    this.keyFloatDes = keyFloatDes;
    this.keyFloatImg = keyFloatImg;
    this.keyFloatInfo = keyFloatInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_float_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each lookup stores its id before it searches, so after a break id still names the missing
    // view. For example, a tree without key_float_img stops at the second lookup and never
    // searches for key_float_info.
    missingId: {
      id = R.id.key_float_des;
      TextView keyFloatDes = ViewBindings.findChildViewById(rootView, id);
      if (keyFloatDes == null) {
        break missingId;
      }

      id = R.id.key_float_img;
      ImageView keyFloatImg = ViewBindings.findChildViewById(rootView, id);
      if (keyFloatImg == null) {
        break missingId;
      }

      id = R.id.key_float_info;
      TextView keyFloatInfo = ViewBindings.findChildViewById(rootView, id);
      if (keyFloatInfo == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a RelativeLayout fails
      // this cast.
      return new ActivityFloatItemBinding((RelativeLayout) rootView, keyFloatDes, keyFloatImg,
          keyFloatInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
