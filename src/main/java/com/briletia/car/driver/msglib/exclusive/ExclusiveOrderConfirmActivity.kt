/*
 * Hosts the exclusive order confirmation screen. onCreate sets the layout and tints the status
 * bar, then initView looks up the header, container and watermark views and places one
 * ExclusiveOrderConfirmFragment into the container. The watermark ImageView found there is what
 * getWaterMarkerBgView hands to the base class. start builds a plain explicit Intent with no
 * extras; the screen is also reachable through the route path on the annotation.
 */
package com.briletia.car.driver.msglib.exclusive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.car.driver.msglib.R
import com.briletia.lib.base.BaseDaggerV1Activity
import com.briletia.lib.view.HeadView
import ui.StatusBarUtil
import orderconfirm.ExclusiveOrderConfirmFragment

@Route(path = "/message/msg_exclusive_confirm")
class ExclusiveOrderConfirmActivity : BaseDaggerV1Activity() {

    private var headView: HeadView? = null
    private var fragmentContainer: FrameLayout? = null
    private var waterMarkBg: ImageView? = null
    private var confirmFragment: ExclusiveOrderConfirmFragment? = null

    /**
     * 返回水印背景图
     */
    override fun getWaterMarkerBgView(): ImageView? {
        // Stays null until initView has run, so callers before that point get no watermark view.
        return waterMarkBg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exclusive_order_confirm)
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.header_view_color))
        initView()
    }

    fun initView() {
        headView = findViewById(R.id.head_view)
        fragmentContainer = findViewById(R.id.fragment_container)
        waterMarkBg = findViewById(R.id.iv_watermark_bg)
        // Clears the header's right-side text so the header shows no right action label.
        headView?.rightTxt = ""
        // fragment 生成和添加
        if (confirmFragment == null) {
            confirmFragment = ExclusiveOrderConfirmFragment.newInstance()
            // The null check means a repeated initView call on the same instance adds no second
            // fragment; the field was assigned on the line above, which is what the !! relies on.
            replaceFragment(R.id.fragment_container, confirmFragment!!)
        }
    }


    companion object {
        /**
         * 启动
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ExclusiveOrderConfirmActivity::class.java)
            context.startActivity(intent)
        }
    }


}
