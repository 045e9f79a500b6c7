/*
 * Inflates the view_home_common_card layout into a caller-supplied parent and exposes its close
 * image and three text views. The layout is added directly to the parent, and that parent becomes
 * the binding's root, so getRoot returns the container rather than a view created from the layout.
 * bind looks up the four child views in order and reports the first absent one through a
 * NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

/**
 * 首页公共卡片
 */
public final class ViewHomeCommonCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final ImageView ivCloseCard;
  @NonNull
  public final TextView tvBtnCard;
  @NonNull
  public final TextView tvDescCard;
  @NonNull
  public final TextView tvTitleCard;

  public ViewHomeCommonCardBinding(@NonNull View rootView, @NonNull ImageView ivCloseCard,
      @NonNull TextView tvBtnCard, @NonNull TextView tvDescCard, @NonNull TextView tvTitleCard) {
    this.rootView = rootView;
    this.ivCloseCard = ivCloseCard;
    this.tvBtnCard = tvBtnCard;
    this.tvDescCard = tvDescCard;
    this.tvTitleCard = tvTitleCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCommonCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here explicitly. This class
    // offers no way to inflate the layout on its own, without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the content to parent. bind then
    // searches parent itself, so earlier children of parent that carry the same IDs would be found
    // first.
    inflater.inflate(R.layout.view_home_common_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeCommonCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close_card;
      ImageView ivCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCard == null) {
        break missingId;
      }

      id = R.id.tv_btn_card;
      TextView tvBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCard == null) {
        break missingId;
      }

      id = R.id.tv_desc_card;
      TextView tvDescCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCard == null) {
        break missingId;
      }

      id = R.id.tv_title_card;
      TextView tvTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCard == null) {
        break missingId;
      }

      // No cast is made here; any view that contains the four children can serve as the root,
      // stored as a plain View.
      return new ViewHomeCommonCardBinding(rootView, ivCloseCard, tvBtnCard, tvDescCard,
          tvTitleCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
