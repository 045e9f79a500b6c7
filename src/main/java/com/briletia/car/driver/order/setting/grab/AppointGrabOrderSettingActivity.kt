package com.briletia.car.driver.order.setting.grab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.base.mvp.BaseMvpActivity
import com.briletia.car.driver.order.entity.AppointRalriRoConfig
import com.briletia.car.driver.orderlib.R

/**
 * Settings of the automatic grab of reservation orders (/order/appint_grab_order_setting): the
 * on/off switch and the distance range of the server's config. A change of the switch is saved at
 * once.
 */
@Route(path = "/order/appint_grab_order_setting")
class AppointGrabOrderSettingActivity : BaseMvpActivity<AppointGrabOrderSettingPresenter>() {

    companion object {
        const val KEY_SOURCE = "key_source"

        fun start(context: Context?, source: String?) {
            context ?: return
            val intent = Intent(context, AppointGrabOrderSettingActivity::class.java)
            intent.putExtra(KEY_SOURCE, source)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var config: AppointRalriRoConfig? = null
    private lateinit var switchView: CompoundButton
    private lateinit var distanceView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appoint_grab_order_setting)
        findViewById<android.view.View>(R.id.iv_back)?.setOnClickListener { finish() }
        switchView = findViewById<CompoundButton>(R.id.switch_appoint_grab)!!
        distanceView = findViewById<TextView>(R.id.tv_appoint_grab_distance)!!
        presenter.querySetting()
    }

    fun onAppointRalriRoConfigQuerySuccess(data: AppointRalriRoConfig) {
        config = data
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = data.appoinRalriRoOn == 1
        distanceView.text = "${data.minDistance ?: 0.0}-${data.maxDistanceLimit ?: 0.0}km"
        switchView.setOnCheckedChangeListener { _, isChecked ->
            config?.let {
                it.appoinRalriRoOn = if (isChecked) 1 else 0
                presenter.saveSetting(it)
            }
        }
    }
}
