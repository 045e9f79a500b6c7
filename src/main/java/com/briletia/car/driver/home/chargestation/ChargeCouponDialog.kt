/*
 * Shows a centred, non-cancelable dialog that lists charge coupons from an IndexChargeCouponResp.
 * newInstance puts the response into the fragment arguments. initView, run from onViewCreated,
 * reads it back, fills the texts and loads the list. onStart sizes the window. Both buttons report
 * a tracking event, dismiss the dialog and then run onDismissCallback.
 */
package com.briletia.car.driver.home.chargestation

import app.tracking.EventTracker
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.DensityUtils
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.chargestation.entity.IndexChargeCouponResp
import com.briletia.base.BaseDialogFragment
import ui.binding.IndexChargeCouponBinding

class ChargeCouponDialog : BaseDialogFragment() {
    private lateinit var binding: IndexChargeCouponBinding

    private var couponResp: IndexChargeCouponResp? = null

    /**
     * Runs after either button dismisses the dialog; it is a plain field and is not stored in the
     * arguments, so a recreated dialog starts with it null.
     */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Called from onStart, once the dialog window exists. The width is 75% of the display width,
     * truncated (1080 px gives 810 px), and the height keeps the current window attribute.
     */
    override fun onDialogConfigurationChanged() {
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)

        dialog?.setCancelable(false)

        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            //去掉系统默认dialog带的边框
            it.setBackgroundDrawable(ColorDrawable(0))
            //设置遮罩层透明度
            it.setDimAmount(0.7f)
            //设置宽高
            val params = it.attributes
            // 高度自适应，宽
            it.setLayout(((dm.widthPixels * 0.75).toInt()), params.height)
        }
    }

    override fun onStart() {
        super.onStart()
        onDialogConfigurationChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = IndexChargeCouponBinding.inflate(
            layoutInflater, null, false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Only the enter transition is custom. Over 2000 ms the view moves right to an absolute offset
     * of half the screen width plus dp2px(60), shrinks to 30% about its top-left corner and fades
     * to 30%. If screenWidth returns 1080 and dp2px returns 180, the end offset is 720 px.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            val animationSet = AnimationSet(true)
            val tranLocation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.ABSOLUTE,
                DensityUtils.screenWidth(context) / 2.0f + DensityUtils.dp2px(context, 60f),
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.ABSOLUTE,
                0.0f
            )

            // 控制动画的变化脚本：大小
            val scaleAnimation = ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f)

            // 透明度变化
            val alphaAnimation = AlphaAnimation(1.0f, 0.3f)

            animationSet.addAnimation(tranLocation)
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(alphaAnimation)

            animationSet.setDuration(2000)

            animationSet
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    /**
     * Adds the fragment directly instead of using the base show. commitAllowingStateLoss avoids a
     * throw after the host has saved its state, and a destroyed manager is skipped silently.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed) {
            return
        }

        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    fun initView() {
        // The key must match newInstance; with no arguments couponResp stays null and the texts
        // and list are set from null.
        couponResp = arguments?.getParcelable("recommend_charge_coupon_resp")
        binding.tvTitle.text = couponResp?.topTip
        binding.tvCouponSubDesc.text = couponResp?.bottomTip

        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.tvReceiveCoupon.setOnClickListener {
            onConfirmClick(it)
        }

        binding.rvCouponList.layoutManager = LinearLayoutManager(context)
        val adapter = IndexChargeCouponAdapter()
        binding.rvCouponList.adapter = adapter
        // The transparent ShapeDrawable draws nothing; its 12 dp intrinsic height becomes the gap
        // between rows.
        binding.rvCouponList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ShapeDrawable().apply {
                alpha = 0
                intrinsicHeight = DensityUtils.dp2px(context, 12f)
                intrinsicWidth = 0
            })
        })

        // More than two coupons (for example three) fix the list at 194 dp so it scrolls; two or
        // fewer, or a null list, keep the layout height.
        if ((couponResp?.couponInfos?.size ?: 0) > 2) {
            binding.rvCouponList.layoutParams.height = DensityUtils.dp2px(context, 194f)
        }

        adapter.setNewData(couponResp?.couponInfos)
    }

    /**
     * Close and confirm differ only in the tracked type, 2 here and 1 on confirm; a click flagged
     * by isFastClick is ignored.
     */
    fun onCloseClick(it: View) {
        if (it.isFastClick()) return
        EventTracker.event(
            "B_109901400202202", "type", 2
        ).report()
        dismissAllowingStateLoss()
        onDismissCallback?.invoke()
    }

    private fun onConfirmClick(it: View) {
        if (it.isFastClick()) return
        EventTracker.event(
            "B_109901400202202", "type", 1
        ).report()
        dismissAllowingStateLoss()
        onDismissCallback?.invoke()
    }

    companion object{
        /**
         * Storing resp in the arguments lets initView read it again after the fragment is
         * recreated.
         */
        fun newInstance(
            resp: IndexChargeCouponResp
        ): ChargeCouponDialog {
            val args = Bundle()
            args.putParcelable("recommend_charge_coupon_resp", resp)

            val fragment = ChargeCouponDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
