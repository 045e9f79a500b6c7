/*
 * Coordinates swipeable item menus by handling every touch event in dispatchTouchEvent before
 * passing it on to RecyclerView. On the first finger down, it closes the open menus of rows other
 * than the one touched. It also marks the gesture so that the final up is sent as a cancel unless
 * a tracked finger moves past the touch slop. Down positions are kept per pointer id in two
 * arrays, with a bitmask of active ids; recordDown fills them, and pointer up and up/cancel clear
 * them. During moves, a pointer that travels mostly horizontally past the slop over a
 * swipe-enabled row claims the swipe, and moves from other pointers are then sent as cancels.
 */
package com.briletia.lib.view.swipe

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 可侧滑Item的RecyclerView
 */
class SwipeMenuRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Set on down when another row's menu is closed, so the matching up reaches children as
     * ACTION_CANCEL. It is cleared once any tracked pointer moves beyond the touch slop.
     */
    private var cancelPending = false
    /**
     * Bitmask where bit n is set while pointer id n has a recorded down position.
     */
    private var activePointers = 0

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Indexed directly by pointer id and grown by ensureCapacity; both arrays start with a single
     * slot for id 0.
     */
    private var downX = FloatArray(1)
    private var downY = FloatArray(1)
    /**
     * A value of -1 means no pointer has claimed a horizontal swipe yet; it is reset on every new
     * gesture.
     */
    private var swipingPointerId = -1
    private val hitRect = Rect()

    // 清空所有手指下的位置
    private fun resetPointers() {
        if (downX.isEmpty()) return
        downX.fill(0f)
        downY.fill(0f)
        activePointers = 0
    }

    private fun removePointer(pointerId: Int) {
        if (downX.isEmpty() || !isPointerActive(pointerId)) return
        downX[pointerId] = 0f
        downY[pointerId] = 0f
        // For example, mask 0b101 with pointer 2 lifted is ANDed with ~0b100, leaving 0b001.
        activePointers = activePointers and (1 shl pointerId).inv()
    }

    fun closeAllMenus() {
        for (itemView in findOnScreenViews()) {
            findSwipeLayout(itemView)?.close(true)
        }
    }

    /**
     * Each handler dispatches to super, except handlePointerDown when it swallows the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> handleDown(ev)
            MotionEvent.ACTION_MOVE -> handleMove(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleUp(ev)
            MotionEvent.ACTION_POINTER_UP -> handlePointerUp(ev)
            MotionEvent.ACTION_POINTER_DOWN -> handlePointerDown(ev)
            else -> super.dispatchTouchEvent(ev)
        }
    }

    private fun handleDown(ev: MotionEvent): Boolean {
        swipingPointerId = -1

        val pointerId = ev.getPointerId(0)
        recordDown(ev.x, ev.y, pointerId)
        // The row under the first finger keeps its menu; every other row with a SwipeLayout is
        // closed.
        val onMenuItemView = findChildUnder(ev.x.toInt(), ev.y.toInt())
        for (itemView in findOnScreenViews()) {
            if (itemView != onMenuItemView) {
                findSwipeLayout(itemView)?.close(true)
                cancelPending = true
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    private fun handleMove(ev: MotionEvent): Boolean {
        if (downX.isEmpty()) {
            return super.dispatchTouchEvent(ev)
        }
        val pointerCount = ev.pointerCount
        for (actionIndex in 0 until pointerCount) {
            val pointerId = ev.getPointerId(actionIndex)
            if (hasPointerDown(pointerId)) {
                val x = ev.getX(actionIndex)
                val y = ev.getY(actionIndex)
                val deltaX = x - downX[pointerId]
                val deltaY = y - downY[pointerId]
                // Squared distances avoid a square root. With a slop of 8 the threshold is 64, so
                // a move of (6, 6) gives 72 and counts as movement.
                if (deltaX * deltaX + deltaY * deltaY > touchSlop * touchSlop) {
                    cancelPending = false
                }

                if (swipingPointerId == -1) {
                    val onMenuItemView = findChildUnder(x.toInt(), y.toInt())
                    val swipeLayout = findSwipeLayout(onMenuItemView)
                    if (swipeLayout?.swipeEnable == true) {
                        // Horizontal movement must both exceed the slop and dominate: with slop 8,
                        // deltaX -20 and deltaY 5 claim the swipe.
                        if (abs(deltaX) > touchSlop && abs(deltaX) > abs(deltaY)) {
                            swipingPointerId = pointerId
                        }
                    }
                } else if (swipingPointerId != pointerId) {
                    // Rewriting the action turns this whole move event into a cancel for the
                    // children and RecyclerView.
                    ev.action = MotionEvent.ACTION_CANCEL
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun handlePointerDown(ev: MotionEvent): Boolean {
        recordDown(
            ev.getX(ev.actionIndex),
            ev.getY(ev.actionIndex),
            ev.getPointerId(ev.actionIndex)
        )
        // While any row has onScreen above zero, the extra finger's down is not dispatched, but
        // its position is still recorded for later moves.
        if (findOnScreenViews().isNotEmpty()) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun handlePointerUp(ev: MotionEvent): Boolean {
        removePointer(ev.getPointerId(ev.actionIndex))
        return super.dispatchTouchEvent(ev)
    }

    private fun handleUp(ev: MotionEvent): Boolean {
        // The gesture has ended, so all pointer positions and the active mask are cleared.
        resetPointers()
        if (cancelPending) {
            ev.action = MotionEvent.ACTION_CANCEL
            cancelPending = false
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun findOnScreenViews(): List<View> {
        val views = mutableListOf<View>()

        val childCount = childCount
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            val swipeLayout = findSwipeLayout(childView)
            if (swipeLayout != null && swipeLayout.onScreen > 0) {
                views.add(childView)
            }
        }
        return views
    }

    /**
     * Only the first child is followed at each level, so a SwipeLayout placed in any other child
     * is not found.
     */
    private fun findSwipeLayout(view: View?): SwipeLayout? {
        if (view is SwipeLayout) {
            return view
        }
        if (view is ViewGroup) {
            if (view.childCount > 0) {
                return findSwipeLayout(view.getChildAt(0))
            }
        }
        return null
    }

    /**
     * Returns the first visible child, in index order, whose hit rect in this view's coordinates
     * contains the point.
     */
    private fun findChildUnder(x: Int, y: Int): View? {
        val childCount = childCount
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            if (view.visibility == View.VISIBLE) {
                view.getHitRect(hitRect)
                if (hitRect.contains(x, y)) {
                    return view
                }
            }
        }

        return null
    }

    private fun ensureCapacity(pointerId: Int) {
        // Grows to exactly pointerId + 1 while keeping old values; for example, size 1 with id 3
        // becomes size 4 with slot 0 preserved.
        if (downX.size <= pointerId) {
            val newDownX = FloatArray(pointerId + 1)
            val newDownY = FloatArray(pointerId + 1)
            downX = downX.copyInto(newDownX)
            downY = downY.copyInto(newDownY)
        }
    }

    private fun isPointerActive(pointerId: Int): Boolean {
        return activePointers and (1 shl pointerId) != 0
    }

    private fun hasPointerDown(pointerId: Int): Boolean {
        // Moves for a pointer without a recorded down are logged and skipped.
        if (!isPointerActive(pointerId)) {
            Log.e(
                "SwipeMenuRecyclerView",
                "Ignoring pointerId=$pointerId because ACTION_DOWN was not received for this pointer before ACTION_MOVE. It likely happened because " +
                        " SwipeMenuRecyclerView did not receive all the events in the event stream."
            )
            return false
        }
        return true
    }

    private fun recordDown(x: Float, y: Float, pointerId: Int) {
        ensureCapacity(pointerId)
        downX[pointerId] = x
        downY[pointerId] = y
        activePointers = activePointers or (1 shl pointerId)
    }
}
