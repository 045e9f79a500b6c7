package com.briletia.base.mvvm.pageloadcontrol

/**
 * Row shown in place of the list when a load fails; its layout gets the retry click listener.
 */
class ErrorView(var errCode: Int?, var errMsg: String?) {
    /** The text the error row shows. */
    val errorTip: String?
        get() = errMsg
}
