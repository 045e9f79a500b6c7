package app.order.normal;

import android.os.Message;

/**
 * A state of a BaseOrderHandler. The handler calls handleMessage, which hands the message to
 * processMessage; a state overrides either one. Returning PASS_THROUGH lets the parent state see
 * the message. enter and exit do nothing unless overridden.
 */
public class BaseState implements OrderState {

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void enter() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return processMessage(msg);
    }

    public boolean processMessage(Message msg) {
        return PASS_THROUGH;
    }

    @Override
    public void exit() {
    }
}
