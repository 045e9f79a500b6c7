/*
 * Binds the base dialog layout, a RelativeLayout root with two AppCompatButtons, a title image,
 * three text views and the LinearLayout llCustomParent, to typed fields. inflate creates the tree
 * from its layout and calls bind, and bind can also take a root inflated elsewhere. bind finds
 * each of the seven children in code order and throws on the first missing one, naming its id, so
 * every field of a returned binding is filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

/**
 * 视图绑定类（View Binding Class）
 *
 * <p>可以通过 inflate() 方法创建并绑定布局。
 *
 */
public final class DialogBaseBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as AppCompatButton, so a view under btn_cancel that is not an AppCompatButton would fail
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView ivTitle;

  /**
   * A LinearLayout exposed as a field; bind only finds it and leaves its children as the layout
   * declares them.
   */
  @NonNull
  public final LinearLayout llCustomParent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  public DialogBaseBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnConfirm, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llCustomParent, @NonNull TextView tvContent, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivTitle = ivTitle;
    this.llCustomParent = llCustomParent;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless and unattached, so layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds only layout-param creation. Attaching is done by the separate addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips to the throw after the block. id was set just before
    // that lookup, so it names the missing view.
    missingId: {
      // 取消按钮
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // 确认按钮
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // 标题图片
      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Lookups run in code order, so if ll_custom_parent and tv_content were both absent, the
      // error would name ll_custom_parent only.
      id = R.id.ll_custom_parent;
      LinearLayout llCustomParent = ViewBindings.findChildViewById(rootView, id);
      if (llCustomParent == null) {
        break missingId;
      }

      // 内容
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // 提示文字
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // 标题
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven children are present here; the root cast throws ClassCastException if the view
      // passed to bind is not a RelativeLayout.
      return new DialogBaseBinding((RelativeLayout) rootView, btnCancel, btnConfirm, ivTitle,
          llCustomParent, tvContent, tvTip, tvTitle);
    }
    // The numeric id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
