/*
 * Holds typed references for an info window with an icon and a title: inflate builds the view tree
 * from its layout and passes it to bind, which looks up both children by id and wraps them with
 * the ConstraintLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class AiorderTaskInfoWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAiorderIcon;

  @NonNull
  public final AppCompatTextView tvAiorderTitle;

  public AiorderTaskInfoWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAiorderIcon, @NonNull AppCompatTextView tvAiorderTitle) {
    this.rootView = rootView;
    this.ivAiorderIcon = ivAiorderIcon;
    this.tvAiorderTitle = tvAiorderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiorderTaskInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiorderTaskInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_info_window_aiorder_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiorderTaskInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left at the missing resource, which is then
    // turned into its name for the exception message.
    missingId: {
      id = R.id.iv_aiorder_icon;
      AppCompatImageView ivAiorderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiorderIcon == null) {
        break missingId;
      }

      // The title text view is looked up under the iv_aiorder_title id, so the layout must use
      // that id for it.
      id = R.id.iv_aiorder_title;
      AppCompatTextView tvAiorderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiorderTitle == null) {
        break missingId;
      }

      return new AiorderTaskInfoWindowBinding((ConstraintLayout) rootView, ivAiorderIcon,
          tvAiorderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
