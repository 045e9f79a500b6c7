package ui

import android.view.View

/**
 * View提供者接口
 */
interface ViewProvider {
    /**
     * @return 提供的视图，可能为空
     */
    fun getView(): View?
}
