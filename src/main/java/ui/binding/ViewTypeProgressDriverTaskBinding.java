/*
 * Gives typed access to a CardTopView and a TaskProgressWithStep from the
 * view_type_progress_driver_task layout, whose root must be a LinearLayout. inflate inflates the
 * layout, optionally attaches it, and hands its root to bind. bind looks up both children and
 * builds the binding only when both exist. Otherwise it throws a NullPointerException naming the
 * missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.task.CardTopView;
import com.briletia.car.driver.home.widget.task.TaskProgressWithStep;

public final class ViewTypeProgressDriverTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it with a cast, so the layout's root must stay a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the ID key_task_top_view, the same ID that ViewTypeDefaultDriverTaskBinding uses
   * for its CardTopView.
   */
  @NonNull
  public final CardTopView taskTopView;

  /**
   * Filled from the ID task_progress_view and must be a TaskProgressWithStep for the assignment in
   * bind to work.
   */
  @NonNull
  public final TaskProgressWithStep taskProgressView;

  public ViewTypeProgressDriverTaskBinding(@NonNull LinearLayout rootView,
      @NonNull CardTopView taskTopView, @NonNull TaskProgressWithStep taskProgressView) {
    this.rootView = rootView;
    this.taskTopView = taskTopView;
    this.taskProgressView = taskProgressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeProgressDriverTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTypeProgressDriverTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies LayoutParams. Attaching happens
    // through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_type_progress_driver_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTypeProgressDriverTaskBinding bind(@NonNull View rootView) {
    // Looks up each child in order and stops at the first one missing.
    int id;
    // id is set before each lookup, so a break leaves the failing ID. For example, if
    // task_progress_view is missing, id is R.id.task_progress_view.
    missingId: {
      id = R.id.key_task_top_view;
      CardTopView taskTopView = ViewBindings.findChildViewById(rootView, id);
      if (taskTopView == null) {
        break missingId;
      }

      id = R.id.task_progress_view;
      TaskProgressWithStep taskProgressView = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressView == null) {
        break missingId;
      }

      // Reached only when both children were found. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ViewTypeProgressDriverTaskBinding(((LinearLayout) rootView), taskTopView,
          taskProgressView);
    }
    // The failing ID's resource name, such as package:id/task_progress_view, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
