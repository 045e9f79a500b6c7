/*
 * Converts TelephonyManager call-state events into CallStateCallback codes. Callers construct it
 * with a Context, set a callback, then pair startListening with stopListening; the listening flag
 * makes a repeated call return false instead of registering or unregistering again. lastCallState
 * keeps the previous state so an answered incoming call can be told apart from other off-hook
 * changes.
 */
package app.phone;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneCallListener extends PhoneStateListener {
    public boolean listening = false;
    /**
     * Starts idle, so an off-hook event before any ringing is reported as STATE_OFFHOOK.
     */
    public int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    public CallStateCallback listener = null;
    public TelephonyManager telephonyManager = null;

    public PhoneCallListener(Context context) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void setListener(CallStateCallback callback) {
        this.listener = callback;
    }

    public boolean startListening() {
        if (listening) {
            return false;
        }

        listening = true;
        telephonyManager.listen(this, LISTEN_CALL_STATE);

        return true;
    }

    public boolean stopListening() {
        if (!listening) {
            return false;
        }

        listening = false;
        telephonyManager.listen(this, LISTEN_NONE);

        return true;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        // lastCallState is updated even when no callback is set, so later transitions are still
        // classified; state values outside these three change nothing.
        switch (state) {
            // Ringing is reported as STATE_ACTIVE (3).
            case TelephonyManager.CALL_STATE_RINGING:
                if (listener != null) {
                    listener.onStateChanged(CallStateCallback.STATE_ACTIVE, phoneNumber);
                }
                lastCallState = state;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Off-hook right after ringing means an incoming call was answered
                if (listener != null) {
                    // Example: RINGING then OFFHOOK sends STATE_INCOMING (1); IDLE then OFFHOOK
                    // sends STATE_OFFHOOK (2).
                    listener.onStateChanged(
                            (lastCallState == TelephonyManager.CALL_STATE_RINGING) ?
                                    CallStateCallback.STATE_INCOMING :
                                    CallStateCallback.STATE_OFFHOOK,
                            phoneNumber);
                }
                lastCallState = state;
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if (listener != null) {
                    listener.onStateChanged(CallStateCallback.STATE_IDLE, phoneNumber);
                }
                lastCallState = state;
                break;
        }
    }

    public interface CallStateCallback {
        int STATE_IDLE=0;
        int STATE_INCOMING=1;
        int STATE_OFFHOOK=2;
        int STATE_ACTIVE=3;
        void onStateChanged(int state, String phoneNumber);
    }
}
