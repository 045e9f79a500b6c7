/*
 * Base for bottom sheet dialogs that open fully expanded every time they start. While attached it
 * keeps the host Activity, and it forwards permission results to an optional PermissionHelper.
 * Dismissing and adding the fragment both use commits that tolerate state loss, so neither throws
 * after the host has saved its state.
 */
package com.briletia.base

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.briletia.lib.utils.PermissionHelper

import java.lang.reflect.Field

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    var activity: Activity? = null

    var permissionHelper: PermissionHelper? = null


    /**
     * 全屏显示
     */
    fun setBottomSheetExpanded() {
        // Does nothing until the view exists. The content view's parent is the sheet container
        // whose BottomSheetBehavior controls the expanded state.
        view?.run {
            val parentView = parent as View
            val behavior =
                BottomSheetBehavior.from(parentView)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }


    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is attached to a context that is not an Activity.
        activity = context as Activity
    }

    override fun onDetach() {
        super.onDetach()
        if (activity != null) {
            activity = null
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission requests made through the helper get their results only when the helper has
        // been assigned.
        if (permissionHelper != null) {
            permissionHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a sheet that was dragged partly down opens expanded again when
        // the fragment restarts.
        setBottomSheetExpanded()
    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val dialogFragmentClazz =
                Class.forName("androidx.fragment.app.DialogFragment")
            val dialogFragment = dialogFragmentClazz.getConstructor().newInstance()
            val mDismissedField: Field = dialogFragmentClazz.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField.set(dialogFragment, false)

            val mShownByMeField: Field = dialogFragmentClazz.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField.set(dialogFragment, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Adds the fragment with a commit that allows state loss, so the call does not throw once
        // the manager has saved its state.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
