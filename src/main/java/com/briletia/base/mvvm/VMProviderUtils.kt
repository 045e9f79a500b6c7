package com.briletia.base.mvvm

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * View models scoped to an activity or a fragment, made with the default factory.
 */
object VMProviderUtils {

    fun <M : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: Class<M>): M =
        ViewModelProvider(owner).get(clazz)

    fun <M : ViewModel> createViewModel(activity: FragmentActivity, clazz: Class<M>): M =
        getViewModel(activity, clazz)

    fun <M : ViewModel> createViewModel(fragment: Fragment, clazz: Class<M>): M =
        getViewModel(fragment, clazz)
}
