package app.eventbus2;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * LiveData whose observers are wrapped so each one only gets values set after it started, unless
 * it was added through an Any method. Example: after two setValue calls version is 1; observe()
 * starts its wrapper at 1, so the held value is skipped and the next setValue (version 2) is
 * delivered, while observeAny starts at NO_VERSION and also gets the held value.
 */
public class VersionedLiveData<T> extends LiveData<T> {
    public static final int NO_VERSION = -1;
    // Incremented on every setValue; a wrapper only forwards values newer than its start version
    public final AtomicInteger version = new AtomicInteger(NO_VERSION);
    public boolean allowNullValue;
    public boolean autoClear;
    @Nullable
    public EventRemovalListener noObserverCallback;
    public String eventName;

    /**
     * Does nothing unless autoClear is on, no observer remains and a callback is set.
     */
    public final void clearIfInactive() {
        if (autoClear && !hasObservers() && noObserverCallback != null) {
            noObserverCallback.onEventRemoved(this);
        }
    }

    /**
     * Goes straight to LiveData, so version is not advanced and clearIfInactive is not run; the
     * null only reaches delegates whose start version is below the current one, and only with
     * allowNullValue on.
     */
    public void clear() {
        super.setValue(null);
    }

    public class ObserverWrapper implements Observer<T> {
        public final Observer<? super T> delegate;
        public int lastVersion;

        public ObserverWrapper(@NonNull Observer<? super T> delegate, int startVersion) {
            this.delegate = delegate;
            this.lastVersion = startVersion;
        }

        /**
         * Equality and hash use only the delegate, so a fresh wrapper around the same observer
         * matches the registered one. removeObserver relies on this, and LiveData sees a second
         * registration of the same delegate as a duplicate.
         */
        @Override
        public boolean equals(Object o) {

            if (this == o) return true;
            if (o == null
                    || getClass() != o.getClass()) return false;
            ObserverWrapper that = (ObserverWrapper) o;
            return Objects.equals(delegate, that.delegate);
        }

        @Override
        public int hashCode() {

            return Objects.hash(delegate);
        }

        @Override
        public void onChanged(T data) {
            int currentVersion = version.get();
            // Skips values set before this wrapper started; lastVersion is not advanced here.
            if (currentVersion <= lastVersion) {
                return;
            }
            // With allowNullValue off, a null set through setValue still advances version but
            // never reaches the delegate.
            if (data == null && !allowNullValue) {
                return;
            }
            delegate.onChanged(data);
        }
    }

    public final ObserverWrapper wrapObserver(@NonNull Observer<? super T> observer, int version) {
        return new ObserverWrapper(observer, version);
    }

    /**
     * Adds the given observer to the observers list within the lifespan of the given
     * owner.
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    @MainThread
    public void observeAny(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        super.observe(owner, wrapObserver(observer, NO_VERSION));
    }

    /**
     * Adds the given observer to the observers list. This call is similar to
     * {@link LiveData#observe(LifecycleOwner, Observer)} with a LifecycleOwner, which
     * is always active.
     * 添加给定的观察者到观察者列表中。这个调用类似于{@link LiveData\#observe(LifecycleOwner，Observer)}和{@link LifecycleOwner}，永远都是{@link Lifecycle#State#RESUMED}状态。
     * <p>
     * The observer will receive all events.
     * 观察者可以接收所有的事件。
     * <p>
     * If the observer was already added with an owner to this LiveData, LiveData throws an
     * {@link IllegalArgumentException}.
     * 如果observer已经添加了一个owner到LiveData，那么就抛出{@link IllegalArgumentException}
     *
     * @param observer The observer that will receive the events
     */
    @MainThread
    public void observeForeverAny(@NonNull Observer<? super T> observer) {
        super.observeForever(wrapObserver(observer, NO_VERSION));
    }

    /**
     * Removes the observer registered via
     * {@link #observeAny(LifecycleOwner, Observer)} } or
     * {@link #observeForeverAny(Observer)}.
     *
     * @param observer The wrapper to remove.
     * @see LiveData#observeForever(Observer)
     * @see LiveData#observe(LifecycleOwner, Observer)
     */
    public final void removeWrapper(@NonNull final VersionedLiveData<T>.ObserverWrapper observer) {
        // Removal uses LiveData's equals-based lookup; afterwards the event may be handed to the
        // removal callback if no observer is left.
        super.removeObserver(observer);
        clearIfInactive();
    }

    /**
     * Adds the given observer to the observers list within the lifespan of the given
     * owner. The events are dispatched on the main thread. Only values set after this call
     * are delivered to the observer.
     * 把给定的观察者添加到在给定所有者的生命周期内的观察者列表中。事件在主线程上被调度。只有在此调用之后设置的数据才会发送给这个观察者。
     * <p>
     * The observer will only receive events if the owner is in {@link Lifecycle.State#STARTED}
     * or {@link Lifecycle.State#RESUMED} state (active).
     * 仅仅只有 owner 是 {@link Lifecycle.State#STARTED}或者{@link LifecycleOwner} {@link Lifecycle.State#RESUMED}的状态，那么observer才能接收到事件。
     * <p>
     * If the owner moves to the {@link Lifecycle.State#DESTROYED} state, the observer will
     * automatically be removed.
     * 如果owner 的状态是{@link Lifecycle.State#DESTROYED}，那么observer 会被自动移除
     * <p>
     * When data changes while the {@code owner} is no longer active, it will not receive any updates.
     * 当{@code owner} 对应的数据改变时，如果这个owner不是活跃状态，那么它将不会接收到任何更新。
     * If it becomes active again, it will receive the last data set after this call automatically.
     * 如果owner再次活跃有效，那么它将自动接收到此调用之后设置的最新数据。
     * <p>
     * LiveData keeps a strong reference to the observer and the owner as long as the
     * given LifecycleOwner is not destroyed. When it is destroyed, LiveData removes references
     * to the observer &amp; the owner.
     * 只要owner 不被摧毁，那么 LiveData 就会保持对owner 和observer 的强引用。当owner被摧毁后，LiveData 会移除对owner 和observer 的引用。
     * <p>
     * If the given owner is already in {@link Lifecycle.State#DESTROYED} state, LiveData
     * ignores the call.
     * 如果 给定的owner 是{@link Lifecycle.State#DESTROYED}状态，那么LiveData 就会忽略这个调用
     * <p>
     * If the given owner, observer tuple is already in the list, the call is ignored.
     * 如果给定的参数是 owner、observer、tuple 已经存在于列表中，那么 这个调用就会被忽略
     *
     * If the observer is already in the list with another owner, LiveData throws an
     * {@link IllegalArgumentException}.
     * 如果observer已经存在于列表中，并且对应着另外一个owner，那么LiveData就会抛出 {@link IllegalArgumentException}。
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrapObserver(observer, version.get()));
    }

    /**
     * Adds the given observer to the observers list. This call is similar to
     * {@link LiveData#observe(LifecycleOwner, Observer)} with a LifecycleOwner, which
     * is always active. This means that the given observer will receive events set after this call
     * and will never be automatically removed. You should manually call {@link #removeObserver(Observer)} to stop
     * listening this LiveData.
     * While LiveData has one of such observers, it will be considered
     * as active.
     * <p>
     * 如果observer已经使用另外一个owner添加到LiveData中，那么LiveData会抛出{@link IllegalArgumentException}。
     *
     * @param observer The observer that will receive the events
     */
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrapObserver(observer, version.get()));
    }

    @Override
    @CallSuper
    public void removeObserver(@NonNull final Observer<? super T> observer) {
        // A wrapper passed back is removed as is; any other observer is wrapped so the
        // delegate-based equals finds the registered wrapper.
        if (observer.getClass().isAssignableFrom(ObserverWrapper.class)) {
            removeWrapper(((ObserverWrapper) observer));
        } else {
            removeWrapper(wrapObserver(observer, NO_VERSION));
        }
    }

    @Override
    public void setValue(T value) {
        // Must happen before dispatch: super.setValue notifies wrappers synchronously and they
        // read version then, so incrementing afterwards would make a new value look old to
        // observers started at the previous version.
        version.getAndIncrement();
        super.setValue(value);
        // Runs after dispatch, so an event with no observers left is handed to the removal
        // callback when autoClear is on.
        clearIfInactive();
    }
}
