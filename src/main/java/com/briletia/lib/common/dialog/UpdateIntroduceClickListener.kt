/*
 * Shared click handler that opens the common web route with an introduction title and a fixed
 * link, ignoring taps that isFastDoubleClick flags.
 */
package com.briletia.lib.common.dialog

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.t3.common.utils.isFastDoubleClick

internal object UpdateIntroduceClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.isFastDoubleClick()) return
        ARouter.getInstance().build("/web/common")
            .withString("common_key_title","巡网接单介绍")
            .withString("common_key_url", "https://s.example/4AyJbXR3z")
            .navigation()
    }
}
