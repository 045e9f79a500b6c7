/*
 * Binds the dialog_offline_dispatch_task layout: a FrameLayout root holding a confirm button, a
 * map ViewStub, a close icon, a task title and distance, a ConstraintLayout background and six
 * end-time text views. inflate creates the tree and delegates to bind. bind checks the twelve
 * child ids in a fixed order and either builds a fully populated instance or throws at the first
 * id it cannot find. Every field is non-null once construction succeeds.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class DialogOfflineDispatchTaskBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Holds the map_view ViewStub as it was found at bind time. Once the stub is inflated it removes
   * itself from its parent, so this field then still points at the detached stub, not at the
   * inflated view, and a second inflate call on it fails.
   */
  @NonNull
  public final ViewStub mapViewStub;

  @NonNull
  public final ImageView closeDialogIcon;

  @NonNull
  public final TextView endTimeDesc;

  @NonNull
  public final TextView endTimeHour;

  @NonNull
  public final TextView endTimeHourMinute;

  @NonNull
  public final TextView endTimeMinute;

  @NonNull
  public final TextView endTimeMinuteSecond;

  @NonNull
  public final TextView endTimeSecond;

  @NonNull
  public final TextView taskDistance;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final ConstraintLayout viewBg;

  public DialogOfflineDispatchTaskBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull ViewStub mapViewStub,
      @NonNull ImageView closeDialogIcon, @NonNull TextView endTimeDesc,
      @NonNull TextView endTimeHour, @NonNull TextView endTimeHourMinute,
      @NonNull TextView endTimeMinute, @NonNull TextView endTimeMinuteSecond,
      @NonNull TextView endTimeSecond, @NonNull TextView taskDistance,
      @NonNull TextView taskTitle, @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.mapViewStub = mapViewStub;
    this.closeDialogIcon = closeDialogIcon;
    this.endTimeDesc = endTimeDesc;
    this.endTimeHour = endTimeHour;
    this.endTimeHourMinute = endTimeHourMinute;
    this.endTimeMinute = endTimeMinute;
    this.endTimeMinuteSecond = endTimeMinuteSecond;
    this.endTimeSecond = endTimeSecond;
    this.taskDistance = taskDistance;
    this.taskTitle = taskTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineDispatchTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineDispatchTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so a true value with a null
    // parent throws from addView instead of inflating.
    View root = inflater.inflate(R.layout.dialog_offline_dispatch_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineDispatchTaskBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here. The labeled block is left on the first null result, so
    // with several views absent only the earliest in this order, btn_confirm first, is reported.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.map_view;
      ViewStub mapViewStub = ViewBindings.findChildViewById(rootView, id);
      if (mapViewStub == null) {
        break missingId;
      }

      id = R.id.rl_close_dialog;
      ImageView closeDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogIcon == null) {
        break missingId;
      }

      id = R.id.tv_end_time_desc;
      TextView endTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (endTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_end_time_h;
      TextView endTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (endTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_end_time_h_m;
      TextView endTimeHourMinute = ViewBindings.findChildViewById(rootView, id);
      if (endTimeHourMinute == null) {
        break missingId;
      }

      id = R.id.tv_end_time_m;
      TextView endTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (endTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_end_time_m_s;
      TextView endTimeMinuteSecond = ViewBindings.findChildViewById(rootView, id);
      if (endTimeMinuteSecond == null) {
        break missingId;
      }

      id = R.id.tv_end_time_s;
      TextView endTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (endTimeSecond == null) {
        break missingId;
      }

      id = R.id.tv_task_distance;
      TextView taskDistance = ViewBindings.findChildViewById(rootView, id);
      if (taskDistance == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // view_bg is searched for as a child, separate from the FrameLayout root, so the layout must
      // place a ConstraintLayout with that id below the root.
      ConstraintLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Casting to FrameLayout requires that type of root; any other root throws
      // ClassCastException after all twelve lookups have succeeded.
      return new DialogOfflineDispatchTaskBinding((FrameLayout) rootView, confirmButton, mapViewStub,
          closeDialogIcon, endTimeDesc, endTimeHour, endTimeHourMinute, endTimeMinute,
          endTimeMinuteSecond, endTimeSecond, taskDistance, taskTitle, viewBg);
    }
    // getResourceName turns the numeric id back into its resource name, so the message shows a
    // readable identifier instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
