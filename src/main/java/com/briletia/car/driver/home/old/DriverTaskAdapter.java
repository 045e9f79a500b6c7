/*
 * Shows a list of driver task entities in a RecyclerView and picks one of nine card views for each
 * item from the entity's style type. getItemViewType turns the style type into a view-type id.
 * onCreateViewHolder builds the matching card view and holder for that id. onBindViewHolder casts
 * the holder back by switching on the same style type and hands it the entity. The task list is
 * shared state set through setTasks; a click on a bound item passes a fast-click filter and then
 * goes to the registered OnTaskClickListener.
 */
package com.briletia.car.driver.home.old;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.car.driver.home.widget.task.TaskTypeChokingView;
import com.briletia.car.driver.home.widget.task.TaskTypeCommissionFreeView;
import com.briletia.car.driver.home.widget.task.TaskTypeDefaultView;
import com.briletia.car.driver.home.widget.task.TaskTypeLongPartnerView;
import com.briletia.car.driver.home.widget.task.TaskTypeProgressView;
import com.briletia.car.driver.home.widget.task.TaskTypeRewardView;
import com.briletia.car.driver.home.widget.task.TaskTypeRuleView;
import com.briletia.car.driver.home.widget.task.TaskTypeSpeedView;
import com.briletia.car.driver.home.widget.task.TaskTypeUpgradeView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The adapter is raw because the holder class differs per item, so onBindViewHolder receives a
 * plain ViewHolder and must cast it to the class onCreateViewHolder built for that view type.
 */
public class DriverTaskAdapter extends RecyclerView.Adapter {

    /**
     * View-type ids, each equal to the entity style type it renders, so the three switches below
     * compare the same numbers and a new type needs a case in all three.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_REWARD = 1;
    public static final int TYPE_PROGRESS = 2;
    public static final int TYPE_RULE = 3;
    public static final int TYPE_CHOKING = 4;
    public static final int TYPE_SPEED = 5;
    public static final int TYPE_UPGRADE = 6;
    public static final int TYPE_COMMISSION_FREE = 7;
    public static final int TYPE_LONG_PARTNER = 8;

    /**
     * Passed to every card view constructor in onCreateViewHolder; the parent ViewGroup's context
     * is not used.
     */
    public Context context;
    /**
     * The list given to setTasks, held by reference; while it is null the adapter reports zero
     * items, and a null entry is given the default card.
     */
    public List<DriverTaskEntity> tasks;
    /**
     * May stay null, in which case onItemClick drops clicks.
     */
    public OnTaskClickListener listener;

    public DriverTaskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry, or any style type outside 1 to 8, falls back to TYPE_DEFAULT; for example
        // style type 9 yields 0 and the row gets a DefaultViewHolder.
        int styleType = tasks.get(position) == null ? TYPE_DEFAULT : tasks.get(position).getStyleType();
        switch (styleType) {
            case TYPE_REWARD:
                return TYPE_REWARD;
            case TYPE_PROGRESS:
                return TYPE_PROGRESS;
            case TYPE_RULE:
                return TYPE_RULE;
            case TYPE_CHOKING:
                return TYPE_CHOKING;
            case TYPE_SPEED:
                return TYPE_SPEED;
            case TYPE_UPGRADE:
                return TYPE_UPGRADE;
            case TYPE_COMMISSION_FREE:
                return TYPE_COMMISSION_FREE;
            case TYPE_LONG_PARTNER:
                return TYPE_LONG_PARTNER;
            default:
                return TYPE_DEFAULT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        DriverTaskEntity task = tasks.get(position);
        // For a null entry the method returns before binding or attaching a click listener;
        // getItemViewType already mapped such an entry to the default card.
        if (task == null) {
            return;
        }
        // Switches on the raw style type rather than the view type: any value outside 1 to 8
        // reaches default, which matches getItemViewType's fallback, so each cast lands on the
        // holder class onCreateViewHolder made. If the two mappings ever differ, the cast throws
        // ClassCastException.
        switch (task.getStyleType()) {
            case TYPE_REWARD:
                RewardViewHolder rewardViewHolder = (RewardViewHolder) holder;
                rewardViewHolder.bind(tasks.get(position));
                break;
            case TYPE_PROGRESS:
                ProgressViewHolder viewHolder = (ProgressViewHolder) holder;
                viewHolder.bind(tasks.get(position));
                break;
            case TYPE_RULE:
                RuleViewHolder ruleViewHolder = (RuleViewHolder) holder;
                ruleViewHolder.bind(tasks.get(position));
                break;
            case TYPE_CHOKING:
                ChokingViewHolder chokingViewHolder = (ChokingViewHolder) holder;
                chokingViewHolder.bind(tasks.get(position));
                break;
            case TYPE_SPEED:
                SpeedViewHolder speedViewHolder = (SpeedViewHolder) holder;
                speedViewHolder.bind(tasks.get(position));
                break;
            case TYPE_UPGRADE:
                UpgradeViewHolder upgradeViewHolder = (UpgradeViewHolder) holder;
                upgradeViewHolder.bind(tasks.get(position));
                break;
            case TYPE_COMMISSION_FREE:
                CommissionFreeViewHolder commissionFreeViewHolder = (CommissionFreeViewHolder) holder;
                commissionFreeViewHolder.bind(tasks.get(position));
                break;
            case TYPE_LONG_PARTNER:
                LongPartnerViewHolder longPartnerViewHolder = (LongPartnerViewHolder) holder;
                longPartnerViewHolder.bind(tasks.get(position));
                break;
            default:
                DefaultViewHolder defaultViewHolder = (DefaultViewHolder) holder;
                defaultViewHolder.bind(tasks.get(position));
                break;
        }
        // A new listener is set on every bind so that the lambda captures this position's entity;
        // when AppExtKt.isFastClick reports true for the view, the click is dropped.
        holder.itemView.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                return;
            }
            onItemClick(holder, task, v);
        });
    }

    /**
     * Annotated for the Sensors Data analytics SDK. It forwards the holder's item view, which is
     * the view the listener was set on, together with the captured entity, and does nothing until
     * a listener is registered.
     */
    @SensorsDataInstrumented
    private void onItemClick(@NonNull @NotNull RecyclerView.ViewHolder holder, DriverTaskEntity task, View v) {
        if (listener != null) {
            listener.onTaskClick(holder.itemView, task);
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Each card view is created in code with the adapter's context and wrapped in the holder
        // class that onBindViewHolder later casts to; unknown ids get the default card.
        switch (viewType) {
            case TYPE_REWARD:
                return new RewardViewHolder(new TaskTypeRewardView(context));
            case TYPE_PROGRESS:
                return new ProgressViewHolder(new TaskTypeProgressView(context));
            case TYPE_RULE:
                return new RuleViewHolder(new TaskTypeRuleView(context));
            case TYPE_CHOKING:
                return new ChokingViewHolder(new TaskTypeChokingView(context));
            case TYPE_SPEED:
                return new SpeedViewHolder(new TaskTypeSpeedView(context));
            case TYPE_UPGRADE:
                return new UpgradeViewHolder(new TaskTypeUpgradeView(context));
            case TYPE_COMMISSION_FREE:
                return new CommissionFreeViewHolder(new TaskTypeCommissionFreeView(context));
            case TYPE_LONG_PARTNER:
                return new LongPartnerViewHolder(new TaskTypeLongPartnerView(context));
            default:
                return new DefaultViewHolder(new TaskTypeDefaultView(context));
        }
    }

    /**
     * Replaces the whole list and rebinds every row through notifyDataSetChanged; the list is
     * held, not copied, so later changes the caller makes show only after another notify.
     */
    public void setTasks(List<DriverTaskEntity> tasks){
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null turns click delivery off.
     */
    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked item's view and the entity that was bound to it.
     */
    public interface OnTaskClickListener {
        void onTaskClick(View view, DriverTaskEntity task);
    }

    /**
     * Holder for TYPE_LONG_PARTNER (8). Like every holder here, it keeps its item view typed as
     * the concrete card, so bind can forward the entity to that card's setData without a cast.
     */
    public static class LongPartnerViewHolder extends RecyclerView.ViewHolder {

        public final TaskTypeLongPartnerView taskView;

        public LongPartnerViewHolder(TaskTypeLongPartnerView itemView) {
            super(itemView);
            this.taskView = itemView;
        }

        public void bind(DriverTaskEntity task) {
            taskView.setData(task);
        }
    }

    /**
     * Holder for TYPE_COMMISSION_FREE (7), built around TaskTypeCommissionFreeView.
     */
    public static class CommissionFreeViewHolder extends RecyclerView.ViewHolder {

        public final TaskTypeCommissionFreeView taskView;

        public CommissionFreeViewHolder(TaskTypeCommissionFreeView itemView) {
            super(itemView);
            this.taskView = itemView;
        }

        public void bind(DriverTaskEntity task) {
            taskView.setData(task);
        }
    }

    /**
     * Holder for TYPE_UPGRADE (6).
     */
    public static class UpgradeViewHolder extends RecyclerView.ViewHolder {

        public final TaskTypeUpgradeView taskView;

        public UpgradeViewHolder(TaskTypeUpgradeView itemView) {
            super(itemView);
            this.taskView = itemView;
        }

        public void bind(DriverTaskEntity task) {
            taskView.setData(task);
        }
    }

    /**
     * Holder for TYPE_SPEED (5).
     */
    public static class SpeedViewHolder extends RecyclerView.ViewHolder {

        public final TaskTypeSpeedView taskView;

        public SpeedViewHolder(TaskTypeSpeedView itemView) {
            super(itemView);
            this.taskView = itemView;
        }

        public void bind(DriverTaskEntity task) {
            taskView.setData(task);
        }
    }

    /**
     * Holder for TYPE_CHOKING (4).
     */
    public static class ChokingViewHolder extends RecyclerView.ViewHolder {

        public final TaskTypeChokingView taskView;

        public ChokingViewHolder(TaskTypeChokingView itemView) {
            super(itemView);
            this.taskView = itemView;
        }

        public void bind(DriverTaskEntity task) {
            taskView.setData(task);
        }
    }

    /**
     * Holder for TYPE_PROGRESS (2).
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public final TaskTypeProgressView taskView;

        public ProgressViewHolder(TaskTypeProgressView itemView) {
            super(itemView);
            this.taskView = itemView;
        }

        public void bind(DriverTaskEntity task) {
            taskView.setData(task);
        }
    }

    /**
     * Holder for TYPE_RULE (3).
     */
    public static class RuleViewHolder extends RecyclerView.ViewHolder {

        public TaskTypeRuleView taskView;

        public RuleViewHolder(TaskTypeRuleView itemView) {
            super(itemView);
            this.taskView = itemView;
        }

        public void bind(DriverTaskEntity task) {
            taskView.setData(task);
        }
    }

    /**
     * Holder for TYPE_REWARD (1).
     */
    public static class RewardViewHolder extends RecyclerView.ViewHolder {
        public TaskTypeRewardView taskView;

        public RewardViewHolder(TaskTypeRewardView itemView) {
            super(itemView);
            this.taskView = itemView;
        }

        public void bind(DriverTaskEntity task) {
            taskView.setData(task);
        }
    }

    /**
     * Holder for TYPE_DEFAULT (0), which is also used for every style type the adapter does not
     * recognise and for null entries.
     */
    public static class DefaultViewHolder extends RecyclerView.ViewHolder {
        public TaskTypeDefaultView taskView;

        public DefaultViewHolder(TaskTypeDefaultView itemView) {
            super(itemView);
            this.taskView = itemView;
        }

        public void bind(DriverTaskEntity task) {
            taskView.setData(task);
        }
    }
}
