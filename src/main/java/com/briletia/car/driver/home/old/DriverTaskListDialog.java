/*
 * Shows a dialog that lists driver tasks and opens a web page for the task the driver taps. A
 * caller stores the list with setTasks before the view is built. initView then looks up the views,
 * sets up the RecyclerView and its adapter, wires the close button, and finally shows the stored
 * list or the empty state. Taps travel from DriverTaskAdapter to handleTaskClick, which logs an
 * event and routes to the common web page.
 */
package com.briletia.car.driver.home.old;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.lib.common.dialog.BaseBindingDialogFragment;
import com.briletia.lib.view.SpacingItemDecoration;
import app.common.DensityUtils;
import app.tracking.EventTracker;
import ui.binding.DlgDriverTaskListBinding;
import api.ApiUrls;

import java.util.HashMap;
import java.util.List;

public class DriverTaskListDialog extends BaseBindingDialogFragment<DlgDriverTaskListBinding> {

    public RelativeLayout closeLayout;
    public RecyclerView recyclerView;
    public DriverTaskAdapter taskAdapter;
    public View noDataView;
    public View contentView;
    /**
     * Read only by initData during initView; a list set later appears only if showTasks is called
     * with it.
     */
    public List<DriverTaskEntity> tasks;

    public static DriverTaskListDialog newInstance() {
        DriverTaskListDialog dialog = new DriverTaskListDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dlg_driver_task_list;
    }

    @Override
    public void initView() {
        closeLayout = rootView.findViewById(R.id.rl_close_dialog);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        noDataView = rootView.findViewById(R.id.cl_no_data);
        contentView = rootView.findViewById(R.id.ll_content);
        // initRecyclerView must run before initData, because showTasks hands the list to
        // taskAdapter, which is created there.
        initRecyclerView();
        initListener();
        initData();

    }

    public final void initData() {
        showTasks(tasks);
    }

    public final void initListener() {
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppExtKt.isFastClick(v)) {
                    return;
                }
                dismiss();
            }
        });
    }

    @Override
    public DlgDriverTaskListBinding createBinding(@NonNull View view) {
        return DlgDriverTaskListBinding.bind(view);
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        HashMap<String, Integer> params = new HashMap<>();
        // Passes a value of 12 dp, converted to pixels for this screen, under the
        // bottom_decoration key of the spacing decoration.
        params.put("bottom_decoration", DensityUtils.dpToPx(getContext(), 12.0F));
        recyclerView.addItemDecoration(new SpacingItemDecoration(params));
        taskAdapter = new DriverTaskAdapter(getActivity());
        taskAdapter.setOnTaskClickListener(this::onTaskItemClick);
        recyclerView.setAdapter(taskAdapter);
    }

    public void setTasks(List<DriverTaskEntity> tasks) {
        this.tasks = tasks;
    }

    private void onTaskItemClick(View view, DriverTaskEntity entity) {
        handleTaskClick(entity);
    }

    public final void handleTaskClick(DriverTaskEntity task) {
        // The event is logged before the null check, so a tap is counted even when no entity comes
        // with it.
        EventTracker.INSTANCE.trackEvent("B_109901000000101");
        if (task == null) {
            return;
        }

        // A non-empty detail URL from the entity is opened as it is; otherwise a URL is assembled
        // from the task's identifiers.
        if (!TextUtils.isEmpty(task.getDetailUrl())) {
            ARouter.getInstance()
                    .build("/web/common")
                    .withString("common_key_url", task.getDetailUrl())
                    .navigation();
        } else {
            // The query parameters are joined straight onto ApiUrls.getBaseUrl() with no separator
            // added; for uuid abc, task type 2 and index type 3 the added tail is
            // instanceUuid=abc&taskType=2&indexType=3.
            String url = ApiUrls.getBaseUrl() +
                    "instanceUuid=" + task.getInstanceUuid() +
                    "&taskType=" + task.getTaskType() +
                    "&indexType=" + task.getIndexType();
            // calculationType is appended only when it is non-null, as &calculationType= followed
            // by its value.
            if (task.getCalculationType() != null) {
                url += "&calculationType=" + task.getCalculationType();
            }
            if (!TextUtils.isEmpty(url)) {
                ARouter.getInstance()
                        .build("/web/common")
                        .withString("common_key_url", url)
                        .navigation();
            }
        }

    }


    /**
     * For a null or empty list the RecyclerView is hidden and the no-data view shown, and the
     * adapter keeps whatever it held before; otherwise the list goes to the adapter and the two
     * views swap visibility.
     */
    public void showTasks(List<DriverTaskEntity> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            taskAdapter.setTasks(tasks);
        }
    }
}
