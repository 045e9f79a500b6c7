/*
 * Shows a bottom sheet with a title, confirm and cancel buttons, and one scrolling wheel per
 * column, laid side by side by weight. The constructor inflates the layout, stores the config and
 * listener, then wires the buttons and builds the wheels. Each wheel change goes to the listener
 * first and is then recorded in selectedIndexes, which confirm passes to the listener. Column
 * items are loaded from outside through setColumnItems or setColumnItemsAndSelect, as the
 * presenter in this package does from its onWheelChanged callback.
 */
package app.dialog3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.FragmentUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.t3.webview.T3BottomSheetDialog;
import com.briletia.lib.view.wheel.hh.WheelView;

import java.util.ArrayList;
import java.util.List;

import com.briletia.lib.view.wheel.adapter.ArrayWheelAdapter;

public class TimeSelectDialog extends T3BottomSheetDialog {

    /**
     * Column count, title and one layout weight per column; setupWheels reads weights[i] for each
     * column, so the array needs at least columnCount entries.
     */
    public static class ColumnConfig {
        public final int columnCount;
        public final String title;
        public int[] weights;

        public ColumnConfig(int columnCount, String title, int[] weights) {
            this.columnCount = columnCount;
            this.title = title;
            this.weights = weights;
        }

        public int getColumnCount() {
            return columnCount;
        }

        public String getTitle() {
            return title;
        }

        public int[] getWeights() {
            return weights;
        }

        public static class Builder {
            public int columnCount;
            public String title;
            public int[] weights;

            public Builder(int columnCount, String title) {
                this.columnCount = columnCount;
                this.title = title;
            }

            /**
             * Must be given a non-null array, since its length is read right away.
             */
            public Builder setWeights(int[] weights) {
                this.weights = weights;
                if (this.weights.length != columnCount) {
                    new Error("weights 长度必须是 columns");
                }
                return this;
            }

            public ColumnConfig build() {
                // 未设置权重时每列权重均为 1
                if (weights == null) {
                    weights = new int[columnCount];
                    for (int i = 0; i < weights.length; i++) {
                        weights[i] = 1;
                    }
                }
                // The weights array is handed over as is, not copied, and stays public and mutable
                // afterwards.
                return new ColumnConfig(columnCount, title, weights);
            }
        }
    }

    /**
     * onConfirm receives the dialog's own selectedIndexes array, not a copy. onWheelChanged runs
     * before the dialog records the new index, so selectedIndexes still holds the old value inside
     * it.
     */
    public interface SelectListener {
        void onConfirm(int[] indexes);

        void onCancel();

        void onWheelChanged(int column, int index, TimeSelectDialog dialog);
    }

    public interface ColumnChangeListener {
        void onColumnChanged(int column, List<String> items, int select);
        void onColumnScrolled(int column, List<String> items);
    }

    public final ColumnConfig columns;
    public final SelectListener listener;
    public List<WheelView> wheelViews;
    /**
     * One selected index per column, all 0 at start and written only by onWheelChanged.
     */
    public int[] selectedIndexes;

    public TimeSelectDialog(@NonNull Context context, ColumnConfig columns, SelectListener listener) {
        super(context);
        setContentView(R.layout.dialog_bottom_select_time);
        // Runs after setContentView, which puts the sheet container in the window, and clears that
        // container's background so the layout's own background shows.
        getWindow().findViewById(com.t3.pay.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        this.columns = columns;
        this.listener = listener;
        selectedIndexes = new int[columns.getColumnCount()];
        // Both setup calls read columns and listener, so they must stay after the field
        // assignments.
        setupButtons();
        setupWheels();
    }

    public final void setupButtons() {
        TextView title = findViewById(R.id.dialog_title);
        title.setText(columns.getTitle());

        findViewById(com.t3.pay.R.id.dialog_cancel_button).setOnClickListener(v -> onCancelClick(v));
        findViewById(R.id.dialog_confirm_button).setOnClickListener(v -> onConfirmClick(v));
    }

    public final void setupWheels() {
        LinearLayout wheelContainer = findViewById(R.id.wheel_container);
        wheelViews = new ArrayList<>();

        for (int i = 0; i < columns.getColumnCount(); i++) {
            WheelView wheelView = new WheelView(getContext());
            // Width 0 plus a weight lets the container split its width by weight; with weights {1,
            // 2} the second wheel gets two thirds.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, columns.getWeights()[i]);
            wheelView.setLayoutParams(params);
            wheelContainer.addView(wheelView);
            wheelViews.add(wheelView);

            // A per-iteration copy of i, so each lambda reports its own column.
            int column = i;

            wheelView.addChangingListener((wheel, oldValue, newValue) -> {
                onWheelChanged(column, wheel, oldValue, newValue);
            });
        }
        // Called after the loop because it walks wheelViews, which only now holds every wheel.
        setWheelForeground(R.drawable.transport_line);
    }

    public void setColumnItems(int column, List<String> items) {
        WheelView wheelView = wheelViews.get(column);
        // Clamps the current index when it is at or past the new last index: current 5 with 4
        // items becomes 3, and an empty list gives 0.
        if (wheelView.getCurrentItem() >= items.size() - 1){
            wheelView.setCurrentItem(Math.max(items.size() - 1, 0));
        }

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), items.toArray(new String[items.size()]));
        wheelView.setViewAdapter(adapter);
    }

    /**
     * Swaps in the new items, then moves to select; the caller must pick an index inside the new
     * list.
     */
    public void setColumnItemsAndSelect(int column, List<String> items, int select) {
        WheelView wheelView = wheelViews.get(column);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), items.toArray(new String[items.size()]));
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(select);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        // A tap flagged by isFastClick is still tracked but skips the listener and dismiss.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (listener != null) {
            listener.onConfirm(selectedIndexes);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onWheelChanged(int column, WheelView wheel, int oldValue, int newValue) {
        if (listener != null) {
            listener.onWheelChanged(column, newValue, this);
        }
        selectedIndexes[column] = newValue;
    }

    public void setWheelForeground(int resid) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setWheelForeground(resid);
        }
    }

    @Override
    public void show() {
        // Skips showing when FragmentUtil reports the context dead, since showing a dialog on a
        // finished Android context can throw a window token error.
        if(FragmentUtil.isContextDead(getContext())){
            return;
        }
        super.show();
    }
}
