/*
 * Inflates the network error layout into this vertical LinearLayout and forwards taps on its retry
 * text to the assignable listener, if one is set.
 */
package com.briletia.lib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import com.t3.car.driver.base.lib.R

class NetworkErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    var listener: ClickListener? = null
    val retryText: TextView
        get

    init {
        LayoutInflater.from(context).inflate(R.layout.network_error_view, this)
        orientation = LinearLayout.VERTICAL
        // The non-null assertion makes construction throw if the inflated layout lacks this id.
        retryText = findViewById(R.id.tv_network_retry)!!
        retryText.setOnClickListener { listener?.onClick(it) }
    }

    interface ClickListener {
        fun onClick(v: View?)
    }
}
