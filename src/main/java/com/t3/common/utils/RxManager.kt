/*
 * Keeps shared RxJava subscriptions in one CompositeDisposable, indexed by a string key so that
 * each key holds at most one subscription, which can be replaced or removed.
 */
package com.t3.common.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.HashMap

object RxManager {
    private val manager = HashMap<String, Disposable>()
    private val disposables = CompositeDisposable()

    /**
     * 添加 rx 的流
     */
    fun addRxDisposable(key: String, disposable: Disposable) {
        if (hasDisposable(key)) {
            // CompositeDisposable.remove also disposes, so re-adding an existing key cancels the
            // previous subscription.
            manager[key]?.let { disposables.remove(it) }
        }
        manager[key] = disposable
        disposables.add(disposable)
    }

    /**
     * 清空所有 rx 的流
     */
    fun clear() {
        manager.clear()
        // clear disposes every tracked subscription but leaves the composite usable for later
        // adds.
        disposables.clear()
    }

    fun hasDisposable(key: String): Boolean {
        return manager.containsKey(key)
    }

    /**
     * 移除 rx 的流
     */
    fun removeRxDisposable(key: String) {
        if (hasDisposable(key)) {
            manager[key]?.let { disposables.remove(it) }
            manager.remove(key)
        }
    }

}
