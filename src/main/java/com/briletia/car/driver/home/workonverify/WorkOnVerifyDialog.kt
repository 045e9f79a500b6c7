/*
 * Runs a pre-work check as a dialog the user cannot cancel. On every resume it fetches the to-do
 * list and keeps only items with isVerify set. If any remain they are shown; if none remain it
 * calls the verification endpoint, which either returns more tasks to show or ends with a
 * successful result. Tapping a row opens a link, a screen, the scanner or a permission request,
 * and the next resume fetches the list again. The dialog is dismissed when the close button is
 * tapped, on errors or on success, and onDismiss hands the shared result field to dismissCallback.
 */
package com.briletia.car.driver.home.workonverify

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import com.briletia.lib.data.entity.WorkOnVerifyEntity
import com.briletia.lib.data.entity.component.WorkOnVerifyToDoEntity
import com.briletia.lib.data.entity.component.WorkOnVerifyToDoEntity.TodoComponentEntity.TodoItemEntity
import com.briletia.lib.network.NetCallback
import com.briletia.lib.scan.ScanType
import com.briletia.lib.utils.permission.PermissionType
import com.briletia.t3_tracking_report.TrackingReporter
import app.tracking.EventTracker
import app.api.BaseApplication
import app.common.DensityUtils
import app.common.DimenUtils
import app.common.Logger2 as Logger
import app.common.RouterUtils
import app.deeplink.OuterLinkRouter
import app.route.RouteNavigator
import app.scan.ScanManager
import permission.PermissionCallback
import permission.PermissionHelper
import ui.binding.DialogWorkOnVerifyBinding

/**
 * 说明：For pre-work verification
 */
class WorkOnVerifyDialog : BaseBindingDialogFragment<DialogWorkOnVerifyBinding>() {
    //region 数据域
    var dismissCallback: ((result: WorkOnVerifyResult?) -> Unit)? = null
    /**
     * Only createBinding reads this, to set the list's starting height. The rows shown come from
     * the fetch results, not from this field.
     */
    var todoList: List<TodoItemEntity>? = null
    /**
     * clearResultAndDismiss sets this to null and dismissWithFaceResult sets a successful value.
     * It stays null if the user closes the dialog before either runs.
     */
    var result: WorkOnVerifyResult? = null
    /**
     * With PUBLICATION, the initializer may run more than once under concurrent first access, but
     * only one value is kept.
     */
    private val mUserRepository by lazy(LazyThreadSafetyMode.PUBLICATION) {
        BaseApplication.getBaseApp().appComponent.userRepository
    }
    private val mAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        WorkOnVerifyAdapter(context).apply {
            setItemClickListener { _, _, item ->
                dealTask(item)
            }
        }
    }
    //endregion

    init {
        // Back presses and outside touches do nothing. The dialog closes only through ivClose or
        // the outcome of a request.
        isCancelable = false
    }

    //region 视图相关的
    override fun getLayoutResId(): Int = R.layout.dialog_work_on_verify

    override fun createBinding(v: View): DialogWorkOnVerifyBinding {
        return DialogWorkOnVerifyBinding.bind(v).apply {
            // The list's height can be capped only when it sits in a ConstraintLayout; with any
            // other parent the params are left unchanged.
            val layoutParams = rvList.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                //设置最大高度
                val maxHeight =
                    DensityUtils.screenHeight(context) - DensityUtils.dp2px(context, 120f)
                // For example, with a 1920px screen where 120dp is 360px, the maximum is 1560px.
                // Four rows of 150px would give a minimum of 600px, and twelve rows would give
                // 1800px, which is capped at 1560px.
                val itemHeight = DimenUtils.getDimension(R.dimen.item_rv_work_on_verify).toInt()
                layoutParams.matchConstraintMaxHeight = maxHeight
                todoList?.run {
                    if (isNotEmpty()) {
                        //设置最小高度，条目有几条自适应
                        layoutParams.matchConstraintMinHeight = (size * itemHeight).coerceAtMost(maxHeight)
                    }
                }
            }
            // The params are assigned back to the view so it picks up the changed limits.
            rvList.layoutParams = layoutParams
        }
    }

    override fun initView() {
        Logger.infoTagged(TAG, "待办弹窗展开")
        EventTracker.trackEvent("B_todo_center_dialog_01")
        binding.apply {
            ivClose.setOnClickListener {
                // isFastClick drops rapid repeat taps on the close button.
                if (!isFastClick(it)) {
                    dismissAllowingStateLoss()
                }
            }
            rvList.run {
                layoutManager = LinearLayoutManager(this@WorkOnVerifyDialog.context, RecyclerView.VERTICAL, false)
                adapter = mAdapter
            }
        }
    }
    //endregion

    //region 手机事件&声明周期
    override fun onResume() {
        super.onResume()
        // Fetching here as well as on first show means that after the user returns from a screen
        // opened by dealTask, items already handled drop out of the list.
        fetchTodoList()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal path, so callers must handle a null result.
        dismissCallback?.invoke(result)
    }
    //endregion

    //region 数据相关的
    private fun fetchTodoList() {
        mUserRepository.workOnVerifyTodo(
            "[${hashCode()}]",
            object : NetCallback<WorkOnVerifyToDoEntity>() {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: WorkOnVerifyToDoEntity?,
                    message: String
                ) {
                    // Only code 200 counts as success. Any other code goes to onError, which
                    // clears the result and closes the dialog.
                    if (code == 200) {
                        val moduleData = data?.todoComponent?.moduleData
                        val todoItems = moduleData?.todoList?.filter {
                            //只保留需要校验的待办项
                            it.isVerify
                        }
                        // The filtered list is written back into the response model, replacing the
                        // unfiltered one.
                        moduleData?.todoList = todoItems
                        // Verification starts only once no isVerify item is left. A null or empty
                        // list both count as none.
                        if (!todoItems.isNullOrEmpty()) {
                            //待办列表不为空
                            TrackingReporter.trackInfoMode(
                                "ONLINE_CHECK",
                                "出车检查，剩余待办项：${moduleData?.titleStr}"
                            )
                            updateTodoList(todoItems)
                        } else {
                            //无待办项，进行出车校验
                            fetchWorkOnVerify()
                        }
                    } else {
                        //请求异常
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    clearResultAndDismiss()
                }
            }
        )
    }

    private fun fetchWorkOnVerify() {
        mUserRepository.workOnVerify(
            "[${hashCode()}]",
            object : NetCallback<WorkOnVerifyEntity>() {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: WorkOnVerifyEntity?,
                    message: String
                ) {
                    Logger.infoTagged(TAG, "--workOnVerify$data")
                    // A 200 response without data is handled like a failed request.
                    if (code == 200 && data != null) {
                        // An empty or missing task list means the check passed.
                        if (data.taskList.isNullOrEmpty()) {//列表为空，直接处理结果
                            dismissWithFaceResult(data)
                        } else {//列表不为空，更新列表
                            TrackingReporter.trackVerboseMode(
                                "ONLINE_CHECK",
                                "出车检查，待办处理完剩余异常项：${data.titleStr}"
                            )
                            val todoList = data.taskList.map { task ->
                                EventTracker.put("ext0", task.title).reportMessage("出车检查，待办处理完剩余异常项")
                                TodoItemEntity(
                                    task
                                )
                            }
                            updateTodoList(todoList)
                        }
                    } else {
                        //请求异常
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    clearResultAndDismiss()
                }
            })
    }

    private fun clearResultAndDismiss() {
        result = null
        dismissAllowingStateLoss()
    }

    /**
     * The log says face verification is needed ("是") exactly when isJumpFaceVerify is false. The
     * result passes the flag through unchanged.
     */
    private fun dismissWithFaceResult(workOnVerifyEntity: WorkOnVerifyEntity) {
        TrackingReporter.trackInfoMode(
            "ONLINE_CHECK",
            "出车检查，异常项处理完成，" +
                    "需要人脸识别：${if (!workOnVerifyEntity.isJumpFaceVerify) "是" else "否"}"
        )
        result = WorkOnVerifyResult(
            verifySuccess = true,
            isJumpFaceVerify = workOnVerifyEntity.isJumpFaceVerify
        )
        dismissAllowingStateLoss()
    }
    //endregion

    //region 私有方法（视图相关的、数据相关的）
    private fun dealTask(item: TodoItemEntity?) {
        TrackingReporter.trackInfoMode(
            "ONLINE_CHECK",
            "出车检查，处理异常项：${item?.title}"
        )
        EventTracker.event("B_109900200102302", "ext0", item?.title).report()
        // The trim removes leading and trailing characters up to and including the space
        // character. Any non-empty link takes priority over businessType.
        val url = item?.link?.trim { it <= ' ' }
        when {
            !url.isNullOrEmpty() -> {
                Logger.infoTagged(TAG, "url....$url")
                OuterLinkRouter.routeUri(Uri.parse(url))
            }
            else -> {
                // Types 8 and 7 open the study list with "2" and "1" respectively.
                when (item?.businessType) {
                    8 -> {
                        RouterUtils.openStudyList(null, "2")
                    }
                    7 -> {
                        RouterUtils.openStudyList(null, "1")
                    }
                    9 -> {
                        ScanManager.startCameraScan(ScanType.TYPE_SCAN_LOGIN) { (success, result) ->
                            Logger.infoTagged(TAG, "scan result: $result")
                            // If the scan fails, nothing happens and the dialog stays as it is.
                            if (success) {
                                val uri = Uri.parse(result)
                                OuterLinkRouter.routeUri(uri)
                            }
                        }
                    }
                    5 -> {
                        RouteNavigator.navigate("healthyCarCheckedPage")
                    }
                    16 -> {
                        ARouter.getInstance().build("/app/hardware_detection").navigation()
                    }
                    -1 -> {
                        // Once location permission is granted, verification runs again directly,
                        // without fetching the to-do list first. If it is refused, the refusal is
                        // only tracked and the dialog stays open.
                        PermissionHelper.newRequest(this.getActivity()).request(
                            PermissionType.LOCATION, object : PermissionCallback {
                                override fun onSuccess() {
                                    fetchWorkOnVerify()
                                }

                                override fun onDenied(permission: PermissionType) {
                                    TrackingReporter.trackAction(
                                        "ONLINE_ACTION",
                                        "点击上线按钮，拒绝定位权限",
                                        "",
                                        "Click_Online_Refuse_Location_Permisson"
                                    )
                                }

                                // Choosing never ask again is handled the same as a plain denial.
                                override fun onNeverAskAgain(type: PermissionType) {
                                    onDenied(type)
                                }

                            }
                        )
                    }
                    -2 -> {
                        // This mirrors the location case but requests audio permission.
                        PermissionHelper.newRequest(this.getActivity()).request(
                            PermissionType.AUDIO, object : PermissionCallback {
                                override fun onSuccess() {
                                    fetchWorkOnVerify()
                                }

                                override fun onDenied(permission: PermissionType) {
                                    TrackingReporter.trackAction(
                                        "ONLINE_ACTION",
                                        "点击上线按钮，拒绝录音权限",
                                        "",
                                        "Click_Online_Refuse_Audio_Permisson"
                                    )
                                }

                                override fun onNeverAskAgain(type: PermissionType) {
                                    onDenied(type)
                                }

                            }
                        )
                    }
                    else -> {
                        // An unknown businessType, or a null item, closes the dialog with a null
                        // result.
                        Logger.errorTagged(TAG, "出车检查异常，点击条目无处理项")
                        clearResultAndDismiss()
                    }
                }
            }
        }
    }

    private fun updateTodoList(todoList: List<TodoItemEntity>?) {
        mAdapter.setData(todoList)
        //根据列表数量自适应高度
        binding.rvList.let { ry ->
            val layoutParams = ry.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // The minimum height set in createBinding is cleared so the list can shrink to fit
                // fewer rows. The params are reassigned only when the value actually changes,
                // which avoids an extra relayout.
                if (layoutParams.matchConstraintMinHeight != 0) {
                    layoutParams.matchConstraintMinHeight = 0
                    ry.layoutParams = layoutParams
                }
            }
        }
    }
    //endregion

    //region 内部类、常量、接口、扩展函数
    companion object {
        const val TAG = "WorkOnVerifyDialog"
    }

    /**
     * dismissWithFaceResult creates this with verifySuccess true and the isJumpFaceVerify flag
     * from the server.
     */
    data class WorkOnVerifyResult(
        val verifySuccess: Boolean,//是否作业前检查通过
        val isJumpFaceVerify: Boolean
    )
    //endregion
}
