/*
 * Gives typed access to the view_type_upgrade_driver_task layout, which has a progress area,
 * completed and uncompleted task sections, reward and order-count texts, and a top card view.
 * inflate adds the layout into a caller-supplied parent and binds that parent as the root. bind
 * finds fourteen descendants in a fixed order and creates the binding only when every one exists.
 * The first missing view ends the search, and its resource name goes into a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.task.CardTopView;
import com.briletia.driver.map.utils.ArrowFrameLayout;

public final class UpgradeDriverTaskBinding implements ViewBinding {
  /**
   * Set to the view given to bind. When built through inflate this is the caller's parent, so
   * getRoot returns that parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView completeOrderCountText;

  @NonNull
  public final TextView completeOrderCountCompleteText;

  @NonNull
  public final TextView currentProgressText;

  /**
   * Both this layout and unCompleteTaskLayout must exist at the same time for bind to succeed. The
   * binding holds references to both sections.
   */
  @NonNull
  public final LinearLayout completeTaskLayout;

  @NonNull
  public final TextView rewardCompleteText;

  @NonNull
  public final TextView rewardCountTitleCompleteText;

  @NonNull
  public final TextView rewardOrderCountCompleteText;

  @NonNull
  public final TextView taskRuleText;

  @NonNull
  public final TextView taskTipsText;

  @NonNull
  public final TextView taskTitleText;

  @NonNull
  public final CardTopView taskTopView;

  @NonNull
  public final LinearLayout unCompleteTaskLayout;

  /**
   * The type here and the type of taskTopView come from other packages. The binding only stores
   * references to them after the type-checked lookup.
   */
  @NonNull
  public final ArrowFrameLayout taskProgressLayout;

  @NonNull
  public final ProgressBar taskProgressBar;

  /**
   * The parameters follow a different order from the fields. bind passes fourteen views by
   * position, and nine of them are TextViews, so a reordering here compiles without error but
   * stores swapped views.
   */
  public UpgradeDriverTaskBinding(@NonNull View rootView,
      @NonNull ArrowFrameLayout taskProgressLayout, @NonNull LinearLayout completeTaskLayout,
      @NonNull LinearLayout unCompleteTaskLayout, @NonNull ProgressBar taskProgressBar,
      @NonNull TextView completeOrderCountText, @NonNull TextView completeOrderCountCompleteText,
      @NonNull TextView currentProgressText, @NonNull TextView rewardCompleteText,
      @NonNull TextView rewardCountTitleCompleteText,
      @NonNull TextView rewardOrderCountCompleteText, @NonNull TextView taskRuleText,
      @NonNull TextView taskTipsText, @NonNull TextView taskTitleText,
      @NonNull CardTopView taskTopView) {
    this.rootView = rootView;
    this.completeOrderCountText = completeOrderCountText;
    this.completeOrderCountCompleteText = completeOrderCountCompleteText;
    this.currentProgressText = currentProgressText;
    this.completeTaskLayout = completeTaskLayout;
    this.rewardCompleteText = rewardCompleteText;
    this.rewardCountTitleCompleteText = rewardCountTitleCompleteText;
    this.rewardOrderCountCompleteText = rewardOrderCountCompleteText;
    this.taskRuleText = taskRuleText;
    this.taskTipsText = taskTipsText;
    this.taskTitleText = taskTitleText;
    this.taskTopView = taskTopView;
    this.unCompleteTaskLayout = unCompleteTaskLayout;
    this.taskProgressLayout = taskProgressLayout;
    this.taskProgressBar = taskProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant. The layout is always added into parent, and parent becomes the
   * root of the binding.
   */
  @NonNull
  public static UpgradeDriverTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not check anything at run time, so a null parent is rejected explicitly, with
    // "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a non-null root is given, the two-argument inflate attaches the new views to parent.
    // Its return value is not used.
    inflater.inflate(R.layout.view_type_upgrade_driver_task, parent);
    // Binding parent means each lookup covers all of parent's descendants, including any it held
    // before this call, and the first view found with a given ID is used.
    return bind(parent);
  }

  @NonNull
  public static UpgradeDriverTaskBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so the failure path below always reports the ID of the
    // lookup that returned null.
    int id;
    // The lookups run in this order and stop at the first null. If both progress_task and
    // tv_task_rule are missing, only progress_task appears in the message.
    missingId: {
      id = R.id.fl_task_progress;
      ArrowFrameLayout taskProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressLayout == null) {
        break missingId;
      }

      id = R.id.ll_complete_task;
      LinearLayout completeTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeTaskLayout == null) {
        break missingId;
      }

      id = R.id.ll_un_complete_task;
      LinearLayout unCompleteTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (unCompleteTaskLayout == null) {
        break missingId;
      }

      id = R.id.progress_task;
      ProgressBar taskProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_complete_order_count;
      TextView completeOrderCountText = ViewBindings.findChildViewById(rootView, id);
      if (completeOrderCountText == null) {
        break missingId;
      }

      id = R.id.tv_complete_order_count_complete;
      TextView completeOrderCountCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (completeOrderCountCompleteText == null) {
        break missingId;
      }

      id = R.id.tv_current_progress;
      TextView currentProgressText = ViewBindings.findChildViewById(rootView, id);
      if (currentProgressText == null) {
        break missingId;
      }

      id = R.id.tv_reward_complete;
      TextView rewardCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (rewardCompleteText == null) {
        break missingId;
      }

      id = R.id.tv_reward_count_title_complete;
      TextView rewardCountTitleCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (rewardCountTitleCompleteText == null) {
        break missingId;
      }

      id = R.id.tv_reward_order_count_complete;
      TextView rewardOrderCountCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (rewardOrderCountCompleteText == null) {
        break missingId;
      }

      id = R.id.tv_task_rule;
      TextView taskRuleText = ViewBindings.findChildViewById(rootView, id);
      if (taskRuleText == null) {
        break missingId;
      }

      id = R.id.tv_task_tips;
      TextView taskTipsText = ViewBindings.findChildViewById(rootView, id);
      if (taskTipsText == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView taskTitleText = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleText == null) {
        break missingId;
      }

      id = R.id.view_task_top;
      CardTopView taskTopView = ViewBindings.findChildViewById(rootView, id);
      if (taskTopView == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The arguments must stay in the
      // constructor's parameter order.
      return new UpgradeDriverTaskBinding(rootView, taskProgressLayout, completeTaskLayout,
          unCompleteTaskLayout, taskProgressBar, completeOrderCountText,
          completeOrderCountCompleteText, currentProgressText, rewardCompleteText,
          rewardCountTitleCompleteText, rewardOrderCountCompleteText, taskRuleText, taskTipsText,
          taskTitleText, taskTopView);
    }
    // getResourceName converts the numeric ID into a package:type/entry string. For example, a
    // missing view_task_top gives a message ending in "<package>:id/view_task_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
