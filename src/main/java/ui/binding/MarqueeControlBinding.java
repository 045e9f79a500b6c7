/*
 * Binds the views of a RelativeLayout-rooted item layout that holds two images and a title, either
 * by inflating the layout or by wrapping an existing root. Both inflate overloads go through bind,
 * which checks each child by ID and throws on the first one missing.
 */
package ui.binding;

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

import com.briletia.car.driver.home.R;

public final class MarqueeControlBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMarqueeControlIcon;

  @NonNull
  public final ImageView ivMarqueeControlMore;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvMarqueeControlTitle;

  public MarqueeControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMarqueeControlIcon, @NonNull ImageView ivMarqueeControlMore,
      @NonNull RelativeLayout layout, @NonNull TextView tvMarqueeControlTitle) {
    this.rootView = rootView;
    this.ivMarqueeControlIcon = ivMarqueeControlIcon;
    this.ivMarqueeControlMore = ivMarqueeControlMore;
    this.layout = layout;
    this.tvMarqueeControlTitle = tvMarqueeControlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout's own root is returned, then adds it to parent
   * only when attachToParent is true; otherwise parent only supplies layout params.
   */
  @NonNull
  public static MarqueeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_marquee_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order icon, more, title, and id is updated before each so the thrown
   * message names the first missing view. layout gets no lookup because
   * ViewBindings.findChildViewById searches only the root's descendants and would never match the
   * root itself. A root that is not a RelativeLayout therefore fails at that cast with
   * ClassCastException, before the title is checked.
   */
  @NonNull
  public static MarqueeControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_marquee_control_icon;
      ImageView ivMarqueeControlIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMarqueeControlIcon == null) {
        break missingId;
      }

      id = R.id.iv_marquee_control_more;
      ImageView ivMarqueeControlMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMarqueeControlMore == null) {
        break missingId;
      }

      // The root view itself doubles as the layout field
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_marquee_control_title;
      TextView tvMarqueeControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeControlTitle == null) {
        break missingId;
      }

      return new MarqueeControlBinding((RelativeLayout) rootView, ivMarqueeControlIcon,
          ivMarqueeControlMore, layout, tvMarqueeControlTitle);
    }
    // id still holds the failed lookup's ID here, for example R.id.tv_marquee_control_title when
    // only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
