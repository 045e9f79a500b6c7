/*
 * Binds item_order_detect_layout, a ConstraintLayout with an action text, a status image, a
 * subtitle and a title, to typed fields. inflate creates the tree and bind fetches the four
 * children by ID. bind returns an instance or throws with the name of the first child it could not
 * find.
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

public final class ItemZalvoViaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemActionTv;

  @NonNull
  public final ImageView itemStatusIv;

  @NonNull
  public final TextView itemSubtitleTv;

  @NonNull
  public final TextView itemTitleTv;

  public ItemZalvoViaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemActionTv, @NonNull ImageView itemStatusIv,
      @NonNull TextView itemSubtitleTv, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemActionTv = itemActionTv;
    this.itemStatusIv = itemStatusIv;
    this.itemSubtitleTv = itemSubtitleTv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZalvoViaBinding bind(@NonNull View rootView) {
    // Lookups run in the order action, status, subtitle, title. If both item_status_iv and
    // item_title_tv are missing, only item_status_iv is reported, because the block exits at the
    // first null.
    int id;
    missingId: {
      id = R.id.item_action_tv;
      TextView itemActionTv = ViewBindings.findChildViewById(rootView, id);
      if (itemActionTv == null) {
        break missingId;
      }

      id = R.id.item_status_iv;
      ImageView itemStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusIv == null) {
        break missingId;
      }

      id = R.id.item_subtitle_tv;
      TextView itemSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitleTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // The cast happens only after all four views are found and requires the layout root to be a
      // ConstraintLayout.
      return new ItemZalvoViaBinding((ConstraintLayout) rootView, itemActionTv, itemStatusIv,
          itemSubtitleTv, itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemZalvoViaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item root carries no layout params from a list or
    // container until one is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZalvoViaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is item_order_detect_layout. That layout must keep all four IDs, or
    // bind throws right after inflation.
    View root = inflater.inflate(R.layout.item_order_detect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
