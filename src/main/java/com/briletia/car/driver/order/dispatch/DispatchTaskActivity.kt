package com.briletia.car.driver.order.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.dispatch2.DispatchTaskFragment
import com.briletia.lib.base.BaseDaggerV1Activity
import com.briletia.lib.data.entity.DispatchTaskEntity
import order.binding.ActivityDispatchTaskBinding

/**
 * Page of one dispatch task: DispatchTaskFragment navigates the driver to the task's area.
 */
class DispatchTaskActivity : BaseDaggerV1Activity() {

    companion object {
        const val KEY_TASK = "normal_order_data"

        @JvmStatic
        fun start(context: Context, entity: DispatchTaskEntity) {
            val intent = Intent(context, DispatchTaskActivity::class.java)
            intent.putExtra(KEY_TASK, entity)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDispatchTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val entity = intent.getSerializableExtra(KEY_TASK) as? DispatchTaskEntity
        if (entity == null) {
            finish()
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(binding.rootAlias.id, DispatchTaskFragment.newInstance(entity))
            .commit()
    }
}
