/*
 * Binds dialog_progress, a layout with a FrameLayout root, to ten typed references: the root, a
 * plain View with id line, a ProgressBar, the LinearLayout rl_operator, five TextViews and a
 * HorizontalProgress stored under tvCurrentNum. Either inflate overload creates the tree and
 * passes it to bind. bind resolves the nine children in a fixed sequence and builds the holder
 * only when all of them are present. A missing child stops bind with a NullPointerException naming
 * it, so a layout change that drops or renames an id shows up the first time this binding is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.adriver.widget.dialog.HorizontalProgress;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed only as View, so any widget class under the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final LinearLayout rlOperator;

  @NonNull
  public final TextView tvAccomplish;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  /**
   * The view at tv_current_num must be a HorizontalProgress, and a view of a different class fails
   * with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final HorizontalProgress tvCurrentNum;

  @NonNull
  public final TextView tvMaxNum;

  @NonNull
  public final TextView tvTitle;

  public ProgressDialogBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull ProgressBar progressbar, @NonNull LinearLayout rlOperator,
      @NonNull TextView tvAccomplish, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull HorizontalProgress tvCurrentNum, @NonNull TextView tvMaxNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.progressbar = progressbar;
    this.rlOperator = rlOperator;
    this.tvAccomplish = tvAccomplish;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvCurrentNum = tvCurrentNum;
    this.tvMaxNum = tvMaxNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the content is returned unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.t3.adriver.R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Each of the nine checks overwrites id first. If every child from line through tv_content
    // exists but tv_current_num does not, the block breaks with id set to tv_current_num, and the
    // remaining two lookups never run.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rl_operator;
      LinearLayout rlOperator = ViewBindings.findChildViewById(rootView, id);
      if (rlOperator == null) {
        break missingId;
      }

      id = R.id.tv_accomplish;
      TextView tvAccomplish = ViewBindings.findChildViewById(rootView, id);
      if (tvAccomplish == null) {
        break missingId;
      }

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

      id = R.id.tv_current_num;
      HorizontalProgress tvCurrentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNum == null) {
        break missingId;
      }

      id = R.id.tv_max_num;
      TextView tvMaxNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout matches the declared root type, and any other root throws
      // ClassCastException.
      return new ProgressDialogBinding((FrameLayout) rootView, line, progressbar, rlOperator,
          tvAccomplish, tvCancel, tvContent, tvCurrentNum, tvMaxNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
