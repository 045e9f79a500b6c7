/*
 * Builds a bottom-sheet picker with a title, cancel and confirm buttons, and one WheelView per
 * column described by WheelData. Each wheel move is forwarded to WheelListener and then recorded
 * in selectedIndices; confirm hands that array to the listener and dismisses, while cancel only
 * dismisses. Callers refill a column with setColumnItems or setColumnItemsAndSelect.
 */
package app.wheel;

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
import com.briletia.lib.view.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部多列滚轮选择对话框
 */
public class WheelDialog extends T3BottomSheetDialog{
    public List<WheelView> wheelViews;

    /**
     * One entry per column; this same array is passed to onConfirm, so a listener that keeps it
     * sees later changes.
     */
    public int[] selectedIndices;
    public final WheelListener listener;
    public final WheelData data;


    public WheelDialog(@NonNull Context context, WheelData wheelData, WheelListener listener) {
        super(context);
        // The layout must be set before the findViewById calls in setupButtons and setupWheels.
        setContentView(R.layout.dialog_bottom_select_time);
        View bottomSheet = getWindow().findViewById(com.t3.pay.R.id.design_bottom_sheet);
        // Makes the bottom sheet container itself transparent.
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        this.data = wheelData;
        this.listener = listener;
        // data, listener and this array are assigned before the setup calls, which read them.
        this.selectedIndices = new int[wheelData.getColumnCount()];
        setupButtons();
        setupWheels();
    }

    @Override
    public void show() {
        // Showing is skipped when FragmentUtil.isContextDead reports the context dead.
        boolean deadActivity = FragmentUtil.isContextDead(getContext());
        if (deadActivity) {
            return;
        }
        super.show();
    }


    public final void setupButtons() {
        TextView titleTextView = findViewById(R.id.dialog_title);
        titleTextView.setText(data.getTitle());

        View cancelView = findViewById(com.t3.pay.R.id.dialog_cancel_button);
        //此处cancel和dismiss执行一样的
        cancelView.setOnClickListener(this::onCancelClicked);

        View confirmView = findViewById(R.id.dialog_confirm_button);
        confirmView.setOnClickListener(this::onConfirmClicked);
    }

    public final void setupWheels() {
        LinearLayout wheelContainer = findViewById(R.id.wheel_container);
        wheelViews = new ArrayList<>();
        for (int i = 0; i < data.getColumnCount(); i++) {
            WheelView wheelView = new WheelView(getContext());
            // Width 0 with a weight splits the row by weights; weights needs at least columnCount
            // entries or this index fails. Example: weights {1, 2} give the second column two
            // thirds of the width.
            wheelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, data.getWeights()[i]));
            wheelContainer.addView(wheelView);
            wheelViews.add(wheelView);
            // A copy for each pass, since the lambda can only capture an effectively final
            // variable.
            int column = i;
            wheelView.addChangingListener(((wheel, oldValue, newValue) -> onWheelChanged(column, wheel, oldValue, newValue)));
        }
        // Applied after the loop, since it walks the wheels list filled above.
        setWheelForeground(R.drawable.transport_line);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        if(AppExtKt.isFastClick(view)){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Confirm notifies before dismissing; a fast repeat tap is only tracked.
        if (null != listener) {
            listener.onConfirm(selectedIndices);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        if(AppExtKt.isFastClick(view)){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onWheelChanged(int column, WheelView wheel, int oldValue, int newValue) {
        if (null != listener) {
            // The listener runs before the new value is stored, so during the callback
            // selectedIndices still holds the old value for this column.
            listener.onWheelChanged(column, newValue, this);
        }
        selectedIndices[column] = newValue;
    }

    //设置当前列数据
    public void setColumnItems(int column, List<String> newItems) {
        WheelView wv = wheelViews.get(column);
        // Clamps the current position into the new list before the adapter is swapped: at position
        // 5 with 3 new items it moves to 2, and with an empty list to 0.
        if (wv.getCurrentItem() >= newItems.size() - 1) {
            wv.setCurrentItem(Math.max(newItems.size() - 1, 0));
        }
        wv.setViewAdapter(new ArrayWheelAdapter<>(getContext(), newItems.toArray(new String[newItems.size()])));
    }

    //设置当前列数据
    public void setColumnItemsAndSelect(int column, List<String> newItems, int select) {
        WheelView wv = wheelViews.get(column);
        wv.setViewAdapter(new ArrayWheelAdapter<>(getContext(), newItems.toArray(new String[newItems.size()])));
        // No clamping here; the caller must pass an index that is valid for newItems.
        wv.setCurrentItem(select);
    }

    public void setWheelForeground(int drawable) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setWheelForeground(drawable);
        }
    }

    public static class WheelData {
        public final int columnCount;
        public final String title;
        /**
         * Not final and returned directly by getWeights, so changes to the array reach every
         * reader.
         */
        public int[] weights;

        public WheelData(int columnCount, String title, int[] weights) {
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

        public static class WheelDataBuilder {
            public int columnCount;
            public String title;
            public int[] weights;

            public WheelDataBuilder(int columnCount, String title) {
                this.columnCount = columnCount;
                this.title = title;
            }

            public WheelDataBuilder setWeights(int[] weights) {
                this.weights = weights;
                if(weights.length != columnCount){
                    new Error("weights 长度必须是 columns" );
                }
                return this;
            }


            public WheelData build() {
                //给weight默认值
                if (weights == null) {
                    weights = new int[columnCount];
                    for (int i = 0; i < weights.length; i++) {
                        weights[i] = 1;
                    }
                }
                return new WheelData(columnCount, title, weights);
            }

        }
    }

    public interface WheelListener {
        void onWheelChanged(int column, int value, WheelDialog picker);

        void onCancel();

        void onConfirm(int[] selectedIndices);
    }

    public interface WheelItemListener {

        void onItemsChanged(int column, List<String> items);

        void onItemSelected(int column, List<String> items, int index);
    }

}
