/*
 * Shows a one-column wheel dialog listing the names of a mixed list of leave, supplement,
 * compensation and garage entities, and reports the chosen position. The constructor builds the
 * WheelDialog and fills it at once, and every wheel move stores the index and rebuilds the column.
 * The callback receives the selected index, boxed as an Integer, rather than an entity, so the
 * caller maps it back to items.
 */
package app.wheel;

import android.content.Context;

import com.t3.adriver.R;
import com.briletia.lib.data.entity.CompensationTypeEntity;
import com.briletia.lib.data.entity.GarageEntity;
import com.briletia.lib.data.entity.LeaveTypeEntity;
import com.briletia.lib.data.entity.SupplementLeaveTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列类型选择器，显示各类条目的名称
 */
public class LeaveTypePicker {
    public Context context;
    /**
     * Typed as a list of anything; refreshItems re-reads it on each call, so changes to its
     * contents show after the next refresh.
     */
    public final List<?> items;

    public List<String> leaveTypeNames;
    public WheelDialog wheelDialog;
    /**
     * Sized 3, but with a single column only index 0 is read or written.
     */
    public int[] selectedIndices = new int[3];
    public LeaveTypeCallback callback;

    public LeaveTypePicker(Context context, List<?> items, LeaveTypeCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        setup();
    }

    public final void refreshItems() {
        leaveTypeNames.clear();


        // Items of any other type are skipped, and wheel positions then no longer match item
        // positions.
        for (Object item : items) {
            if (item instanceof LeaveTypeEntity) {
                leaveTypeNames.add(((LeaveTypeEntity) item).leaveTypeName);
            } else if (item instanceof SupplementLeaveTypeEntity) {
                leaveTypeNames.add(((SupplementLeaveTypeEntity) item).supplementLeaveTypeName);
            } else if (item instanceof CompensationTypeEntity) {
                leaveTypeNames.add(((CompensationTypeEntity) item).getCompensationTypeName());
            } else if (item instanceof CompensationTypeEntity.SecondOutageCategoriesBean) {
                leaveTypeNames.add(((CompensationTypeEntity. SecondOutageCategoriesBean) item).getCompensationTypeName());
            } else if (item instanceof GarageEntity) {
                leaveTypeNames.add(((GarageEntity) item).getGarageName());
            }
        }

        // Reselects the stored index after the adapter is replaced; negative values become 0.
        int value = Math.max(selectedIndices[0], 0);
        wheelDialog.setColumnItemsAndSelect(0, leaveTypeNames, value);
    }


    public final void setup() {
        WheelDialog.WheelData wheelData = (new WheelDialog.WheelData.WheelDataBuilder(1, context.getString(R.string.ask_for_leave_choose_type)))
                .setWeights(new int[]{1})
                .build();

        WheelDialog.WheelListener listener = new WheelDialog.WheelListener() {
            @Override
            public void onWheelChanged(int column, int value, WheelDialog picker) {
                selectedIndices[column] = value;
                refreshItems();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(int[] selectedIndices) {
                if (null != callback) {
                    // The WheelDialog's own selection array arrives here, and its first entry is
                    // autoboxed for the Object parameter.
                    callback.onSelected(selectedIndices[0]);
                }
            }

        };

        // The dialog and the names list must both exist before refreshItems, which uses them.
        wheelDialog = new WheelDialog(context, wheelData, listener);
        for (int i = 0; i < selectedIndices.length; i++) {
            selectedIndices[i] = 0;
        }
        leaveTypeNames = new ArrayList<>();
        refreshItems();
    }

    public void show() {
        wheelDialog.show();
    }


    public interface LeaveTypeCallback {
        //确认选择时回调
        void onSelected(Object entity);
    }
}
