/*
 * A calendar grid that lays days out seven per row under a weekday header and lets the user select
 * days by tap or by drag. setupDays must run first: it builds the days from now plus a day offset,
 * pads the front with blank entities so the first day sits in its weekday column, marks days that
 * match a given list, and hands the list to the adapter. Taps toggle a day through the adapter and
 * report the entity at the same position in dayList; drags only select, and only when not
 * read-only. The query and update methods work on the adapter's items.
 */
package com.briletia.aui.form.multicalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briletia.aui.form.R;
import com.briletia.aui.form.multicalendar.CalendarListeners.OnCalendarTimeListener;
import com.briletia.aui.form.multicalendar.helper.ViewPosition;

import widget.DragSelectTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 多日日历组件，可以展示任意天数的日期
 */
public class T3MultiCalendarView extends FrameLayout {

    public RecyclerView recyclerView;
    public ConstraintLayout weekLayout;

    public CalendarAdapter adapter;
    public GridLayoutManager layoutManager;
    public DividerItemDecoration dividerDecoration;
    public OnCalendarTimeListener calendarTimeListener;

    /**
     * Null until setupDays runs; it is the list given to the adapter, so an adapter position
     * indexes it directly, blank padding cells included.
     */
    public List<MultiDayTimeEntity> dayList;

    /**
     * Kept at its previous value when setupDays gets a non-positive count, so day building always
     * has at least one day.
     */
    public int dayCount = DEFAULT_DAY_COUNT;
    public boolean readOnly = false;
    public boolean dragEnabled = true;

    public DragSelectTouchListener dragSelectListener;

    public static final int DEFAULT_DAY_COUNT = 30;
    public static final int DAYS_PER_WEEK = 7;


    public T3MultiCalendarView(@NonNull Context context) {
        this(context, null);
    }

    public T3MultiCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public T3MultiCalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View rootView = View.inflate(context, R.layout.layout_aui_multi_calendar_view, this);
        recyclerView = rootView.findViewById(R.id.rv_calendar);
        weekLayout = rootView.findViewById(R.id.cl_week);
        adapter = new CalendarAdapter(context);
        adapter.setItemActionListener(new CalendarAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View v) {
                Log.d("DragSelectTouchListener", "onItemClick: ");
                int position = recyclerView.getChildAdapterPosition(v);
                // The entity's own flag decides the toggle, so a second tap on the same day
                // deselects it.
                boolean selected = adapter.getItem(position).isSelect;
                adapter.setItemSelected(position, !selected);
                if (calendarTimeListener != null) {
                    MultiDayTimeEntity day = dayList.get(position);
                    calendarTimeListener.onDayClick(day);
                }
            }

            @Override
            public void onItemLongPress(int position) {
                if (calendarTimeListener != null) {
                    MultiDayTimeEntity day = dayList.get(position);
                    calendarTimeListener.onDayLongPress(day);
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        // Seven columns make each grid row one week.
        layoutManager = new GridLayoutManager(context, DAYS_PER_WEEK);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        dragSelectListener = new DragSelectTouchListener();
        recyclerView.addOnItemTouchListener(dragSelectListener);
        // The drag listener stays on even in read-only mode; onSelectPosition checks dragEnabled
        // instead.
        dragSelectListener.setEnabled(true);
        dragSelectListener.setListener(position -> onSelectPosition(position));

    }

    private void onSelectPosition(int position) {
        Log.d("DragSelectTouchListener", "onSelectPosition: ");
        if (dragEnabled) {
            // Dragging only ever selects; passing over a selected day leaves it selected.
            adapter.setItemSelected(position, true);
        }
    }

    /**
     * 生成日期列表，并在前面补空白项，使第一天对齐到所在星期的列
     */
    public final List<MultiDayTimeEntity> buildDaysWithPadding(long startTimestamp, int count) {
        List<MultiDayTimeEntity> dayList = buildDays(startTimestamp, count);
        // dayOfWeek counts from 1, so a first day with dayOfWeek 4 gets 3 blank entities in front
        // and lands in the fourth column; the list must not be empty, which setupDays ensures
        // through dayCount.
        int empty = dayList.get(0).dayOfWeek - 1;
        if (empty > 0) {
            for (int i = 0; i < empty; i++) {
                dayList.add(0, new MultiDayTimeEntity());
            }
        }
        return dayList;
    }

    /**
     * 从开始时间起生成 count 天的日期列表
     */
    public final List<MultiDayTimeEntity> buildDays(long startTimestamp, int count) {
        List<MultiDayTimeEntity> dayList = new ArrayList<>();
        DayEntityFactory dayEntityFactory = new DayEntityFactory();
        for (int i = 0; i < count; i++) {
            // Entity i comes from DayEntityFactory given the same start and the index i.
            dayList.add(dayEntityFactory.createDay(startTimestamp, i));
        }

        return dayList;
    }

    /**
     * 获取所有日期
     */
    public List<MultiDayTimeEntity> getAllData() {
        List<MultiDayTimeEntity> itemList = adapter.getItems();

        // Null, not an empty list, when there are no items.
        if (itemList == null || itemList.size() == 0) {
            return null;
        }

        // The list is new, but it holds the same entity objects that adapter.getItems returned.
        List<MultiDayTimeEntity> entities = new ArrayList<>();

        for (MultiDayTimeEntity day : itemList) {
            entities.add(day);
        }

        return entities;
    }

    /**
     * 获取选中的数据
     *
     * @return
     */
    public List<MultiDayTimeEntity> getAllSelectData() {
        List<MultiDayTimeEntity> itemList = adapter.getItems();

        if (itemList == null || itemList.size() == 0) {
            return null;
        }

        List<MultiDayTimeEntity> entities = new ArrayList<>();

        for (MultiDayTimeEntity day : itemList) {
            // dayTimestamp > 0 leaves out the blank padding cells, whose timestamp stays zero.
            if (day.isSelect && day.dayTimestamp > 0) {
                entities.add(day);
            }
        }

        return entities;
    }

    /**
     * 根据行和列返回对应日期View的位置，包括左上角的相对坐标、屏幕坐标和宽高
     *
     * @param position 横向几行
     * @param week     纵向第几天
     * @return View的位置，找不到时返回null
     */
    public ViewPosition getCellPosition(int position, int week) {
        if (adapter != null && layoutManager != null && weekLayout != null
                && position > 0 && week > 0) {
            // Row and column are 1-based and padding cells count: row 2, column 3 gives 7 + 2 = 9.
            int targetIndex = (position - 1) * DAYS_PER_WEEK + week - 1;
            if (targetIndex > adapter.getItems().size() - 1) return null;

            View view = layoutManager.findViewByPosition(targetIndex);
            // Also null when the cell is not currently laid out, since findViewByPosition then has
            // no view for it.
            if (view == null)
                return null;

            ViewPosition viewPosition = new ViewPosition();
            viewPosition.width = view.getWidth();
            viewPosition.height = view.getHeight();
            viewPosition.x = view.getLeft();
            // y adds the header's top and height, treating the grid as starting directly below the
            // weekday header.
            viewPosition.y = view.getTop()+weekLayout.getTop()+weekLayout.getHeight();
            int[] location =new int[2];
            view.getLocationOnScreen(location);
            viewPosition.rawX =location[0];
            viewPosition.rawY =location[1];

            return viewPosition;
        }
        return null;
    }

    /**
     * 初始化数据
     *
     * @param startTimestamp 开始日期相对今天偏移的天数
     * @param count          日期数量
     * @param readOnly       是否只读
     * @param weekInfoList   被选中的数据
     */
    public void setupDays(int startTimestamp, int count, boolean readOnly, List<MultiDayTimeEntity> weekInfoList) {
        // Removing the old decoration first keeps repeated calls from stacking dividers.
        if (dividerDecoration != null) {
            recyclerView.removeItemDecoration(dividerDecoration);
        }

        // 设置分割线
        dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_aui_line_13));
        recyclerView.addItemDecoration(dividerDecoration);

        this.readOnly = readOnly;
        // Read-only also turns drag selection off.
        this.dragEnabled = !readOnly;
        this.adapter.setReadOnly(readOnly);

        if (count > 0) {
            this.dayCount = count;
        }

        // startTimestamp is a day count: 2 adds 172,800,000 ms to the current time, and the cast
        // to long comes before the multiply.
        long gapTimeInSelectDate = (long) startTimestamp * 86400000L;
        this.dayList = buildDaysWithPadding(System.currentTimeMillis() + gapTimeInSelectDate, dayCount);
        if (weekInfoList != null && weekInfoList.size() > 0) {
            for (MultiDayTimeEntity day : dayList) {
                for (MultiDayTimeEntity weekInfo : weekInfoList) {
                    // Days match by whole days since the epoch in UTC, so any time within the same
                    // UTC day selects the cell.
                    if (day.dayTimestamp / 86400000L == weekInfo.dayTimestamp / 86400000L) {
                        day.isSelect = true;
                    }
                }
            }
        }
        adapter.setItems(dayList);
    }

    public void setCalendarTimeListener(OnCalendarTimeListener listener) {
        this.calendarTimeListener = listener;
    }

    public void setData(MultiDayTimeEntity data) {
        if (data == null) return;

        List<MultiDayTimeEntity> itemList = adapter.getItems();

        if (itemList == null || itemList.size() == 0)
            return;

        for (int i = 0, len = itemList.size(); i < len; i++) {
            // Replaces only the first entity with an identical dayTimestamp and redraws that one
            // cell; with no match nothing changes.
            if (itemList.get(i).dayTimestamp == data.dayTimestamp) {
                itemList.set(i, data);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 设置所有选择了的天的选中时间
     *
     * @param minuteCount
     */
    public void setTimeForAllSelectedDay(int minuteCount) {
        List<MultiDayTimeEntity> itemList = adapter.getItems();
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isSelect) {
                itemList.get(i).minuteCount = minuteCount;
            }
        }
        // Entities were changed in place, so the whole adapter is told to redraw.
        adapter.notifyDataSetChanged();
    }
}
