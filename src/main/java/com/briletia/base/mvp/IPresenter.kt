package com.briletia.base.mvp

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A presenter follows its view's lifecycle; it is registered as the view's lifecycle observer.
 */
interface IPresenter<out V> : DefaultLifecycleObserver
