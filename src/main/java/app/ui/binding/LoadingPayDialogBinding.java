/*
 * Binds the loading_dialog_pay layout, whose root is a LinearLayout holding two
 * AppCompatImageViews and a description TextView. bind finds the three children by id and reuses
 * the root itself as loadingLayout. If a child is missing, it throws a NullPointerException naming
 * the first missing id. inflate feeds bind a detached root, which it optionally attaches to a
 * parent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class LoadingPayDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView loadImage1;

  @NonNull
  public final AppCompatImageView loadImage2;

  /**
   * bind passes the cast root here, so a bound instance has loadingLayout == rootView. Only direct
   * use of the public constructor can make them differ.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingDesc;

  public LoadingPayDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView loadImage1, @NonNull AppCompatImageView loadImage2,
      @NonNull LinearLayout loadingLayout, @NonNull TextView loadingDesc) {
    this.rootView = rootView;
    this.loadImage1 = loadImage1;
    this.loadImage2 = loadImage2;
    this.loadingLayout = loadingLayout;
    this.loadingDesc = loadingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.loading_dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingPayDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // There are three id checks. loadingLayout is filled between the second and third without a
    // lookup, so it can never be the id reported in the message.
    missingId: {
      id = R.id.iv_load1;
      AppCompatImageView loadImage1 = ViewBindings.findChildViewById(rootView, id);
      if (loadImage1 == null) {
        break missingId;
      }

      id = R.id.iv_load2;
      AppCompatImageView loadImage2 = ViewBindings.findChildViewById(rootView, id);
      if (loadImage2 == null) {
        break missingId;
      }

      // There is no id lookup here; the root itself is used. A root that is not a LinearLayout
      // throws ClassCastException at this point, before tv_loading_desc is searched.
      LinearLayout loadingLayout = (LinearLayout) rootView;

      id = R.id.tv_loading_desc;
      TextView loadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (loadingDesc == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once as loadingLayout.
      return new LoadingPayDialogBinding((LinearLayout) rootView, loadImage1, loadImage2,
          loadingLayout, loadingDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
