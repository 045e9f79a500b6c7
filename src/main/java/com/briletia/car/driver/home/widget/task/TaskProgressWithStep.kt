/*
 * Shows a driver task's staged progress as a StepProgressView track with step labels, plus an
 * AnglePopView bubble placed over the current position. showTaskProgress adds a zero start entry
 * to the rules and, for tasks without a top limit, an open-ended end entry. It then picks a window
 * of at most four entries around the current stage and builds evenly spaced StepItems through
 * createStepArray and getStepColor. Next it sets the track's fraction and fills the bubble text.
 * onLayout slides the bubble to that fraction, so progress must be set before layout.
 */
package com.briletia.car.driver.home.widget.task

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.MarginLayoutParamsCompat

import app.common.DensityUtils
import app.common.Logger2
import app.common.ResUtils
import com.melberen.common.utils.logMessage
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.task.DriverTaskEntity
import com.briletia.car.driver.home.entity.task.TaskProgressEntity
import com.briletia.car.driver.home.entity.task.TaskRulesEntity
import com.briletia.car.driver.home.widget.task.StepProgressView.StepItem

class TaskProgressWithStep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var inactiveColor: Int = ResUtils.getColorCompat(R.color.color_A5A7AD)
    var activeColor: Int = ResUtils.getColorCompat(R.color.color_4A4E5B)
    var progressView: StepProgressView? = null
    var popView: AnglePopView? = null

    /**
     * In the layout editor nothing is inflated, and both children stay null.
     */
    init {
        if (!isInEditMode) {
            orientation = VERTICAL
            View.inflate(context, R.layout.view_task_progrss_with_step, this)
            progressView = findViewById(R.id.progress)
            popView = findViewById(R.id.pop_view)
            setPadding(0, 0, 0, DensityUtils.dp(context, 12))
        }
    }

    /**
     * With no sufContent the bubble shows preContent alone. Otherwise it shows preContent, a comma
     * and sufContent, with rewardValue enlarged, bold and coloured inside the suffix. Either way,
     * the first occurrence of indicatorsValue as text is then enlarged, bolded and coloured. A
     * null preContent leaves the bubble's earlier text.
     */
    private fun setProgressInfo(taskProgressInfo: TaskProgressEntity?) {
        val frontColor = ForegroundColorSpan(
            ResUtils.getColorCompat(R.color.color_ff8533)
        )
        val indicatorsValueColor = ForegroundColorSpan(
            ResUtils.getColorCompat(R.color.color_ff8533)
        )
        if ((taskProgressInfo?.preContent) != null) {
            val span = if ((taskProgressInfo?.sufContent)
                    .isNullOrEmpty()
            ) {
                val preStr = taskProgressInfo?.preContent
                val span = SpannableString(preStr)
                val indicatorsValue = taskProgressInfo?.indicatorsValue.toString()
                // Only the first match is styled; a value absent from the text leaves it plain.
                val start = preStr?.indexOf(indicatorsValue)!!
                if (start > -1) {
                    val end = start + indicatorsValue.length
                    span.setSpan(
                        AbsoluteSizeSpan(24, true),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    span.setSpan(
                        frontColor,
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                span
            } else {
                val preStr = taskProgressInfo?.preContent
                // Example: "Done 3 orders" and "earn 50" give "Done 3 orders,earn 50". rewardValue
                // "50" is at 5 in the suffix, so its full-text range is 13 + 5 + 1 = 19 up to 21,
                // where the +1 skips the comma.
                val content =
                    "${taskProgressInfo?.preContent},${taskProgressInfo?.sufContent}"
                val span = SpannableString(content)
                val rewardValue = taskProgressInfo?.rewardValue
                // 补贴金额
                if (rewardValue != null) {
                    val start = taskProgressInfo?.sufContent?.indexOf(rewardValue) ?: -1
                    if (start > -1) {
                        span.setSpan(
                            AbsoluteSizeSpan(24, true),
                            (preStr?.length!!) + start + 1,
                            rewardValue.length + start + preStr.length + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        span.setSpan(
                            StyleSpan(Typeface.BOLD),
                            (preStr.length) + start + 1,
                            rewardValue.length + start + preStr.length + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        span.setSpan(
                            frontColor,
                            (preStr.length) + start + 1,
                            start + rewardValue.length + preStr.length + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                span
            }

            // 完成度
            if (taskProgressInfo != null) {
                // This search covers the whole text, so in the joined case the first match may
                // fall in either part.
                val indicatorsValue = taskProgressInfo.indicatorsValue
                span?.let {
                    val value = it.indexOf(indicatorsValue.toString())
                    if (value > -1) {
                        span.setSpan(
                            AbsoluteSizeSpan(24, true),
                            value,
                            value + indicatorsValue.toString().length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        span.setSpan(
                            StyleSpan(Typeface.BOLD),
                            value,
                            value + indicatorsValue.toString().length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        it.setSpan(
                            indicatorsValueColor,
                            value,
                            value + indicatorsValue.toString().length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            popView?.text = span
        }
    }

    /**
     * 补全转换列表 0，最大值
     * */
    fun convertStepList(
        taskRulesInfo: List<TaskRulesEntity>?,
        isLimit: Boolean
    ): List<TaskRulesEntity> {
        // Puts a 0f entry in front and, unless isLimit, a Float.MAX_VALUE entry at the end. Three
        // rules give five entries, or four when limited; null rules give only the zero entry.
        val rulesList = mutableListOf<TaskRulesEntity>()
        rulesList.add(
            TaskRulesEntity(
                "", "", null, 0f
            )
        )
        taskRulesInfo?.let {
            rulesList.addAll(it)
            if (!isLimit) {
                rulesList.add(
                    TaskRulesEntity(
                        "", "", null,
                        Float.MAX_VALUE
                    )
                )
            }

        }
        return rulesList
    }

    fun createStepArray(
        taskRulesInfo: List<TaskRulesEntity>?,
        startIndex: Int,
        endIndex: Int,
        curIndex: Int
    ): Array<StepItem> {
        if (taskRulesInfo.isNullOrEmpty()) {
            return arrayOf()
        }
        // Lists of more than four entries keep only startIndex to endIndex inclusive, clamped to
        // the list. Shorter lists are shown whole, and startIndex then only feeds the colours.
        return if (taskRulesInfo.size > 4) {
            Logger2.debugTagged(
                TAG,
                "startIndex $startIndex endIndex $endIndex"
            )
            val temp = taskRulesInfo.subList(
                if (startIndex < 0) 0 else startIndex,
                if (endIndex >= taskRulesInfo.size) taskRulesInfo.size else endIndex + 1
            )

            Array(temp.size) {
                // Entries are spaced evenly from 0 to 1, so four entries sit at 0, 1/3, 2/3 and 1.
                val item = StepItem((1f / (temp.size - 1)) * it)
                item.title = temp[it].rulesTitle
                item.subtitle = temp[it].rulesSubTitle
                // Adding startIndex maps the window position back to the full list, so it can be
                // compared with curIndex.
                item.textColor = getStepColor(startIndex, curIndex, it + startIndex)
                // True for the padding entries and for any rule whose value is exactly 0f or
                // Float.MAX_VALUE.
                item.visible = (
                    temp[it].rulesTitleValue == 0f || temp[it].rulesTitleValue == Float.MAX_VALUE
                )
                item
            }
        } else {
            Array(taskRulesInfo.size) {
                val item = StepItem((1f / (taskRulesInfo.size - 1)) * it)
                item.title = taskRulesInfo[it].rulesTitle
                item.subtitle = taskRulesInfo[it].rulesSubTitle
                item.textColor = getStepColor(startIndex, curIndex, it)
                item.visible = (
                    taskRulesInfo[it].rulesTitleValue == 0f || taskRulesInfo[it].rulesTitleValue == Float.MAX_VALUE
                )
                item
            }
        }
    }

    fun requestChildLayout() {
        popView?.requestLayout()
        progressView?.requestLayout()
    }


    fun bindTask(driverTaskEntity: DriverTaskEntity) {
        showTaskProgress(
            driverTaskEntity.taskProgressInfo,
            driverTaskEntity.taskRulesInfo,
            driverTaskEntity.isTaskTopLimit
        )
    }

    fun showTaskProgress(
        taskProgressInfo: TaskProgressEntity?,
        taskRulesInfo: List<TaskRulesEntity>?,
        isTaskTopLimit: Boolean
    ) {
        // Returns before touching the track or bubble, so they keep what they showed before.
        if (taskRulesInfo.isNullOrEmpty()) {
            logMessage(TAG, "task step count = 0")
            return
        }

        // currentStage indexes the padded list, where 0 is the added zero entry; missing progress
        // counts as stage 0 with value 0.
        val curIndex = taskProgressInfo?.currentStage ?: 0
        val curValue = taskProgressInfo?.indicatorsValue ?: 0

        val step = convertStepList(taskRulesInfo, isTaskTopLimit)
        Logger2.debugTagged(
            TAG,
            "convertStepList size: ${step.size}"
        )

        //当前步骤不能大于 rules 的最大值
        val startIndex = if (curIndex > 0 && step.size > 3) {
            //展示第一个步骤
            if (curIndex < step.size - 1 - 1) {
                // Past stage 0 with more than three entries, the window starts one before the
                // current entry, so stage 2 of seven entries starts at 1.
                curIndex - 1
            } else {
                // Near the end the start is pinned to size - 4 so that four entries stay visible:
                // with seven entries, stages 4 and 5 both start at 3.
                step.size - 1 - 3
            }
        } else {
            0
        }

        // The window ends two after the current entry, capped at the last index, or at 3 for stage
        // 0 with more than three entries. Stage 2 of seven entries ends at 4.
        val endIndex = if (curIndex > 0 || step.size <= 3) {
            if (curIndex + 1 < step.size - 1) {
                curIndex + 2
            } else {
                step.size - 1
            }
        } else {
            3
        }

        val showAways = createStepArray(step, startIndex, endIndex, curIndex)

        Logger2.debugTagged(
            TAG,
            "showStepList size: ${showAways.size} }"
        )
        if (showAways.isNotEmpty()) {
            Logger2.debugTagged(TAG, "${showAways[0].title}  ${showAways[showAways.size - 1].title}")
        }
        progressView?.stepArray = showAways

        // One segment's share of the track: four shown entries give 1/3.
        val preStepProgress = 1f / (showAways.size - 1)
        /**
         * 任务完成度大于最大值，步骤等于 size - 2
         * */
        val curStepProgress = if (curIndex >= step.size - 2
            && !isTaskTopLimit
            && curValue > step[curIndex].rulesTitleValue
        ) {
            // Fill of the current segment. It is a third when the task is open-ended, the stage is
            // at or past the last real rule and the value exceeds it, since the next point is
            // Float.MAX_VALUE. It is zero when the stage is otherwise on the last rule, and else
            // the value's position between this rule and the next.
            1f / 3
        } else if (curIndex >= step.size - 2 && !isTaskTopLimit || curIndex >= step.size - 1) {
            //最大值完成
            0f
        } else {
            (curValue - step[curIndex].rulesTitleValue).toFloat() / (step[curIndex + 1].rulesTitleValue - step[curIndex].rulesTitleValue).toFloat()
        }

        // Example: entries 0, 10, 20, 30, 40, 50 and Float.MAX_VALUE, stage 2, value 25, window
        // from 1. The fill is (25 - 20) / (30 - 20) = 0.5, so progress is 1 × 1/3 + 0.5 × 1/3 =
        // 0.5.
        val curProgress = (curIndex - startIndex) * preStepProgress + curStepProgress * preStepProgress

        Logger2.debugTagged(
            TAG,
            "curProgress:$curProgress preStepProgress:$preStepProgress  curStepProgress:$curStepProgress"
        )
        progressView?.startProgress = preStepProgress
        progressView?.progress = curProgress

        Logger2.debugTagged(TAG, "progressView width:${progressView?.width} this width${width}")

        setProgressInfo(taskProgressInfo)
    }

    /**
     * The current stage's label is active and all others inactive, with one exception. When the
     * window starts at 0 and the stage is 0, index 1, the first real rule, is active and the zero
     * entry stays inactive.
     */
    fun getStepColor(
        startIndex: Int,
        curIndex: Int,
        index: Int
    ) = if (startIndex == 0
        && curIndex == startIndex
        && index == 0
    ) {
        inactiveColor
    } else {

        if (startIndex == 0
            && curIndex == startIndex
            && index == 1
        ) {
            activeColor
        } else {
            if (curIndex == index) {
                activeColor
            } else {
                inactiveColor
            }
        }
    }

    /**
     * Centres the bubble over the track's progress point, shifted by the track's start margin, and
     * clamps it inside this view. Example: a 300px track at progress 0.5, a 100px bubble and a
     * 16px margin give offsetX 150 - 50 + 16 = 116 and anglePos 166.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val pop = popView
        val step = progressView

        if (pop != null && step != null) {
            val offsetWidth = step.measuredWidth * step.progress
            var offsetX = offsetWidth - pop.measuredWidth / 2f
            val layoutParams = step.layoutParams
            val marginStart: Int = if (layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(layoutParams)
            } else {
                0
            }
            offsetX += marginStart
            // This is taken before clamping, so anglePos keeps the progress point even when the
            // bubble is pushed back inside the edges.
            pop.anglePos = offsetX + pop.measuredWidth / 2
            // keep the pop view inside this view's bounds
            pop.x = if (offsetX <= 0f) {
                0f
            } else if (offsetX + pop.measuredWidth > this.measuredWidth) {
                (this.width - pop.measuredWidth).toFloat()
            } else {
                offsetX
            }
            Logger2.debugTagged(
                TAG,
                "progressView width:${progressView?.getMeasuredWidth()} this width${getMeasuredWidth()}  pop width:${pop.measuredWidth} pop x = ${pop.x} pop anglePos ${pop.anglePos} offsetX:${offsetX}"
            )
        }
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * Height is the track's top margin plus both children's measured heights plus vertical
     * padding, which includes the 12dp set in init.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        Logger2.debugTagged(
            TAG,
            " popheight=${popView?.measuredHeight} progressHeight=${progressView?.measuredHeight} height=${measuredHeight}"
        )
        val p = progressView?.layoutParams as ViewGroup.MarginLayoutParams
        var lp = (p.topMargin + (progressView?.measuredHeight ?: 0) +
                (popView?.measuredHeight ?: 0))
        lp += paddingBottom + paddingTop
        setMeasuredDimension(widthMeasureSpec, lp)
    }

    companion object {
        val TAG = TaskProgressWithStep::class.java.simpleName

    }
}
