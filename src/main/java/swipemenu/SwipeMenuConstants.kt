/*
 * Module-internal holder for one compile-time constant, a view name string.
 */
package swipemenu

/**
 * 侧滑菜单常量。
 */
internal class SwipeMenuConstants {

    companion object {

        /**
         * 视图名称。
         */
        const val VIEW_NAME = "SwipeMenuRecyclerView"
    }
}
