/*
 * Toast and activity-launch helpers for Context. The toast helpers accept a null receiver and then
 * show the message through contextGlobal.
 */
package com.t3.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.t3.common.contextGlobal

/**
 * Toast提示
 * @receiver Context?
 * @param content String
 */
internal fun Context?.showToast(content: String) {
    if (this != null) Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
    else Toast.makeText(contextGlobal, content, Toast.LENGTH_SHORT).show()
}

/**
 * Toast提示
 * @receiver Context?
 * @param content String
 */
internal fun Context?.showToastLong(content: String) {
    if (this != null) Toast.makeText(this, content, Toast.LENGTH_LONG).show()
    else Toast.makeText(contextGlobal, content, Toast.LENGTH_LONG).show()
}

/**
 * Inline with a reified type so that T::class.java is known at the call site. The Intent carries
 * no extras or flags.
 */
internal inline fun <reified T : Activity> Context.startActivity() {
    this.startActivity(Intent(this, T::class.java))
}
