/*
 * Gives a state a CompositeDisposable that exists only while the state is active: created on
 * enter, disposed and cleared on exit.
 */
package app.order.normal;

import io.reactivex.disposables.CompositeDisposable;

public class SubscriptionState extends BaseState {
    public CompositeDisposable subscriptions;

    @Override
    public void enter() {
        super.enter();
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void exit() {
        super.exit();
        subscriptions.dispose();
        subscriptions = null;
    }
}
