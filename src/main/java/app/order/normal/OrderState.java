/*
 * Contract for machine states; handleMessage returns CONSUMED when handled, PASS_THROUGH
 * otherwise.
 */
package app.order.normal;

import android.os.Message;

public interface OrderState {
    boolean CONSUMED = true;
    boolean PASS_THROUGH = false;

    String getName();
    void enter();
    boolean handleMessage(Message msg);
    void exit();
}
