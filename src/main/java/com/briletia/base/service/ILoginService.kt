package com.briletia.base.service

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.briletia.lib.data.entity.OnlineDriverEntity
import java.lang.ref.WeakReference

/**
 * Login entry points other modules reach through ARouter (navigation(ILoginService::class.java)).
 */
interface ILoginService : IProvider {
    /** Opens the login page from the launch page. */
    fun gotoLogin(activity: WeakReference<Activity>)

    /** Opens the login page. */
    fun toLogin()

    /** Clears the session and returns to the login page. */
    fun exitToLogin()

    /** The logout request succeeded. */
    fun onLogoutSuccess()

    /** Shows the driver already online on this vehicle. */
    fun showOnlineDriver(activity: FragmentActivity?, entity: OnlineDriverEntity?)

    /** Asks the driver to update the app. */
    fun showDriverUpdateDialog()
}
