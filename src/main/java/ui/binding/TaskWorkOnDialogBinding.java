/*
 * Binds a dialog layout with a ConstraintLayout root that contains a close image and text views
 * for content, detail and title. inflate creates the tree, and bind resolves the four children in
 * a fixed order, returning a holder only when every one is found. Any missing child ends binding
 * with a NullPointerException naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class TaskWorkOnDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView taskWorkOnClose;

  @NonNull
  public final TextView taskWorkOnContent;

  @NonNull
  public final TextView taskWorkOnDetail;

  @NonNull
  public final TextView taskWorkOnTitle;

  public TaskWorkOnDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView taskWorkOnClose, @NonNull TextView taskWorkOnContent,
      @NonNull TextView taskWorkOnDetail, @NonNull TextView taskWorkOnTitle) {
    this.rootView = rootView;
    this.taskWorkOnClose = taskWorkOnClose;
    this.taskWorkOnContent = taskWorkOnContent;
    this.taskWorkOnDetail = taskWorkOnDetail;
    this.taskWorkOnTitle = taskWorkOnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskWorkOnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskWorkOnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves inflate returning the layout root, which the cast in bind depends on.
    // Attachment is done afterwards only if asked, and then parent cannot be null.
    View root = inflater.inflate(R.layout.view_task_work_on_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskWorkOnDialogBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each search, and a null result breaks out with id still set. If
    // task_work_on_detail is missing, for example, the message names it and task_work_on_title is
    // never looked up.
    missingId: {
      id = R.id.task_work_on_close;
      ImageView taskWorkOnClose = ViewBindings.findChildViewById(rootView, id);
      if (taskWorkOnClose == null) {
        break missingId;
      }

      id = R.id.task_work_on_content;
      TextView taskWorkOnContent = ViewBindings.findChildViewById(rootView, id);
      if (taskWorkOnContent == null) {
        break missingId;
      }

      id = R.id.task_work_on_detail;
      TextView taskWorkOnDetail = ViewBindings.findChildViewById(rootView, id);
      if (taskWorkOnDetail == null) {
        break missingId;
      }

      id = R.id.task_work_on_title;
      TextView taskWorkOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskWorkOnTitle == null) {
        break missingId;
      }

      // Casts the given root to ConstraintLayout; a view of any other type throws
      // ClassCastException here.
      return new TaskWorkOnDialogBinding((ConstraintLayout) rootView, taskWorkOnClose,
          taskWorkOnContent, taskWorkOnDetail, taskWorkOnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
