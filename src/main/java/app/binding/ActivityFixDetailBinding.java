/*
 * Binds the activity_fix_detail layout, a RelativeLayout root with a FrameLayout container, a
 * HeadView and a watermark ImageView. inflate builds the view tree and passes it to bind. bind
 * resolves the three children in order and throws naming the first absent one; otherwise it builds
 * the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;

public final class ActivityFixDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ImageView ivWatermarkBg;

  public ActivityFixDetailBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout fragmentContainer, @NonNull HeadView headView,
      @NonNull ImageView ivWatermarkBg) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.headView = headView;
    this.ivWatermarkBg = ivWatermarkBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFixDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFixDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root rather than parent, so bind receives the right
    // view; a true attachToParent needs a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.activity_fix_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFixDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Each id is stored before its lookup, so if fragment_container exists but head_view does not,
    // the break leaves id at R.id.head_view and the remaining lookups are skipped.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_watermark_bg;
      ImageView ivWatermarkBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkBg == null) {
        break missingId;
      }

      return new ActivityFixDetailBinding((RelativeLayout) rootView, fragmentContainer, headView,
          ivWatermarkBg);
    }
    // Only reached through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
