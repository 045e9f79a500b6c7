/*
 * Supplies the two work pages of a ViewPager2: the Flutter offline page at position 0 and
 * WorkOnFragment at position 1. The adapter attaches itself and disables swiping, so pages change
 * only through showDefaultPage and showWorkOnPage. The find methods search the parent fragment's
 * child fragment manager, which holds the adapter's page fragments.
 */
package com.briletia.car.driver.home.old

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.common.Logger2

class WorkPanelAdapter(
    val parentFragment: Fragment,
    private val mWorkPanelContainer: ViewPager2
) : FragmentStateAdapter(parentFragment) {

    private var currentPosition = 0
    private val defaultPosition: Int = 1

    init {
        mWorkPanelContainer.adapter = this
        // Keeps the neighbouring page alive, so with two pages both stay created.
        mWorkPanelContainer.offscreenPageLimit = 1
        mWorkPanelContainer.isUserInputEnabled = false
        showDefaultPage()
    }

    override fun createFragment(position: Int): Fragment {
        // With two items, position % 2 equals the position: 1 gives WorkOnFragment and 0 gives the
        // Flutter page.
        return when (position % 2) {
            defaultPosition -> {
                Logger2.infoTagged(tag, "createFragment WorkOnFragment")
                WorkOnFragment.newInstance()
            }

            else -> {
                Logger2.infoTagged(tag, "createFragment WorkOffFlutterFragment")
                WorkOffFlutterFragment.createInstance(true)
            }
        }
    }

    override fun getItemCount(): Int {
        return 2
    }

    fun findWorkOffFragment(): WorkOffFlutterFragment? {
        // Returns the first match, or null while the page has not been created yet.
        parentFragment.childFragmentManager.fragments.forEach {
            if (it is WorkOffFlutterFragment) {
                return it
            }
        }
        return null
    }

    fun findWorkOnFragment(): WorkOnFragment? {
        parentFragment.childFragmentManager.fragments.forEach {
            if (it is WorkOnFragment) {
                return it
            }
        }
        return null
    }

    fun showDefaultPage() {
        // Passing false switches pages without a smooth scroll.
        mWorkPanelContainer.setCurrentItem(currentPosition, false)
    }

    fun showWorkOnPage() {
        mWorkPanelContainer.setCurrentItem(defaultPosition, false)
    }

    companion object {
        private const val tag = "WorkPanelAdapter"
    }

}
