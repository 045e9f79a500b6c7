/*
 * Shows the grab-order dialog as a data-binding activity. The base class gets the layout from
 * getLayoutId, the BR.viewModel binding variable and the GrabDialogViewModel class. The activity
 * is an EventBus subscriber from onCreate to onDestroy, and initData is empty, so it loads nothing
 * itself.
 */
package com.briletia.car.driver.grab

import android.os.Bundle
import com.briletia.base.mvvm.BaseBindActivity
import com.briletia.car.driver.orderlib.BR
import com.briletia.car.driver.orderlib.R
import com.briletia.car.driver.orderlib.databinding.ActivityGrabOrderNewBinding
import org.greenrobot.eventbus.EventBus

class NewGrabDialogActivity : BaseBindActivity<ActivityGrabOrderNewBinding, GrabDialogViewModel>(
    BR.viewModel,
    GrabDialogViewModel::class.java
) {

    companion object {
        private const val logTag = "<ORDER>GrabDialogActivity"
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_grab_order_new
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity with the default EventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    override fun initData() {

    }

}
