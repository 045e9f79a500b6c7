/*
 * Binds the two required children of the item_pic_selection_preview layout, under a
 * ConstraintLayout root, to final fields. inflate creates the tree, and bind either fills the
 * fields or throws naming the first id not found.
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

public final class PicSelectionPreviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivShow;

  /**
   * Held as a plain View, so any view type under key_del_photo satisfies the lookup. Callers must
   * cast it themselves for type-specific calls.
   */
  @NonNull
  public final View keyDelPhoto;

  public PicSelectionPreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivShow, @NonNull View keyDelPhoto) {
    this.rootView = rootView;
    this.ivShow = ivShow;
    this.keyDelPhoto = keyDelPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicSelectionPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicSelectionPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind casts to
    // ConstraintLayout. A null parent with attachToParent true would throw at addView.
    View root = inflater.inflate(R.layout.item_pic_selection_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicSelectionPreviewItemBinding bind(@NonNull View rootView) {
    int id;
    // iv_show is checked before key_del_photo, so if both are absent the error names iv_show.
    missingId: {
      id = R.id.iv_show;
      RoundedImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.key_del_photo;
      View keyDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (keyDelPhoto == null) {
        break missingId;
      }

      return new PicSelectionPreviewItemBinding((ConstraintLayout) rootView, ivShow, keyDelPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
