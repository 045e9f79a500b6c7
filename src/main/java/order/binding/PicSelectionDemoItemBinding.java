/*
 * Binds the item_pic_selection_demo layout, a ConstraintLayout holding one RoundedImageView, so
 * each inflated item exposes its image through ivDemo.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.view.roundview.RoundedImageView;

public final class PicSelectionDemoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivDemo;

  public PicSelectionDemoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivDemo) {
    this.rootView = rootView;
    this.ivDemo = ivDemo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicSelectionDemoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container; pass the intended parent
    // to the three-argument form, with attachToParent false, to get them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicSelectionDemoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pic_selection_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicSelectionDemoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; if it is absent, bind reports iv_demo by its full resource name
      // in a NullPointerException.
      id = R.id.iv_demo;
      RoundedImageView ivDemo = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new PicSelectionDemoItemBinding((ConstraintLayout) rootView, ivDemo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
