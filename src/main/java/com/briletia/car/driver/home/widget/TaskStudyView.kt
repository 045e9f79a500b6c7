/*
 * A card view for a study task. setData makes the card visible, stores the task, fills four text
 * fields and reports a tracking event for the card being shown. The close icon hides the card and
 * tracks the click. The button opens the task's deep link, hides the card and tracks the click,
 * but only when a task has been set and its deep link is not null. The shorter constructors chain
 * into the three-argument one, which inflates the layout and wires both clicks.
 */
package com.briletia.car.driver.home.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.deeplink.OuterLinkRouter
import app.tracking.EventTracker
import com.briletia.car.driver.home.R
import com.briletia.lib.data.entity.StudyTaskEntity
import ui.binding.OnlineRetentionCardBinding

/**
 * 学习上线任务view
 */
class TaskStudyView : ConstraintLayout {

    /**
     * Assigned in the constructor before any click listener is set, so the handlers can read it.
     */
    private lateinit var binding: OnlineRetentionCardBinding
    var studyTask: StudyTaskEntity? = null


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {

        // Inflating with this view as the root attaches the card's children directly to this
        // ConstraintLayout.
        binding = OnlineRetentionCardBinding.bind(
            View.inflate(getContext(), R.layout.view_online_retention_card, this)
        )
        binding.ivOnlineRetentionClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.tvOnlineRetentionBut.setOnClickListener { v -> onGoStudyClick(v) }
    }

    private fun onCloseClick(view: View) {
        setVisibility(GONE)
        EventTracker.trackClick("上线挽留-关闭学习卡片")
    }

    private fun onGoStudyClick(view: View) {
        // With no task or a null deep link, the tap does nothing: the card stays visible and no
        // event is tracked.
        studyTask?.let { studyTask ->
            //按deeplink跳转
            studyTask.deepLink?.let {
                OuterLinkRouter.routeUri(Uri.parse(it))
                //关闭学习card
                setVisibility(GONE)
                EventTracker.trackClick("上线挽留-去学习")
            }

        }
    }

    /**
     * Can be called again with a new task. It replaces the stored task and shows the card again
     * even after it was closed.
     */
    fun setData(studyTaskEntity: StudyTaskEntity) {
        setVisibility(VISIBLE)
        this@TaskStudyView.studyTask = studyTaskEntity
        binding.tvOnlineRetentionTopDesc.text = studyTaskEntity.topDesc
        binding.tvOnlineRetentionBut.text = studyTaskEntity.buttonText
        binding.tvOnlineRetentionTitle.text = studyTaskEntity.title
        binding.tvOnlineRetentionTip.text = studyTaskEntity.bottomTip
        //埋点信息
        EventTracker.trackDialog("上线挽留-学习卡片")

    }
}
