/*
 * Shared click handler that opens the common web route with an upgrade notice title and a fixed
 * link, ignoring flagged fast taps.
 */
package com.briletia.lib.common.dialog

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.t3.common.utils.isFastDoubleClick

internal object UpdateNoticeClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.isFastDoubleClick()) return
        ARouter.getInstance().build("/web/common")
            .withString("common_key_title","升级须知")
            .withString("common_key_url", "https://s.example/1ENwJnXiV")
            .navigation()
    }
}
