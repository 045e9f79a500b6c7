/*
 * Binds a list-item layout whose root view is itself a PreorderPoolCardView, so no child lookups
 * take place. inflate creates the tree, attaches it if asked, and passes the root to bind, which
 * casts it and stores the same object in both fields.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.car.driver.order.preorderpool.PreorderPoolCardView;
import com.briletia.car.driver.orderlib.R;

public final class PreorderPoolItemBinding implements ViewBinding {
  @NonNull
  public final PreorderPoolCardView rootView;

  @NonNull
  public final PreorderPoolCardView item;

  public PreorderPoolItemBinding(@NonNull PreorderPoolCardView rootView,
      @NonNull PreorderPoolCardView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public PreorderPoolCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreorderPoolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreorderPoolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; it is attached on the next line only when
    // attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.item_list_preorder_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreorderPoolItemBinding bind(@NonNull View rootView) {
    // Checked by hand so that a null argument fails with a named exception rather than at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a PreorderPoolCardView or a subclass
    // of it.
    PreorderPoolCardView item = (PreorderPoolCardView) rootView;

    // item and rootView are the same object, so changes made through either field affect the one
    // card view.
    return new PreorderPoolItemBinding(item, item);
  }
}
