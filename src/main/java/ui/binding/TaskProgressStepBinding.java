/*
 * Binds a layout with a LinearLayout root to its two custom child views, a pop view and a step
 * progress view. Inflation goes through bind, which fails with the missing view's resource name if
 * either child is absent.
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
import com.briletia.car.driver.home.widget.task.AnglePopView;
import com.briletia.car.driver.home.widget.task.StepProgressView;

public final class TaskProgressStepBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AnglePopView popView;

  @NonNull
  public final StepProgressView progress;

  public TaskProgressStepBinding(@NonNull LinearLayout rootView, @NonNull AnglePopView popView,
      @NonNull StepProgressView progress) {
    this.rootView = rootView;
    this.popView = popView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskProgressStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskProgressStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, is used only for the root's layout params. The explicit addView attaches the
    // root when attachToParent is true and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.view_task_progrss_with_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskProgressStepBinding bind(@NonNull View rootView) {
    int id;
    // pop_view is checked before progress, so when both are absent the message names pop_view.
    missingId: {
      id = R.id.pop_view;
      AnglePopView popView = ViewBindings.findChildViewById(rootView, id);
      if (popView == null) {
        break missingId;
      }

      id = R.id.progress;
      StepProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reaching here means both children were found. A root that is not a LinearLayout still
      // throws on the cast.
      return new TaskProgressStepBinding((LinearLayout) rootView, popView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
