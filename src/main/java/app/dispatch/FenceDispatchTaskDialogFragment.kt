package app.dispatch

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.task.FormatDriverTaskFenceEntity
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import ui.binding.TaskFenceDispatchDialogBinding

/**
 * 围栏触发任务弹窗：shows the first fence task (title, subtitle, fence description); the detail
 * icon opens the task's detail page, and confirm or close dismisses the dialog.
 */
class FenceDispatchTaskDialogFragment : BaseBindingDialogFragment<TaskFenceDispatchDialogBinding>() {

    private var tasks: List<FormatDriverTaskFenceEntity?> = emptyList()

    override fun createBinding(view: View): TaskFenceDispatchDialogBinding {
        return TaskFenceDispatchDialogBinding.bind(view)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_task_fence_dispatch
    }

    override fun initView() {
        val binding = binding ?: return
        val task = tasks.firstOrNull { it != null }
        if (task == null) {
            dismissAllowingStateLoss()
            return
        }
        binding.tvTaskTitle.text = task.title
        binding.tvTaskDistance.text = task.subtitle
        binding.tvDesc.text = task.fenceDescPrefix + task.fenceDesc
        binding.rlCloseDialog.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnConfirm.setOnClickListener { dismissAllowingStateLoss() }
        binding.ivGoDetail.setOnClickListener {
            if (task.detailUrl.isNotEmpty()) {
                ARouter.getInstance()
                    .build("/web/common")
                    .withString("common_key_title", task.taskName)
                    .withString("common_key_url", task.detailUrl)
                    .navigation()
            }
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /** Shows the fence tasks on activity; does nothing without an activity or a task. */
        @JvmStatic
        fun show(activity: FragmentActivity?, tasks: List<FormatDriverTaskFenceEntity?>) {
            if (activity == null || activity.isFinishing || tasks.none { it != null }) return
            val dialog = FenceDispatchTaskDialogFragment()
            dialog.tasks = tasks
            dialog.showFromActivity(activity)
        }
    }
}
