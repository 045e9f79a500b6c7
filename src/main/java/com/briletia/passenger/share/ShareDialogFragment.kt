/*
 * Shows a full-screen, non-cancelable share sheet. showWithTypes fills the platform list, and
 * onCreateView lays it out in a four-column grid under an optional poster view supplied by the
 * caller. A platform tap goes to clickHandler unless the progress bar is showing; showLoading
 * turns the bar on and hides the poster and bottom bar. shareRequested is set on show and cleared
 * only in onDestroy, so an instance cannot be shown again until it is destroyed. Views are reached
 * through the nullable binding, which exists only between onCreateView and onDestroyView.
 */
package com.briletia.passenger.share

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.t3.common.utils.isFastDoubleClick
import com.briletia.passenger.share.adapter.ShareDialogAdapter
import com.briletia.passenger.share.callback.ShareClickEventHandler
import com.briletia.passenger.share.databinding.ShareDialogFragmentBinding
import com.briletia.passenger.share.platform.ShareMediaType

/**
 * desc: 分享的入口Fragment
 */
class ShareDialogFragment : DialogFragment(), ShareDialogAdapter.ItemClickListener {
    var clickHandler: ShareClickEventHandler? = null
    private var shareRequested = false
    /**
     * It is added to rlPoster only in initView, so it must be set before the view is created.
     * Detaching it from any old parent first keeps addView from throwing.
     */
    var customView: View? = null
        set(value) {
            /*AddChildView前务必需要清理*/
            if (value != null) {
                (value.parent as? ViewGroup)?.removeView(value)
            }
            field = value
        }
    /**
     * The adapter keeps this same list instance, so it must be filled before onCreateView runs.
     */
    private val platforms: MutableList<ShareMediaType> = mutableListOf()
    private var binding: ShareDialogFragmentBinding? = null
    private fun initView() {
        customView?.let { binding?.rlPoster?.addView(it) }
        binding?.tvCancel?.setOnClickListener {
            // Quick repeated taps are dropped so that onCancel fires only once.
            if (it.isFastDoubleClick()) {
                return@setOnClickListener
            }
            dismiss()
            clickHandler?.onCancel()
        }
        binding?.rvShare?.let {
            val gridlayoutManager = GridLayoutManager(context, 4)
            val dialogAdapter = ShareDialogAdapter(platforms, this)
            it.layoutManager = gridlayoutManager
            it.adapter = dialogAdapter
        }
    }

    /**
     * A null or empty list returns without showing and leaves shareRequested false, so a later
     * call can still show the dialog.
     */
    fun showWithTypes(manager: FragmentManager, tag: String?, mediaTypes: List<ShareMediaType>?) {
        if (shareRequested) {
            return
        }
        if (!mediaTypes.isNullOrEmpty()) {
            shareRequested = true
            platforms.clear()
            mediaTypes.forEach {
                platforms.add(it)
            }
        } else {
            return
        }
        super.show(manager, tag)
    }

    fun showLoading() {
        binding?.rlPoster?.visibility = View.GONE
        binding?.llBottom?.visibility = View.GONE
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Neither outside touches nor the back key close the dialog.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            this@ShareDialogFragment.isCancelable = false
        }
        binding = ShareDialogFragmentBinding.inflate(inflater, container, false)
        initView()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        shareRequested = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding calls such as showLoading from a share still in progress do nothing.
        binding = null
    }

    /**
     * Makes the window transparent, undimmed and full-screen, drawn under the system bars and,
     * from Android P, into the display cutout. On KitKat the bars become translucent instead.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(.0f)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.TOP or Gravity.START
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
                navigationBarColor = Color.TRANSPARENT
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        }
        // Removing the decor padding and requesting a stable fullscreen layout lets the content
        // start behind the status bar.
        dialog?.window?.decorView?.run {
            setPadding(0, 0, 0, 0)
            systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun onItemSelected(shareMediaType: ShareMediaType, pos: Int) {
        // Clicks are ignored while an image is loading
        if (binding?.progressBar?.visibility != View.VISIBLE) {
            clickHandler?.onMediaTypeClick(shareMediaType)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ShareDialogFragment()
    }

}
