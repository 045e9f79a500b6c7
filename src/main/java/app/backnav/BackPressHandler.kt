package app.backnav

import com.melberen.common.utils.NetworkStateListener

/**
 * 子类实现该接口
 *
 */
interface BackPressHandler : NetworkStateListener {
	/**
	 * 返回true表示自己已经处理过onBackPressed()事件，所以不能再往上继续调用
	 */
	fun onBackPressedImpl(): Boolean
}
