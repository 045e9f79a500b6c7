/*
 * Binds the alert dialog layout, a FrameLayout root with a RelativeLayout and four text views, to
 * typed fields. Both inflate overloads inflate the layout without attaching, optionally add it to
 * a parent and then call bind, which resolves the five children in code order. The first child it
 * cannot find stops the process with an exception naming that id, so a binding exists only when
 * the full set is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

/**
 * 视图绑定类（View Binding Class）
 *
 * <p>可以通过 inflate() 方法创建并绑定布局。
 *
 */
public final class DialogAlertBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound as RelativeLayout; if the layout declared a different type under rl_operator, the
   * assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlOperator;

  @NonNull
  public final TextView tvAccomplish;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public DialogAlertBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout rlOperator,
      @NonNull TextView tvAccomplish, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlOperator = rlOperator;
    this.tvAccomplish = tvAccomplish;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached and parentless, so no container layout params are computed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The add below is manual and throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a successful pass returns from inside, so only a break reaches the throw
    // below.
    missingId: {
      id = R.id.rl_operator;
      RelativeLayout rlOperator = ViewBindings.findChildViewById(rootView, id);
      if (rlOperator == null) {
        break missingId;
      }

      id = R.id.tv_accomplish;
      TextView tvAccomplish = ViewBindings.findChildViewById(rootView, id);
      if (tvAccomplish == null) {
        break missingId;
      }

      // The action sheet and base dialog bindings look up this same tv_cancel id. Each binding
      // searches only below its own root, so the shared id does not clash.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root comes last, after all children are found; a root that is not a
      // FrameLayout throws ClassCastException here.
      return new DialogAlertBinding((FrameLayout) rootView, rlOperator, tvAccomplish, tvCancel,
          tvContent, tvTitle);
    }
    // id holds the last id assigned, which is the one whose lookup failed; for a layout missing
    // only tv_content, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
