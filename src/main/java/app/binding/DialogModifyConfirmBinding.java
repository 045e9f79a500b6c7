/*
 * Binds the modify-confirm dialog layout, whose root is a ScrollView, to nine typed child
 * references: a content LinearLayout, three RelativeLayouts and five text views. inflate produces
 * the view tree and passes it to bind, which looks up each child by ID in alphabetical field order
 * and hands them all to the constructor. A DialogModifyConfirmBinding therefore exists only when
 * the layout supplied every child. An absent child stops construction with a NullPointerException
 * naming that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class DialogModifyConfirmBinding implements ViewBinding {
  /**
   * Root of the inflated dialog, cast from the View given to bind; a layout whose top element is
   * not a ScrollView fails at that cast.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout llModifyConfirmDialogContent;

  @NonNull
  public final RelativeLayout rlModifyConfirmDialogCity;

  @NonNull
  public final RelativeLayout rlModifyConfirmDialogOperator;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvModifyConfirmDialogCity;

  @NonNull
  public final TextView tvModifyConfirmDialogKnow;

  @NonNull
  public final TextView tvModifyConfirmDialogOperator;

  @NonNull
  public final TextView tvModifyConfirmDialogSubTitle;

  @NonNull
  public final TextView tvModifyConfirmDialogTitle;

  /**
   * Takes the root and all nine children already resolved. It does no lookup or null check itself,
   * so callers who bypass bind must pass non-null views.
   */
  public DialogModifyConfirmBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llModifyConfirmDialogContent,
      @NonNull RelativeLayout rlModifyConfirmDialogCity,
      @NonNull RelativeLayout rlModifyConfirmDialogOperator, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvModifyConfirmDialogCity, @NonNull TextView tvModifyConfirmDialogKnow,
      @NonNull TextView tvModifyConfirmDialogOperator,
      @NonNull TextView tvModifyConfirmDialogSubTitle,
      @NonNull TextView tvModifyConfirmDialogTitle) {
    this.rootView = rootView;
    this.llModifyConfirmDialogContent = llModifyConfirmDialogContent;
    this.rlModifyConfirmDialogCity = rlModifyConfirmDialogCity;
    this.rlModifyConfirmDialogOperator = rlModifyConfirmDialogOperator;
    this.rlTop = rlTop;
    this.tvModifyConfirmDialogCity = tvModifyConfirmDialogCity;
    this.tvModifyConfirmDialogKnow = tvModifyConfirmDialogKnow;
    this.tvModifyConfirmDialogOperator = tvModifyConfirmDialogOperator;
    this.tvModifyConfirmDialogSubTitle = tvModifyConfirmDialogSubTitle;
    this.tvModifyConfirmDialogTitle = tvModifyConfirmDialogTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater apply the parent's layout params to the
    // root. The optional addView below is the only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_modify_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyConfirmBinding bind(@NonNull View rootView) {
    // A missing view records its ID and leaves the block to report it.
    int id;
    // Nine lookups run in sequence. Because each break skips the rest, the error names the first
    // absent view in this order, not all of them.
    missingId: {
      LinearLayout llModifyConfirmDialogContent = ViewBindings.findChildViewById(rootView, R.id.ll_modify_confirm_dialog_content);
      if (llModifyConfirmDialogContent == null) {
        id = R.id.ll_modify_confirm_dialog_content;
        break missingId;
      }

      RelativeLayout rlModifyConfirmDialogCity = ViewBindings.findChildViewById(rootView, R.id.rl_modify_confirm_dialog_city);
      if (rlModifyConfirmDialogCity == null) {
        id = R.id.rl_modify_confirm_dialog_city;
        break missingId;
      }

      RelativeLayout rlModifyConfirmDialogOperator = ViewBindings.findChildViewById(rootView, R.id.rl_modify_confirm_dialog_operator);
      if (rlModifyConfirmDialogOperator == null) {
        id = R.id.rl_modify_confirm_dialog_operator;
        break missingId;
      }

      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, R.id.rl_top);
      if (rlTop == null) {
        id = R.id.rl_top;
        break missingId;
      }

      TextView tvModifyConfirmDialogCity = ViewBindings.findChildViewById(rootView, R.id.tv_modify_confirm_dialog_city);
      if (tvModifyConfirmDialogCity == null) {
        id = R.id.tv_modify_confirm_dialog_city;
        break missingId;
      }

      TextView tvModifyConfirmDialogKnow = ViewBindings.findChildViewById(rootView, R.id.tv_modify_confirm_dialog_know);
      if (tvModifyConfirmDialogKnow == null) {
        id = R.id.tv_modify_confirm_dialog_know;
        break missingId;
      }

      TextView tvModifyConfirmDialogOperator = ViewBindings.findChildViewById(rootView, R.id.tv_modify_confirm_dialog_operator);
      if (tvModifyConfirmDialogOperator == null) {
        id = R.id.tv_modify_confirm_dialog_operator;
        break missingId;
      }

      TextView tvModifyConfirmDialogSubTitle = ViewBindings.findChildViewById(rootView, R.id.tv_modify_confirm_dialog_sub_title);
      if (tvModifyConfirmDialogSubTitle == null) {
        id = R.id.tv_modify_confirm_dialog_sub_title;
        break missingId;
      }

      TextView tvModifyConfirmDialogTitle = ViewBindings.findChildViewById(rootView, R.id.tv_modify_confirm_dialog_title);
      if (tvModifyConfirmDialogTitle == null) {
        id = R.id.tv_modify_confirm_dialog_title;
        break missingId;
      }

      // Reached only when all nine lookups succeeded. Several constructor parameters share the
      // same types, so reordering these arguments would swap views without any compile error.
      return new DialogModifyConfirmBinding((ScrollView) rootView, llModifyConfirmDialogContent,
          rlModifyConfirmDialogCity, rlModifyConfirmDialogOperator, rlTop,
          tvModifyConfirmDialogCity, tvModifyConfirmDialogKnow, tvModifyConfirmDialogOperator,
          tvModifyConfirmDialogSubTitle, tvModifyConfirmDialogTitle);
    }
    // getResourceName maps the recorded ID back to its package:id/name string; for instance, a
    // missing know label gives a message ending in id/tv_modify_confirm_dialog_know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
