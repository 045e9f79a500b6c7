/*
 * Sends a back press to the innermost resumed, unhidden, user-visible fragment, then up its parent
 * chain until an onBackPressedImpl returns true. If none consumes it, the activity's back stack is
 * popped when it has more than one entry; otherwise the activity finishes.
 */
package com.t3.common.framework

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragmentation

class FragmentHelper {
    companion object {
        fun dispatchBackPressedEvent(activity: FragmentActivity) {
            val supportFragmentMgr = activity.supportFragmentManager

            val topFragment = getTopFragment(supportFragmentMgr)
            dispatchBackPressedEvent(activity, topFragment)
        }

        private fun dispatchBackPressedEvent(activity: FragmentActivity, topFragment: ISupportFragment?) {
            if (topFragment == null) {
                if (activity.supportFragmentManager.backStackEntryCount > 1) {
                    try {
                        Fragmentation.hookStateSaved(activity.supportFragmentManager, Runnable {
                            activity.supportFragmentManager.popBackStackImmediate()
                        })
                    } catch (e: Exception) {
                    }
                } else {
                    ActivityCompat.finishAfterTransition(activity)
                }
                return
            }

            if (topFragment.onBackPressedImpl())  {
                return //已被消费掉
            }
            //遍历父fragment是否支持消费
            val parentFragment = (topFragment as Fragment).getParentFragment()
            // A parent that is not an ISupportFragment, or no parent at all, is passed as null,
            // which ends the climb in the pop-or-finish branch.
            dispatchBackPressedEvent(activity, if (parentFragment is ISupportFragment) parentFragment else null)
        }

        fun getTopFragment(fragmentMgr: FragmentManager): ISupportFragment? {
            return getTopFragment(fragmentMgr, null)
        }

        private fun getTopFragment(fragmentMgr: FragmentManager, pre: ISupportFragment?): ISupportFragment? {
            // Scans the manager's fragment list from last to first, so the latest matching
            // fragment wins; the first match recurses into its own child manager with itself as
            // fallback.
            var i = fragmentMgr.fragments.size - 1

            while (i >= 0) {
                val outFragment = fragmentMgr.fragments[i--]
                if (outFragment is ISupportFragment && outFragment.isResumed() && !outFragment.isHidden() && outFragment.getUserVisibleHint()) {
                    return getTopFragment(outFragment.getChildFragmentManager(), outFragment)
                }
            }
            // No qualifying child at this level, so the fragment from the level above is the top,
            // or null at activity level.
            return pre
        }


    }
}
