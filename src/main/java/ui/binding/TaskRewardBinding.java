/*
 * Inflates a reward card layout straight into a caller's container and binds its seven children, a
 * LinearLayout, five TextViews and a CardTopView. inflateInto attaches the layout to parent and
 * then calls bind on parent itself, so root is the container passed in. bind looks up the children
 * in a fixed order and throws with the resource name of the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.task.CardTopView;

public final class TaskRewardBinding implements ViewBinding {
  /**
   * Typed as View because it holds whatever container was bound, which need not be the inflated
   * layout.
   */
  @NonNull
  public final View root;

  @NonNull
  public final LinearLayout rewardDes;

  @NonNull
  public final TextView rewardDesEnd;

  @NonNull
  public final TextView rewardDesMiddle;

  @NonNull
  public final TextView rewardDesStart;

  @NonNull
  public final TextView rewardNote;

  @NonNull
  public final TextView rewardRank;

  @NonNull
  public final CardTopView taskTopView;

  /**
   * Stores its arguments without checks; bind is the path that ensures none is null.
   */
  public TaskRewardBinding(@NonNull View root, @NonNull LinearLayout rewardDes,
      @NonNull TextView rewardDesEnd, @NonNull TextView rewardDesMiddle,
      @NonNull TextView rewardDesStart, @NonNull TextView rewardNote, @NonNull TextView rewardRank,
      @NonNull CardTopView taskTopView) {
    this.root = root;
    this.rewardDes = rewardDes;
    this.rewardDesEnd = rewardDesEnd;
    this.rewardDesMiddle = rewardDesMiddle;
    this.rewardDesStart = rewardDesStart;
    this.rewardNote = rewardNote;
    this.rewardRank = rewardRank;
    this.taskTopView = taskTopView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TaskRewardBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here explicitly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views become part of
    // parent before binding.
    inflater.inflate(R.layout.view_type_reward_driver_task, parent);
    // Binding the parent means the lookups cover everything under the container, not only the
    // views just inflated.
    return bind(parent);
  }

  @NonNull
  public static TaskRewardBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being tried, so a break leaves it on the first missing child; e.g. if
    // key_task_reward_des_middle is absent, the message names it and the later four lookups are
    // skipped.
    missingId: {
      id = R.id.key_task_reward_des;
      LinearLayout rewardDes = ViewBindings.findChildViewById(rootView, id);
      if (rewardDes == null) {
        break missingId;
      }

      id = R.id.key_task_reward_des_end;
      TextView rewardDesEnd = ViewBindings.findChildViewById(rootView, id);
      if (rewardDesEnd == null) {
        break missingId;
      }

      id = R.id.key_task_reward_des_middle;
      TextView rewardDesMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rewardDesMiddle == null) {
        break missingId;
      }

      id = R.id.key_task_reward_des_start;
      TextView rewardDesStart = ViewBindings.findChildViewById(rootView, id);
      if (rewardDesStart == null) {
        break missingId;
      }

      id = R.id.key_task_reward_note;
      TextView rewardNote = ViewBindings.findChildViewById(rootView, id);
      if (rewardNote == null) {
        break missingId;
      }

      id = R.id.key_task_reward_rank;
      TextView rewardRank = ViewBindings.findChildViewById(rootView, id);
      if (rewardRank == null) {
        break missingId;
      }

      id = R.id.key_task_top_view;
      CardTopView taskTopView = ViewBindings.findChildViewById(rootView, id);
      if (taskTopView == null) {
        break missingId;
      }

      // No cast is needed on the root because the field is a plain View.
      return new TaskRewardBinding(rootView, rewardDes, rewardDesEnd, rewardDesMiddle,
          rewardDesStart, rewardNote, rewardRank, taskTopView);
    }
    // Reached only through a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
