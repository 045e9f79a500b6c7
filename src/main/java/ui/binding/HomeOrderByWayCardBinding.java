/*
 * Binds a card layout with a title, description, order type label, a button text inside a
 * FrameLayout, and a close image. inflate builds the card tree and bind finds those six children
 * by id, failing with the first missing id; getRoot returns the ConstraintLayout root that hosts
 * them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class HomeOrderByWayCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBtnCard;

  @NonNull
  public final ImageView ivCloseCard;

  @NonNull
  public final TextView tvBtnCard;

  @NonNull
  public final TextView tvDescCard;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvTitleCard;

  /**
   * Plain assignment with no checks, so bind is the route that ensures each reference exists.
   */
  public HomeOrderByWayCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBtnCard, @NonNull ImageView ivCloseCard,
      @NonNull TextView tvBtnCard, @NonNull TextView tvDescCard, @NonNull TextView tvOrderType,
      @NonNull TextView tvTitleCard) {
    this.rootView = rootView;
    this.flBtnCard = flBtnCard;
    this.ivCloseCard = ivCloseCard;
    this.tvBtnCard = tvBtnCard;
    this.tvDescCard = tvDescCard;
    this.tvOrderType = tvOrderType;
    this.tvTitleCard = tvTitleCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOrderByWayCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOrderByWayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the card root; when attachToParent is
    // true the card is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.view_home_order_by_way_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOrderByWayCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button frame, close icon, button text, description, order type, title; id is
    // reassigned before each so a break reports exactly the view that was not found.
    missingId: {
      id = R.id.fl_btn_card;
      FrameLayout flBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (flBtnCard == null) {
        break missingId;
      }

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

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_title_card;
      TextView tvTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCard == null) {
        break missingId;
      }

      return new HomeOrderByWayCardBinding((ConstraintLayout) rootView, flBtnCard, ivCloseCard,
          tvBtnCard, tvDescCard, tvOrderType, tvTitleCard);
    }
    // The id is still set from the failed step, e.g. tv_order_type if only that view is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
