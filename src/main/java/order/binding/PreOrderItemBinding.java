/*
 * Binds the item_list_preorder layout, whose root is itself a PreOrderCardView, so no child lookup
 * is needed. inflate builds the layout, and bind casts the root and exposes it both as rootView
 * and as card.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.car.driver.order.widget.PreOrderCardView;
import com.briletia.car.driver.orderlib.R;

/**
 * A view binding can be used to statically reference views.
 */
public final class PreOrderItemBinding implements ViewBinding {
  @NonNull
  public final PreOrderCardView rootView;

  /**
   * This is the same object as rootView, since the layout root is the card.
   */
  @NonNull
  public final PreOrderCardView card;

  public PreOrderItemBinding(@NonNull PreOrderCardView rootView,
      @NonNull PreOrderCardView card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public PreOrderCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_preorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreOrderItemBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException naming rootView, even though the parameter
    // is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no missing-view path here; a root of any other type fails at this cast with
    // ClassCastException.
    PreOrderCardView card = (PreOrderCardView) rootView;

    return new PreOrderItemBinding((PreOrderCardView) rootView, card);
  }
}
