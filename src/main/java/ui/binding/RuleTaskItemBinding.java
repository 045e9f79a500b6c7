/*
 * Binds a list item layout with a status image, a progress bar and a description text under a
 * RelativeLayout root. Both inflate overloads end in bind, which resolves the three children and
 * throws if any one is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class RuleTaskItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRuleTaskStatus;

  @NonNull
  public final ProgressBar pbRuleProgress;

  @NonNull
  public final TextView tvRuleDesc;

  public RuleTaskItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRuleTaskStatus, @NonNull ProgressBar pbRuleProgress,
      @NonNull TextView tvRuleDesc) {
    this.rootView = rootView;
    this.ivRuleTaskStatus = ivRuleTaskStatus;
    this.pbRuleProgress = pbRuleProgress;
    this.tvRuleDesc = tvRuleDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout's own root comes back; parent, when given, only
   * shapes the root's layout params, and the root is added to parent only if attachToParent is
   * true.
   */
  @NonNull
  public static RuleTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rule_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the status image, then the progress bar, then the description. id is updated before
   * each lookup, so the exception after the labeled block names the first view that is absent. The
   * root must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static RuleTaskItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_rule_task_status;
      ImageView ivRuleTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRuleTaskStatus == null) {
        break missingId;
      }

      id = R.id.pb_rule_progress;
      ProgressBar pbRuleProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbRuleProgress == null) {
        break missingId;
      }

      id = R.id.tv_rule_desc;
      TextView tvRuleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDesc == null) {
        break missingId;
      }

      return new RuleTaskItemBinding((RelativeLayout) rootView, ivRuleTaskStatus, pbRuleProgress,
          tvRuleDesc);
    }
    // For example, with only pb_rule_progress absent, id holds R.id.pb_rule_progress here and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
