/*
 * Observable whose subscription first hands the observer to subclass code, then emits getValue()
 * at once.
 */
package rx.base;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * 订阅时先交给子类处理观察者，再发射 getValue() 的值
 */
public abstract class SourceObservable<T>  extends Observable<T> {
    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        subscribeTo(observer);
        // onNext comes straight after, so subscribeTo must already have called onSubscribe, as
        // RxJava requires.
        observer.onNext(getValue());
    }

    /**
     * 只交给子类处理观察者，不发射 getValue() 的值
     */
    public final Observable<T> asObservable(){
        return new DelegateObservable();
    }

    public abstract T getValue();

    public abstract void subscribeTo(Observer<? super T> observer);

    public final class DelegateObservable extends Observable<T>{
        @Override
        public void subscribeActual(Observer<? super T> observer) {
            subscribeTo(observer);
        }
    }

}
