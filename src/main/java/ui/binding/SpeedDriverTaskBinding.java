/*
 * Holds typed references to a CardTopView and three text views whose layout is inflated directly
 * into a caller-supplied parent. inflate adds the layout's views to that parent and then hands the
 * parent to bind. As a result the parent, not a newly created view, becomes the binding's root.
 * bind throws if any of the four ids is missing beneath it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.task.CardTopView;

public final class SpeedDriverTaskBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CardTopView keyTaskTopView;

  @NonNull
  public final TextView taskSpeedCardOrderCount;

  @NonNull
  public final TextView taskSpeedCardPromote;

  @NonNull
  public final TextView taskSpeedCardReward;

  public SpeedDriverTaskBinding(@NonNull View rootView, @NonNull CardTopView keyTaskTopView,
      @NonNull TextView taskSpeedCardOrderCount, @NonNull TextView taskSpeedCardPromote,
      @NonNull TextView taskSpeedCardReward) {
    this.rootView = rootView;
    this.keyTaskTopView = keyTaskTopView;
    this.taskSpeedCardOrderCount = taskSpeedCardOrderCount;
    this.taskSpeedCardPromote = taskSpeedCardPromote;
    this.taskSpeedCardReward = taskSpeedCardReward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedDriverTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message parent, before anything is inflated, when the non-null
    // contract is broken.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the inflated views to parent;
    // its return value is parent itself, so it is not kept.
    inflater.inflate(R.layout.view_type_speed_driver_task, parent);
    // Binds against parent because the inflated views now live inside it, so getRoot later returns
    // the container passed in.
    return bind(parent);
  }

  @NonNull
  public static SpeedDriverTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if key_task_top_view and task_speed_card_reward are both
      // absent, the error names key_task_top_view.
      id = R.id.key_task_top_view;
      CardTopView keyTaskTopView = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskTopView == null) {
        break missingId;
      }

      id = R.id.task_speed_card_order_count;
      TextView taskSpeedCardOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (taskSpeedCardOrderCount == null) {
        break missingId;
      }

      id = R.id.task_speed_card_promote;
      TextView taskSpeedCardPromote = ViewBindings.findChildViewById(rootView, id);
      if (taskSpeedCardPromote == null) {
        break missingId;
      }

      id = R.id.task_speed_card_reward;
      TextView taskSpeedCardReward = ViewBindings.findChildViewById(rootView, id);
      if (taskSpeedCardReward == null) {
        break missingId;
      }

      return new SpeedDriverTaskBinding(rootView, keyTaskTopView, taskSpeedCardOrderCount,
          taskSpeedCardPromote, taskSpeedCardReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
