/*
 * Binds a card's close image and four text views, but its root is the caller's container rather
 * than a root of its own. The card layout is inflated directly into parent, and bind then searches
 * parent for the card's views. getRoot therefore returns the container the views were added to,
 * not a separate card view.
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

public final class OnlineRetentionCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivOnlineRetentionClose;

  @NonNull
  public final TextView tvOnlineRetentionBut;

  @NonNull
  public final TextView tvOnlineRetentionTip;

  @NonNull
  public final TextView tvOnlineRetentionTitle;

  @NonNull
  public final TextView tvOnlineRetentionTopDesc;

  public OnlineRetentionCardBinding(@NonNull View rootView,
      @NonNull ImageView ivOnlineRetentionClose, @NonNull TextView tvOnlineRetentionBut,
      @NonNull TextView tvOnlineRetentionTip, @NonNull TextView tvOnlineRetentionTitle,
      @NonNull TextView tvOnlineRetentionTopDesc) {
    this.rootView = rootView;
    this.ivOnlineRetentionClose = ivOnlineRetentionClose;
    this.tvOnlineRetentionBut = tvOnlineRetentionBut;
    this.tvOnlineRetentionTip = tvOnlineRetentionTip;
    this.tvOnlineRetentionTitle = tvOnlineRetentionTitle;
    this.tvOnlineRetentionTopDesc = tvOnlineRetentionTopDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineRetentionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_online_retention_card, parent);
    return bind(parent);
  }

  /**
   * Accepts any View as the root and does no cast, since the root here is whichever container
   * holds the card. Each lookup sets id first, so if tv_online_retention_tip is missing, id stays
   * at R.id.tv_online_retention_tip and the exception names that view.
   */
  @NonNull
  public static OnlineRetentionCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_online_retention_close;
      ImageView ivOnlineRetentionClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineRetentionClose == null) {
        break missingId;
      }

      id = R.id.tv_online_retention_but;
      TextView tvOnlineRetentionBut = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineRetentionBut == null) {
        break missingId;
      }

      id = R.id.tv_online_retention_tip;
      TextView tvOnlineRetentionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineRetentionTip == null) {
        break missingId;
      }

      id = R.id.tv_online_retention_title;
      TextView tvOnlineRetentionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineRetentionTitle == null) {
        break missingId;
      }

      id = R.id.tv_online_retention_top_desc;
      TextView tvOnlineRetentionTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineRetentionTopDesc == null) {
        break missingId;
      }

      return new OnlineRetentionCardBinding(rootView, ivOnlineRetentionClose, tvOnlineRetentionBut,
          tvOnlineRetentionTip, tvOnlineRetentionTitle, tvOnlineRetentionTopDesc);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
