/*
 * Routes a back press to the deepest visible BackPressHandler fragment, which may consume it or
 * pass it to its parent fragment, and otherwise falls back to the activity's back stack.
 * findTopBackHandler picks the handler, then handleBackPress walks up through parentFragment until
 * one returns true.
 */
package app.backnav

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class BackPressHelper {
	companion object {

		/**
		 * 手机返回键按下
		 */
		fun onBackPressed(activity: FragmentActivity) {
			val topFragment = BackPressHelper.findTopBackHandler(activity.supportFragmentManager)
			BackPressHelper.handleBackPress(activity, topFragment)
		}

		private fun handleBackPress(activity: FragmentActivity, fragment: BackPressHandler?) {
			if (fragment != null) {
				// 返回true表示自己已经处理过onBackPressed()事件，所以不能再往上继续调用
				if (fragment.onBackPressedImpl()) {
					return
				}
				// 自己没有处理该事件，那就交给父fragment去处理
				val parentFragment = (fragment as Fragment).parentFragment
				// A parent that does not implement BackPressHandler becomes null here, so the
				// press goes to the activity branch below.
				handleBackPress(activity, parentFragment as? BackPressHandler)
			} else {
				// 判断下父元素的fragment个数，如果大于1，就pop栈内的fragment
				val fragmentManager = activity.supportFragmentManager
				// Two entries pop one and keep the activity; with one entry or none, the activity
				// finishes instead.
				if (fragmentManager.backStackEntryCount > 1) {
					try {
						if (!fragmentManager.isStateSaved) {
							fragmentManager.popBackStackImmediate()
						}
					} catch (e: Exception) {
					}
				} else {
					// Fragment个数不大于1，那就结束该Activity
					ActivityCompat.finishAfterTransition(activity)
				}
			}
		}

		/**
		 * 找到操作的栈顶的Fragment
		 *
		 * @return 栈顶可见的BackPressHandler，没有则为null
		 */
		fun findTopBackHandler(fragmentManager: FragmentManager): BackPressHandler? {
			return findResumedHandler(fragmentManager, null)
		}

		private fun findResumedHandler(fragmentManager: FragmentManager, parentFragment: BackPressHandler?): BackPressHandler? {
			val fragments = fragmentManager.fragments
			// Scans from the last-added fragment. The first handler that is resumed, shown and
			// user-visible wins, and its children are searched the same way. So a visible A
			// holding a visible child C yields C; if nothing qualifies, the parent passed in is
			// returned.
			for (index in fragments.size - 1 downTo 0) {
				val fragment = fragments[index]
				// fragment必须实现该接口，才能处理返回事件
				if (fragment is BackPressHandler) {
					// 只处理当前可见的fragment
					val resumedHandler = fragment.isResumed &&
							!fragment.isHidden &&
							fragment.userVisibleHint
					if (resumedHandler) {
						return findResumedHandler(fragment.childFragmentManager, fragment)
					}
				}
			}
			return parentFragment
		}
	}
}
