/*
 * Inflates a task rule card into a caller's container and binds thirteen children: a CardTopView,
 * six LinearLayouts, a RecyclerView and five TextViews. inflateInto attaches the layout to parent
 * and binds parent itself, so root is that container. bind resolves the children in a fixed order
 * and throws with the resource name of the first one not found, so a returned binding never holds
 * a null view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.task.CardTopView;

public final class TaskRuleBinding implements ViewBinding {
  /**
   * A plain View because it is the bound container, not necessarily the inflated layout's root.
   */
  @NonNull
  public final View root;

  @NonNull
  public final CardTopView taskTopView;

  /**
   * The six LinearLayout fields are containers; this class only holds them and sets no visibility
   * or content.
   */
  @NonNull
  public final LinearLayout moreRuleTask;

  @NonNull
  public final LinearLayout oneRuleTask;

  @NonNull
  public final LinearLayout ruleContent;

  @NonNull
  public final LinearLayout singleRuleTask;

  @NonNull
  public final LinearLayout threeRuleTask;

  @NonNull
  public final LinearLayout twoRuleTask;

  /**
   * The list view is only referenced here; any adapter or layout manager is set by other code.
   */
  @NonNull
  public final RecyclerView ruleRecyclerView;

  /**
   * The five TextView fields are references only; this class sets no text.
   */
  @NonNull
  public final TextView oneRuleTaskTitle;

  @NonNull
  public final TextView ruleSubTitle;

  @NonNull
  public final TextView singleRuleTaskTitle;

  @NonNull
  public final TextView threeRuleTaskTitle;

  @NonNull
  public final TextView twoRuleTaskTitle;

  /**
   * Stores its fourteen arguments without checks; only bind guarantees they are non-null.
   */
  public TaskRuleBinding(@NonNull View root, @NonNull CardTopView taskTopView,
      @NonNull LinearLayout moreRuleTask, @NonNull LinearLayout oneRuleTask,
      @NonNull LinearLayout ruleContent, @NonNull LinearLayout singleRuleTask,
      @NonNull LinearLayout threeRuleTask, @NonNull LinearLayout twoRuleTask,
      @NonNull RecyclerView ruleRecyclerView, @NonNull TextView oneRuleTaskTitle,
      @NonNull TextView ruleSubTitle, @NonNull TextView singleRuleTaskTitle,
      @NonNull TextView threeRuleTaskTitle, @NonNull TextView twoRuleTaskTitle) {
    this.root = root;
    this.taskTopView = taskTopView;
    this.moreRuleTask = moreRuleTask;
    this.oneRuleTask = oneRuleTask;
    this.ruleContent = ruleContent;
    this.singleRuleTask = singleRuleTask;
    this.threeRuleTask = threeRuleTask;
    this.twoRuleTask = twoRuleTask;
    this.ruleRecyclerView = ruleRecyclerView;
    this.oneRuleTaskTitle = oneRuleTaskTitle;
    this.ruleSubTitle = ruleSubTitle;
    this.singleRuleTaskTitle = singleRuleTaskTitle;
    this.threeRuleTaskTitle = threeRuleTaskTitle;
    this.twoRuleTaskTitle = twoRuleTaskTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TaskRuleBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, placing the rule layout's views
    // inside it.
    inflater.inflate(R.layout.view_type_rule_driver_task, parent);
    // Binding the parent makes every lookup search all of its contents, not just the newly
    // inflated views.
    return bind(parent);
  }

  @NonNull
  public static TaskRuleBinding bind(@NonNull View rootView) {
    int id;
    // Every step records its id before the lookup, so a break leaves id on the first missing
    // child; e.g. if key_task_top_view and the six layouts resolve but rc_rule_view does not, the
    // message names rc_rule_view and the five TextView lookups never run.
    missingId: {
      id = R.id.key_task_top_view;
      // The generic lookup is cast to the declared type, so a view of another class with this id
      // throws ClassCastException.
      CardTopView taskTopView = ViewBindings.findChildViewById(rootView, id);
      if (taskTopView == null) {
        break missingId;
      }

      id = R.id.ll_more_rule_task;
      LinearLayout moreRuleTask = ViewBindings.findChildViewById(rootView, id);
      if (moreRuleTask == null) {
        break missingId;
      }

      id = R.id.ll_one_rule_task;
      LinearLayout oneRuleTask = ViewBindings.findChildViewById(rootView, id);
      if (oneRuleTask == null) {
        break missingId;
      }

      id = R.id.ll_rule_content;
      LinearLayout ruleContent = ViewBindings.findChildViewById(rootView, id);
      if (ruleContent == null) {
        break missingId;
      }

      id = R.id.ll_single_rule_task;
      LinearLayout singleRuleTask = ViewBindings.findChildViewById(rootView, id);
      if (singleRuleTask == null) {
        break missingId;
      }

      id = R.id.ll_three_rule_task;
      LinearLayout threeRuleTask = ViewBindings.findChildViewById(rootView, id);
      if (threeRuleTask == null) {
        break missingId;
      }

      id = R.id.ll_two_rule_task;
      LinearLayout twoRuleTask = ViewBindings.findChildViewById(rootView, id);
      if (twoRuleTask == null) {
        break missingId;
      }

      // The list view comes after all six LinearLayouts, so a missing layout is reported before a
      // missing list.
      id = R.id.rc_rule_view;
      RecyclerView ruleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ruleRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_one_rule_task_title;
      TextView oneRuleTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (oneRuleTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_rule_subTitle;
      TextView ruleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_single_rule_task_title;
      TextView singleRuleTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleRuleTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_three_rule_task_title;
      TextView threeRuleTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (threeRuleTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_two_rule_task_title;
      TextView twoRuleTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (twoRuleTaskTitle == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded here; the root is passed without a cast because the
      // field is a plain View.
      return new TaskRuleBinding(rootView, taskTopView, moreRuleTask, oneRuleTask, ruleContent,
          singleRuleTask, threeRuleTask, twoRuleTask, ruleRecyclerView, oneRuleTaskTitle,
          ruleSubTitle, singleRuleTaskTitle, threeRuleTaskTitle, twoRuleTaskTitle);
    }
    // Only a break reaches here; getResourceName turns the failing id into the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
