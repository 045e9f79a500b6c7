/*
 * Shows data items in a four-column grid and lets the user reorder them by long-press drag, with
 * the LayoutTransition animating each move. bindListener must come first, because addDataView
 * creates each child through the DataListener and tags it with its data. While a drag is over a
 * cell, the dragged child is removed and reinserted at that cell's index. On drop, a partner
 * layout returned by getDragLayout can swap items with this one. Both layouts receive the end of
 * the drag, and they share dragView, touchIndex, lastTouchIndex and resetDelay so that neither is
 * cleared before the other has read it.
 */
package com.t3.widget

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import android.widget.GridLayout
import com.t3.widget.R.id.grid_drag_item_tag

internal class GridDragLayout @JvmOverloads constructor(context: Context,
                                       attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : GridLayout(context, attrs, defStyleAttr) {

    /**
     * createView builds the child for one item. getDragLayout names a partner layout for swaps
     * across layouts, and null turns swapping off.
     */
    interface DataListener<T> {
        fun createView(data: T, position: Int): View
        fun getDragLayout(): GridDragLayout? {
            return null
        }
    }

    /**
     * The child currently dragged out of this layout. It stays null when the drag began in the
     * partner.
     */
    var dragView: View? = null
        private set
    var touchIndex = -1
        private set
    /**
     * The index where dragView last sat. The partner reads it on drop to know where to put the
     * swapped item.
     */
    var lastTouchIndex = -1
        private set
    /**
     * The index under the pointer when the drag started, used to put the child back when the drag
     * leaves this layout without landing in the partner.
     */
    private var pendingIndex = -1

    var resetDelay: Boolean = false

    /**
     * Child bounds taken when the drag starts. Hit tests use this snapshot, so reinserting views
     * during the drag does not move the targets.
     */
    private val rectList = arrayListOf<Rect>()
    private var dragExited: Boolean = false

    private var dataListener: DataListener<*>? = null

    private fun onLongClick(layout: GridDragLayout, view: View): Boolean {
        // The long press is reported as consumed even when dragging is off.
        if (layout.allowDrag) {
            layout.dragView = view
            if (Build.VERSION.SDK_INT > 23) {
                view.startDragAndDrop(null, DragShadowBuilder(view), null, 0)
            } else {
                view.startDrag(null, DragShadowBuilder(view), null, 0)
            }
            // The real child is hidden so only the drag shadow is seen. It is shown again on
            // ACTION_DRAG_ENDED.
            view.visibility = View.INVISIBLE
        }
        return true
    }

    private val longClickListener = OnLongClickListener {
        onLongClick(this, it)
    }

    private var allowDrag: Boolean = false

    private fun onDragEvent(layout: GridDragLayout, view: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                captureChildRects()
                val draggedIndex = indexAt(event)
                pendingIndex = draggedIndex
                lastTouchIndex = draggedIndex
            }
            DragEvent.ACTION_DRAG_ENTERED -> dragExited = false
            DragEvent.ACTION_DRAG_EXITED -> {
                dragExited = true
                touchIndex = -1
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                touchIndex = indexAt(event)
                // For example, with dragView at index 1 and the pointer over cell 3, the view is
                // removed and added back at 3, and the children in between shift left.
                if (touchIndex > -1 && dragView != null && dragView != getChildAt(touchIndex)) {
                    removeView(dragView)
                    lastTouchIndex = touchIndex
                    addView(dragView, lastTouchIndex)
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                val target = layout.dataListener?.getDragLayout()
                // Whichever layout handles the end first marks itself delayed, so its dragView and
                // touchIndex stay readable by the other. The second sees that flag, resets itself,
                // then clears the flag and resets the first.
                layout.resetDelay = target != null && !target.resetDelay
                if (dragView == null) {
                    // 来自外部参照
                    if (touchIndex != -1 && target != null && target.dragView != null) {
                        val targetDrag = getChildAt(touchIndex)
                        val targetLastTouchIndex = target.lastTouchIndex
                        if (targetDrag != null && targetLastTouchIndex != -1) {
                            val targetView = target.dragView!!.getTag(grid_drag_item_tag)
                            val tag = targetDrag.getTag(grid_drag_item_tag)
                            if (targetView != null && tag != null) {
                                removeView(targetDrag)
                                addDataView(targetView, touchIndex)

                                target.removeView(target.dragView)
                                target.addDataView(tag, targetLastTouchIndex)
                            }
                        }
                    }
                } else {
                    // When the pointer left this layout and the partner is not hovered either, the
                    // child goes back to where the drag started.
                    if ((target == null || target.touchIndex == -1) && dragExited) {
                        if (pendingIndex != -1) {
                            removeView(dragView)
                            addView(dragView, pendingIndex)
                            pendingIndex = -1
                        }
                    }
                    dragView!!.visibility = View.VISIBLE
                }
                if (!resetDelay) reset()
                if (target != null && target.resetDelay) {
                    target.resetDelay = false
                    target.reset()
                }
            }
            else -> Unit
        }
        return true
    }

    init {
        // The fixed column count sets the cell order that indexAt maps to child indices.
        columnCount = 4
        val transition = LayoutTransition()
        layoutTransition = transition
    }

    /**
     * Throws only when no listener is bound, since type erasure leaves T unchecked at runtime.
     * Each child keeps its data in the tag, so a swap can rebuild views from it.
     */
    fun <T> addDataView(data: T, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val dataListener = dataListener as? DataListener<T>
                ?: throw RuntimeException("setDataListener before this method")
        val itemView = dataListener.createView(data, position)
        itemView.setTag(grid_drag_item_tag, data)
        itemView.setOnLongClickListener(longClickListener)
        addView(itemView, position)
    }

    /**
     * Returns the first snapshot rect holding the point, or -1 when none does.
     */
    private fun indexAt(event: DragEvent): Int {
        val x = event.x.toInt()
        val y = event.y.toInt()
        for (index in 0 until rectList.size) {
            val rect = rectList[index]
            if (rect.contains(x, y)) {
                return index
            }
        }
        return -1
    }

    private fun captureChildRects() {
        rectList.clear()
        val childCount = this@GridDragLayout.childCount

        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            rectList.add(Rect(childAt.left, childAt.top, childAt.right, childAt.bottom))
        }

    }

    private val dragListener = OnDragListener { view: View, event: DragEvent ->
        onDragEvent(this, view, event)
    }

    fun reset() {
        dragView = null
        touchIndex = -1
        lastTouchIndex = -1
    }

    fun <T> bindListener(listener: DataListener<T>, allowDrag: Boolean = false) {
        this.dataListener = listener
        this.allowDrag = allowDrag
        // Registers or removes the drag listener, so drag events are received only while dragging
        // is allowed.
        setAllowDrag(allowDrag)
    }

    fun setAllowDrag(isAllowDrag: Boolean) {
        allowDrag = isAllowDrag
        if (allowDrag)
            setOnDragListener(dragListener)
        else
            setOnDragListener(null)
    }

    /**
     * An empty list leaves the current children in place. A non-empty one replaces them all.
     */
    fun <T> setData(listData: List<T>) {
        if (listData.isNotEmpty()) {
            removeAllViews()
        }
        listData.forEachIndexed { index, t ->
            addDataView(t, index)
        }
    }
}
