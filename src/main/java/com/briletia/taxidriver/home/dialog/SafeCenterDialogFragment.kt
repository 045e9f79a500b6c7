/*
 * Presents a bottom-sheet safety panel with buttons to call customer service, contact the police,
 * grant microphone access and close. show creates the fragment with an empty argument bundle and
 * adds it under TAG. onCreateView inflates the layout, and initView looks up the views, creates
 * the permission helper and wires the clicks. onStart sets the dim and a transparent background,
 * and onResume rechecks the microphone permission. Both call buttons ask for CALL_PHONE first and
 * act only through the grant callback.
 */
package com.briletia.taxidriver.home.dialog

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briletia.base.BaseBottomSheetDialogFragment
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.utils.CustomerServiceUtil
import com.briletia.lib.utils.PermissionHelper
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.SystemIntentUtil
import com.briletia.lib.utils.logDebug
import com.briletia.lib.utils.permission.LocationUtil
import com.briletia.taxidriver.home.R

class SafeCenterDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * The view fields are filled by initView, and every use goes through ?., so a view that is not
     * found is simply skipped.
     */
    var rootView: View? = null
    var contactCustomerView: View? = null
    var applyAudioPermissionText: TextView? = null
    var applyAudioPermissionMoreView: View? = null
    var contactPoliceView: View? = null
    var closeView: View? = null

    companion object {
        const val TAG = "SafeCenterNewDialog"
        fun show(activity: FragmentActivity) {
            val fragment = SafeCenterDialogFragment()
            fragment.arguments = Bundle()
            fragment.show(activity.supportFragmentManager, TAG)
        }
    }

    /**
     * Returns a click listener instead of acting directly, so the same request can be attached to
     * both the text and the arrow view; it asks for RECORD_AUDIO with request code 1007 and passes
     * no denial callback.
     */
    private fun applyAudioPermission(): (View) -> Unit {
        return {
            permissionHelper?.requestPermissionsWithCallbacks(arrayOf(Manifest.permission.RECORD_AUDIO),
                { onAudioRecordAllowed().invoke() }, null,
                1007)
        }
    }

    private fun updateAudioPermissionViews() {
        // In the granted state the allowed text is shown, both listeners are removed and the arrow
        // is hidden; otherwise the apply text and the arrow are shown, and both start the request.
        // Running this from onResume lets a permission granted outside the dialog show up on
        // return.
        if (LocationUtil.hasRecordAudioPermission(activity)) {
            applyAudioPermissionText?.text = ResUtils.getString(R.string.safe_center_allowed_audio_permission)
            applyAudioPermissionText?.setOnClickListener(null)
            applyAudioPermissionMoreView?.visibility = View.GONE
            applyAudioPermissionMoreView?.setOnClickListener(null)
        } else {
            applyAudioPermissionText?.text = ResUtils.getString(R.string.safe_center_apply_audio_permission)
            applyAudioPermissionText?.setOnClickListener(applyAudioPermission())
            applyAudioPermissionMoreView?.visibility = View.VISIBLE
            applyAudioPermissionMoreView?.setOnClickListener(applyAudioPermission())
        }
    }

    /**
     * On grant, only the text's listener and compound drawables are cleared; the text and the
     * arrow keep their old state until updateAudioPermissionViews next runs, for example in
     * onResume.
     */
    private fun onAudioRecordAllowed(): () -> Unit {
        return {
            applyAudioPermissionText?.setOnClickListener(null)
            applyAudioPermissionText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Grant leads to the customer service call dialog; no denial callback is passed.
     */
    private fun requestCallPhonePermission() {
        permissionHelper?.requestPermissionsWithCallbacks(
            arrayOf(Manifest.permission.CALL_PHONE),
            { showCallDialog().invoke() }, null,
            1008)
    }

    /**
     * Uses the same CALL_PHONE request and code 1008 as the customer-service path, but the grant
     * action comes from permissionHelper.createAction(5) instead of from this class.
     */
    private fun requestCallPhonePermissionWithDenial() {
        permissionHelper?.requestPermissionsWithCallbacks(
            arrayOf(Manifest.permission.CALL_PHONE),
            permissionHelper?.createAction(5), null,
            1008)
    }

    /**
     * Needs rootView already inflated and the fragment attached, because requireActivity throws
     * otherwise; onCreateView calls it right after inflating.
     */
    private fun initView() {
        permissionHelper = PermissionHelper.getInstance(requireActivity(), null)
        contactCustomerView = rootView?.findViewById(R.id.tv_contact_customer)
        applyAudioPermissionText = rootView?.findViewById(R.id.tv_apply_audio_permission)
        applyAudioPermissionMoreView = rootView?.findViewById(R.id.iv_apply_audio_permission_right_more)
        contactPoliceView = rootView?.findViewById(R.id.ll_contact_police)
        closeView = rootView?.findViewById(R.id.iv_close)
        contactCustomerView?.setOnClickListener {
            requestCallPhonePermission()
        }
        closeView?.setOnClickListener { dismiss() }
        updateAudioPermissionViews()
        contactPoliceView?.setOnClickListener {
            requestCallPhonePermissionWithDenial()
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logDebug(TAG, "onCreateView")
        rootView = inflater.inflate(R.layout.dialog_safe_center_layout, container, false)
        // The dialog already exists when onCreateView runs, so the title bar can be dropped here
        // before the content is attached.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        initView()
        return rootView
    }

    /**
     * The phone number is not known when the dialog is built; it is fetched only after the left
     * button is pressed, and the call is placed from that fetch's callback.
     */
    private fun showCallDialog(): () -> Unit {
        return {
            CounterBaseDialog.Builder(requireActivity())
                .setContent(getString(R.string.call_service))
                .setConfirmText(getString(R.string.call_now))
                .setCancelText(getString(R.string.cancel))
                .setLeftClickCallBack(object : CounterBaseDialog.LeftClickCallBack {
                    override fun onLeftClick() {
                        CustomerServiceUtil.fetchCustomerServicePhone(object : CustomerServiceUtil.CusSerPhoneNumCallback {
                            override fun onPhoneNumber(phoneNum: String) {
                                SystemIntentUtil.callNumber(activity, phoneNum)
                            }
                        })
                    }
                }).build()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback that showCallDialog may have handed to CustomerServiceUtil, once the
        // fragment is gone.
        CustomerServiceUtil.clearCallback()
    }

    override fun onResume() {
        super.onResume()
        logDebug(TAG, "onResume")
        updateAudioPermissionViews()
    }

    override fun onStart() {
        super.onStart()
        logDebug(TAG, "onStart")
        dialog?.window?.setDimAmount(0.7f)
        // Posted so it runs after the view is attached and has a parent; making that parent
        // transparent lets the layout's own background show over the 0.7 dim.
        view?.post { (view?.parent as View?)?.setBackgroundColor(Color.TRANSPARENT) }
    }
}
