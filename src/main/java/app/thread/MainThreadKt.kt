/*
 * Returns true when called on the thread running the main Looper.
 */
package app.thread

import android.os.Looper

/**
 * 判断当前线程是否是主线程
 */
fun isMainThread(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}
