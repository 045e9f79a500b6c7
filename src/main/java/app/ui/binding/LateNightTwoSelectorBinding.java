/*
 * Binds a two-choice dialog layout, a LinearLayout root with a title, a content text and two text
 * views used as cancel and confirm controls, to typed fields. inflate builds the view tree without
 * attaching it unless asked, then calls bind. bind checks the four children in code order and
 * returns a binding only when all exist, otherwise throwing with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
public final class LateNightTwoSelectorBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView rather than a button. bind attaches no listener, so any click handling is
   * set on it after binding.
   */
  @NonNull
  public final TextView dialogCancelButton;

  @NonNull
  public final TextView dialogConfirmButton;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  public LateNightTwoSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelButton, @NonNull TextView dialogConfirmButton,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogConfirmButton = dialogConfirmButton;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LateNightTwoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LateNightTwoSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. The optional addView below then attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.late_night_two_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LateNightTwoSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks to the throw after it, while a full pass returns
    // from inside.
    missingId: {
      // 取消按钮
      id = R.id.dialog_cancel_button;
      TextView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      // 确认按钮
      id = R.id.dialog_confirm_button;
      TextView dialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmButton == null) {
        break missingId;
      }

      // 展示内容
      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // 弹窗标题
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Only the root cast can fail past this point, throwing ClassCastException if the root is
      // not a LinearLayout.
      return new LateNightTwoSelectorBinding((LinearLayout) rootView, dialogCancelButton,
          dialogConfirmButton, dialogContent, dialogTitle);
    }
    // id still names the view whose lookup returned null. With dialog_content and dialog_title
    // both absent, only dialog_content is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
