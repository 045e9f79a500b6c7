/*
 * A LiveData event channel built on VersionedLiveData, whose value setters only delegate to the
 * parent. Its nested Builder gathers the event name, the null-value flag, the auto-clear flag and
 * the removal listener, then copies them onto a new instance in build(). Fields the caller never
 * sets stay false or null.
 */
package app.eventbus2;

import org.jetbrains.annotations.Nullable;

public class EventLiveData<T> extends VersionedLiveData<T> {


    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public static class Builder<T> {

        public String eventName;
        public boolean allowNullValue;
        /**
         * Auto-clear has an effect only when noObserverCallback is non-null too, because the
         * parent's clearIfInactive checks both before calling the listener.
         */
        public boolean autoClear;
        public @Nullable EventRemovalListener noObserverCallback;

        public Builder<T> eventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder<T> allowNullValue(boolean allowNullValue) {
            this.allowNullValue = allowNullValue;
            return this;
        }

        public Builder<T> autoClear(boolean autoClear) {
            this.autoClear = autoClear;
            return this;
        }

        public Builder<T> noObserverCallback(EventRemovalListener noObserverCallback) {
            this.noObserverCallback = noObserverCallback;
            return this;
        }

        /**
         * The values are copied at call time, so changing the builder after build() does not
         * change the instance that was already returned.
         */
        public EventLiveData<T> build() {
            EventLiveData<T> liveData = new EventLiveData<>();
            liveData.eventName = eventName;
            liveData.allowNullValue = allowNullValue;
            liveData.autoClear = autoClear;
            liveData.noObserverCallback = noObserverCallback;
            return liveData;
        }
    }
}
