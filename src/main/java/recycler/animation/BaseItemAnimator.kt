package recycler.animation

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * An item animator that animates only additions, through animateAddImpl. Added holders wait until
 * runPendingAnimations; a subclass keeps each one in pendingAdditions while its animation runs,
 * and calls dispatchFinishedWhenDone when it ends. Removals, moves and changes finish at once.
 */
abstract class BaseItemAnimator : SimpleItemAnimator() {

    private val queuedAdditions = ArrayList<RecyclerView.ViewHolder>()

    /** Holders whose add animation is running. */
    val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()

    abstract fun animateAddImpl(holder: RecyclerView.ViewHolder)

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        holder.itemView.alpha = 0f
        queuedAdditions.add(holder)
        return true
    }

    override fun runPendingAnimations() {
        val additions = ArrayList(queuedAdditions)
        queuedAdditions.clear()
        additions.forEach { animateAddImpl(it) }
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        dispatchRemoveFinished(holder)
        return false
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchMoveFinished(holder)
        return false
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder?,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        dispatchChangeFinished(oldHolder, true)
        if (newHolder != null && newHolder !== oldHolder) {
            dispatchChangeFinished(newHolder, false)
        }
        return false
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.animate().cancel()
        if (queuedAdditions.remove(item)) {
            item.itemView.alpha = 1f
            dispatchAddFinished(item)
        }
        dispatchFinishedWhenDone()
    }

    override fun endAnimations() {
        for (holder in ArrayList(queuedAdditions)) {
            endAnimation(holder)
        }
        dispatchFinishedWhenDone()
    }

    override fun isRunning(): Boolean {
        return queuedAdditions.isNotEmpty() || pendingAdditions.isNotEmpty()
    }

    /** Tells the RecyclerView that all animations are done, once none is queued or running. */
    fun dispatchFinishedWhenDone() {
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }
}
