/*
 * Binds a list of MultiDayTimeEntity days to a RecyclerView grid, drawing each cell from the
 * entity's selection flag, day number, label and optional time. Selection state lives on the
 * entities themselves. setItemSelected and setRangeSelected flip those flags and notify only the
 * cells that change, so callers drive selection and the adapter only redraws. Day taps pass the
 * tapped view and time taps pass the bound position to OnMultiCalendarListener, and fast repeat
 * taps are skipped. setShowTime toggles the time row for every cell.
 */
package com.briletia.aui.form.multicalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.aui.form.R;

import java.util.ArrayList;
import java.util.List;

public class MultiCalendarAdapter extends RecyclerView.Adapter<MultiCalendarAdapter.ViewHolder> {

    /**
     * 日历数据列表
     */
    private List<MultiDayTimeEntity> entities = new ArrayList<>();
    private Context context;
    private OnMultiCalendarListener listener;
    /**
     * When false every cell hides its time row; it changes only through setShowTime, which rebinds
     * all items.
     */
    private boolean showTime = false;

    public MultiCalendarAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inclusive on both ends, and only entities whose flag changes are notified, e.g. selecting
     * 3..5 when 4 is already selected redraws 3 and 5.
     */
    private void selectRange(int start, int end) {
        for (int i = start; i <= end; i++) {
            MultiDayTimeEntity entity = entities.get(i);
            if (!entity.isSelect) {
                entity.isSelect = true;
                notifyItemChanged(i);
            }
        }
    }

    private void deselectRange(int start, int end) {
        for (int i = start; i <= end; i++) {
            MultiDayTimeEntity entity = entities.get(i);
            if (entity.isSelect) {
                entity.isSelect = false;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 获取日历数组
     *
     * @return 日历数组
     */
    public List<MultiDayTimeEntity> getEntities() {
        // Returns the live list, so edits made through it change what the adapter shows without
        // any notify call.
        return entities;
    }

    /**
     * 对外提供日历数组数据
     *
     * @param position 日期序号
     * @return 日期实体类
     */
    public MultiDayTimeEntity getEntity(int position) {
        return entities.get(position);
    }


    /**
     * 对每一天的时间处理和点击事件
     *
     * @param holder   自定义view holder
     * @param position 目前位置
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MultiDayTimeEntity entity = entities.get(position);
        holder.dayText.setText(String.valueOf(entity.day));
        holder.dayLayout.setSelected(entity.isSelect);
        // A selected day hides its tag; an unselected one shows getDayLabel's text, which may be
        // empty.
        if (entity.isSelect) {
            holder.tagText.setVisibility(View.GONE);
        } else {
            String text = getDayLabel(entity);
            holder.tagText.setText(text);
            holder.tagText.setVisibility(View.VISIBLE);
        }
        if (showTime) {
            holder.timeLayout.setVisibility(View.VISIBLE);
            // The time shows only on a selected day whose minuteCount is not -1; INVISIBLE rather
            // than GONE keeps the row's space in the cell.
            if (entity.isSelect && entity.minuteCount != -1) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(MultiCalendarUtils.formatMinutes(entity.minuteCount));
            } else {
                holder.timeText.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.timeLayout.setVisibility(View.GONE);
        }
        // An entity with dayTimestamp 0 keeps its slot in the grid but is drawn invisible.
        if (entity.dayTimestamp == 0) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Fast repeat taps are ignored, but every path still reports the click for
                // tracking.
                if (AppExtKt.isFastDoubleClick(view)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (listener != null) {
                    listener.onDayClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.timeLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (AppExtKt.isFastDoubleClick(view)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (listener != null) {
                    // Passes the position captured when this cell was bound.
                    listener.onTimeClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * The first of a month gets the month name, e.g. month 3 gives 三月. A day matching today
     * overrides that with 今天, and other days get an empty string.
     */
    private String getDayLabel(MultiDayTimeEntity entity) {
        String text = "";
        if (entity.day == 1) {
            text = MultiCalendarUtils.toChineseNumber(entity.month) + "月";
        }
        if (MultiCalendarUtils.isSameDay(entity.dayTimestamp, System.currentTimeMillis())) {
            text = "今天";
        }
        return text;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_aui_multi_calendar, parent, false);
        return new ViewHolder(view);
    }

    public void setRangeSelected(int startPosition, int endPosition, boolean isSelected) {
        // An out-of-range end makes the whole call a no-op; a start after the end changes nothing
        // because the loop never runs.
        if (startPosition < 0 || endPosition >= entities.size()) {
            return;
        }
        if (isSelected) {
            selectRange(startPosition, endPosition);
        } else {
            deselectRange(startPosition, endPosition);
        }
    }

    /**
     * 对外提供日期实体类列表设置方法
     *
     * @param entities 日历数组
     */
    public void setEntities(List<MultiDayTimeEntity> entities) {
        // The field starts as an empty list, so normally the entries are copied into it rather
        // than the caller's list being kept; the whole grid is then rebound.
        if (this.entities == null) {
            this.entities = entities;
        } else {
            this.entities.clear();
            this.entities.addAll(entities);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnMultiCalendarListener listener) {
        this.listener = listener;
    }

    public void setItemSelected(int position, boolean isSelect) {
        // An unchanged flag returns early to avoid a needless rebind; the position is not
        // range-checked, so a bad index throws from List.get.
        if (entities.get(position).isSelect == isSelect) {
            return;
        }
        entities.get(position).isSelect = isSelect;
        notifyItemChanged(position);
    }

    public void setShowTime(boolean showTime) {
        // The same value returns early; a change rebinds every cell because each one shows or
        // hides its time row.
        if (showTime == this.showTime) {
            return;
        }
        this.showTime = showTime;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public interface OnMultiCalendarListener {
        void onDayClick(View view);

        void onTimeClick(int position);
    }

    /**
     * Looks up the cell's child views once so binding can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout dayLayout;
        private TextView dayText;
        private FrameLayout timeLayout;
        private TextView timeText;
        private TextView tagText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dayLayout = itemView.findViewById(R.id.rl_day);
            dayText = itemView.findViewById(R.id.tv_day);
            timeLayout = itemView.findViewById(R.id.fl_time);
            timeText = itemView.findViewById(R.id.tv_time);
            tagText = itemView.findViewById(R.id.tv_tag);
        }
    }
}
