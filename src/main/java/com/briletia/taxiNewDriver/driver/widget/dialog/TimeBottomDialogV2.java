/*
 * Bottom-sheet picker with a configurable number of wheel columns, laid out side by side by weight
 * under a title and cancel and confirm buttons. After construction the caller fills each column
 * with setColumnData or setColumnDataWithSelection. The listener hears every wheel move so it can
 * refill other columns. Each column's chosen index lives in selectedIndexes, which only wheel
 * moves update, and confirm hands that array over.
 */
package com.briletia.taxiNewDriver.driver.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.t3.webview.T3BottomSheetDialog;
import com.briletia.lib.view.wheel.adapter.ArrayWheelAdapter;
import com.briletia.lib.view.wheel.hh.WheelView;
import com.briletia.taxiNewDriver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 底部时间选择
 */
public class TimeBottomDialogV2 extends T3BottomSheetDialog {
    private final SelectorListener listener;
    private final WheelConfig config;
    /**
     * One slot per column, all starting at 0; a slot changes only inside onWheelChanged.
     */
    private int[] selectedIndexes;
    /**
     * Wheels in column order, so index i here is column i in every other method.
     */
    private List<WheelView> wheelViews;

    public TimeBottomDialogV2(@NonNull Context context,WheelConfig wheelConfig, SelectorListener listener) {
        super(context);
        setContentView(R.layout.dialog_bottom_select_time_v2);
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        this.config = wheelConfig;
        this.listener = listener;
        selectedIndexes = new int[wheelConfig.getColumnCount()];
        initTitleAndButtons();
        initWheels();
    }

    private void initTitleAndButtons() {
        ((TextView)findViewById(R.id.dialog_title)).setText(config.getTitle());
        findViewById(R.id.dialog_cancle_button).setOnClickListener(this::onCancelClick);
        findViewById(R.id.dialog_confirm_button).setOnClickListener(this::onConfirmClick);
    }

    private void initWheels() {
        LinearLayout container = findViewById(R.id.wheel_container);

        wheelViews = new ArrayList<>();
        for (int i = 0; i < config.getColumnCount(); i ++) {
            WheelView w = new WheelView(getContext());
            // Width 0 plus a weight makes the columns split the row by weight; for example weights
            // {2,1} give the first column two thirds. getWeights() must hold at least
            // getColumnCount() entries or this index fails.
            w.setLayoutParams(new LinearLayout.LayoutParams(
                    0,ViewGroup.LayoutParams.WRAP_CONTENT, config.getWeights()[i]));
            container.addView(w);
            wheelViews.add(w);
            // Copies the loop counter into a final local so each listener reports its own column.
            final int index = i;
            w.addChangingListener((wheel, oldValue, newValue) -> {
                onWheelChanged(index, wheel, oldValue, newValue);
            });
        }
        // Runs after the loop because it styles only the wheels already in wheelViews.
        setForegroundRes(R.drawable.transport_line);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (listener != null) {
            // The listener gets the live selectedIndexes array, not a copy.
            listener.onConfirm(selectedIndexes);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onWheelChanged(int index, WheelView wheel, int oldValue, int newValue) {
        if (listener != null) {
            // The listener runs before the new value is stored, so inside it
            // selectedIndexes[index] still holds the previous choice; the dialog is passed so the
            // listener can refill other columns.
            listener.onWheelChanged(index, newValue, this);
        }
        selectedIndexes[index] = newValue;
    }

    public void setColumnData(int column, List<String> data) {
        WheelView w = wheelViews.get(column);
        // A current position at or past the new last index moves to that last index, or to 0 for
        // empty data; for example position 5 with 3 items becomes 2. This runs before the new
        // adapter is set.
        if (w.getCurrentItem() >= data.size() - 1) {
            w.setCurrentItem(Math.max(data.size() - 1, 0));
        }
        w.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), data.toArray(new String[data.size()])));
    }

    public void setColumnDataWithSelection(int column, List<String> data, int defSelect) {
        WheelView w = wheelViews.get(column);
        // The adapter is set first so defSelect indexes into the new data.
        w.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), data.toArray(new String[data.size()])));
        w.setCurrentItem(defSelect);
    }

    public void setForegroundRes(@DrawableRes int res) {
        for (WheelView v : wheelViews) {
            v.setWheelForeground(res);
        }
    }

    @Override
    public boolean isNeedSetStatusBar() {
        return false;
    }

    public interface SelectorListener  {
        void onConfirm(int[] selection);
        void onWheelChanged(int column, int newValue, TimeBottomDialogV2 dialog);
        void onCancel();
    }

    /**
     * Declares column setters with the same parameters as setColumnData and
     * setColumnDataWithSelection.
     */
    public interface ISelectorDialog {
        void setData(int column, List<String> data);
        void setDataWithSelection(int column, List<String> data, int defSelect);
    }

    /**
     * Column count and title fixed at build time plus a weight array; only Builder can create one,
     * since the constructor is private.
     */
    public static class WheelConfig {
        /**
         * 顶部标题
         */
        private final String title;
        /**
         * 选择器的数量
         */
        private final int columnCount;

        /**
         * 各个选择器权重比
         */
        private int[] weights;

        public int getColumnCount() {
            return columnCount;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the stored array itself, so a caller's changes reach later layout.
         */
        public int[] getWeights() {
            return weights;
        }

        private WheelConfig(int mColumn, String mTitle, int[] mWeights) {
            this.columnCount = mColumn;
            this.title = mTitle;
            this.weights = mWeights;
        }

        public static class Builder {
            private int columns;
            private int[] weights;
            private String title;

            public Builder(int columnCount, String mtitle) {
                this.columns = columnCount;
                this.title = mtitle;
            }

            /**
             * Keeps the given array as is and build uses it unchanged, so its length must cover
             * the column count.
             */
            public Builder setWeights(int[] mWeights) {
                this.weights = mWeights;
                if (this.weights.length != columns) {
                    new Error("weights 长度必须是 columns");
                }
                return this;
            }

            public WheelConfig build() {
                // Without weights every column gets 1, so three columns get {1,1,1} and equal
                // widths.
                if (weights == null) {
                    weights = new int[columns];
                    for (int i = 0; i < weights.length; i++) {
                        weights[i] = 1;
                    }
                }
                return new WheelConfig(columns, title, weights);
            }
        }
    }
}
