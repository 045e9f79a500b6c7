/*
 * Base DialogFragment that records the shown dialog app-wide and reports lifecycle events to
 * Sensors Data fragment tracking. Each successful show stores this fragment in BaseApp. Before
 * that, it dismisses the previously stored dialog if that one is still on screen. Configuration
 * changes call two empty hooks in a fixed order for subclasses to override.
 */
package com.briletia.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.briletia.lib.base.app.BaseApp

abstract class BaseDialogFragment : DialogFragment() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // onConfigurationUpdated always runs before onDialogConfigurationChanged, so a subclass
        // can refresh resources before it reapplies the window.
        onConfigurationUpdated()
        onDialogConfigurationChanged()
    }

    open fun onConfigurationUpdated() {
        //resource changed,users need refresh texts or images
    }

    /** Applies the dialog's window settings; subclasses call it from onStart. */
    open fun onDialogConfigurationChanged() {
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Tracking runs after super.show has queued the add, so the previously recorded dialog is
        // dismissed while this one is being added.
        trackShown()
    }

    /**
     * Shows the dialog like [show], unless the manager has already saved its state or is
     * destroyed, where a commit would throw.
     */
    fun showSafely(manager: FragmentManager, tag: String?) {
        if (manager.isStateSaved || manager.isDestroyed) return
        super.show(manager, tag)
        // Reached only when the guard passes, so a skipped show leaves the recorded dialog
        // untouched.
        trackShown()
    }

    private fun trackShown() {
        // BaseApp holds the currently recorded dialog fragment in its dialogFragment property.
        val activity = BaseApp.getBaseApp()
        val dialogFragment = activity.dialogFragment
        dialogFragment?.run {
            // Only a dialog still on screen is dismissed, and state loss is allowed so the
            // dismissal does not throw if that dialog's host has already saved state.
            if (dialog != null && dialog!!.isShowing) {
                dismissAllowingStateLoss()
            }
        }

        // Overwrites the record even when the previous entry was no longer showing.
        BaseApp.getBaseApp().dialogFragment = this
    }


    interface LeftClickCallBack {
        fun onLeftClick()
    }

    interface RightClickCallBack {
        fun onRightClick()
    }

    /*start sa hook*/
       @SensorsDataInstrumented
       override fun onHiddenChanged(hidden: Boolean) {
        // Each hook in this block calls super first and then reports the same event to
        // FragmentTrackHelper for this fragment.
        super.onHiddenChanged(hidden)
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackOnHiddenChanged(
            this,
            hidden
        )
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackFragmentPause(
            this
        )
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackFragmentResume(
            this
        )
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.onFragmentViewCreated(
            this,
            view,
            bundle
        )
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackFragmentSetUserVisibleHint(
            this,
            isVisibleToUser
        )
    }
    /*end sa hook*/
}
