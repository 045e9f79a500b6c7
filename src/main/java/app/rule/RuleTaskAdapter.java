/*
 * List adapter for rule entities using the item_rule_task_list row layout; each row shows the rule
 * description, a progress bar and a status icon.
 */
package app.rule;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.RuleEntity;

import app.ui.adapter.BaseListAdapter;

import ui.recycler.ItemViewHolder;

public class RuleTaskAdapter extends BaseListAdapter<RuleEntity> {

    public RuleTaskAdapter(Context context) {
        super(context, null, R.layout.item_rule_task_list);
    }

    @Override
    public void convert(ItemViewHolder holder, int position, int itemData, RuleEntity entity) {
        holder.setText(R.id.tv_rule_desc, entity.getRuleDesc());
        ProgressBar pbProgress = (ProgressBar) holder.getView(R.id.pb_rule_progress);
        // Progress is a fraction scaled to whole percent and truncated: 0.755 becomes 75.
        pbProgress.setProgress((int) (entity.getProgress() * 100));
        ImageView ivTaskStatus = (ImageView) holder.getView(R.id.iv_rule_task_status);
        // Only a fraction of 1 or more counts as complete; for example, 0.999 still shows the
        // uncomplete icon.
        if (entity.getProgress() >= 1) {
            ivTaskStatus.setImageResource(R.drawable.ic_rule_task_complete);
        } else {
            ivTaskStatus.setImageResource(R.drawable.ic_rule_task_uncomplete);
        }
    }
}
