package com.t3.common.rxBus

import android.content.Context
import com.t3.common.annotation.Subscribe
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Method

/**
 * An app-wide bus: send(code, any) hands a [Message] to every registered object's method that is
 * annotated with [Subscribe] for that code (tag), on the thread its [ThreadMode] names.
 */
object RxBus {

    private val bus = PublishSubject.create<Message>().toSerialized()

    private val subscriptions = HashMap<Any, CompositeDisposable>()

    /** Called from Application.onCreate; the bus needs nothing from the context. */
    @JvmStatic
    fun init(context: Context) {
    }

    @JvmStatic
    fun send(code: Int, any: Any) = bus.onNext(Message(code, any))

    /** Delivers to each @Subscribe method of [subscriber]; its one parameter gets the message's object. */
    @JvmStatic
    @Synchronized
    fun register(subscriber: Any) {
        val disposables = subscriptions.getOrPut(subscriber) { CompositeDisposable() }
        subscriber.javaClass.declaredMethods.forEach { method ->
            val subscribe = method.getAnnotation(Subscribe::class.java) ?: return@forEach
            method.isAccessible = true
            disposables.add(bus.filter { it.code == subscribe.tag }
                .observeOn(subscribe.thread.scheduler())
                .subscribe({ try { invoke(method, subscriber, it) } catch (e: Exception) { e.printStackTrace() } }, { it.printStackTrace() }))
        }
    }

    @JvmStatic
    @Synchronized
    fun unregister(subscriber: Any) {
        subscriptions.remove(subscriber)?.dispose()
    }

    private fun invoke(method: Method, subscriber: Any, message: Message) {
        if (method.parameterTypes.isEmpty()) method.invoke(subscriber) else method.invoke(subscriber, message.any)
    }

    private fun ThreadMode.scheduler(): Scheduler = when (this) {
        ThreadMode.MAIN_THREAD -> AndroidSchedulers.mainThread()
        ThreadMode.NEW_THREAD -> Schedulers.newThread()
        ThreadMode.IO -> Schedulers.io()
        ThreadMode.COMPUTATION -> Schedulers.computation()
        ThreadMode.TRAMPOLINE -> Schedulers.trampoline()
    }
}
