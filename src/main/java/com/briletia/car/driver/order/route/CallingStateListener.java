/*
 * Registers itself with TelephonyManager for call-state changes and forwards each change to one
 * OnCallStateChangedListener, translated into its own constants. It remembers the previous
 * platform state, so an off-hook change can be reported as an answered call or as an outgoing
 * dial. The isListening flag makes a repeated start or stop return false without touching the
 * registration.
 */
package com.briletia.car.driver.order.route;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallingStateListener extends PhoneStateListener {

    /**
     * Guards registration so listen() is issued once per start and stop pair.
     */
    private boolean isListening = false;
    /**
     * Starts at idle, so an off-hook change seen before any ringing is reported as dialing.
     */
    private int lastState = android.telephony.TelephonyManager.CALL_STATE_IDLE;//用于记录之前的电话状态
    private TelephonyManager telephonyManager = null;

    /**
     * Optional; while it is null, state changes are still tracked but not forwarded.
     */
    private OnCallStateChangedListener listener = null;

    public CallingStateListener(Context context){
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * These constants are separate from TelephonyManager's values; DIALING has no platform state
     * of its own and is derived from the order of states.
     */
    public static interface OnCallStateChangedListener{
        public static final int STATE_IDLE = 0;
        public static final int STATE_RINGING = 1;
        public static final int STATE_OFFHOOK = 2;
        public static final int STATE_DIALING = 3;

        public void onCallStateChanged2(int state, String incomingNumber);
    }

    public void setOnCallStateChangedListener(OnCallStateChangedListener listener){
        this.listener = listener;
    }

    public boolean startListening(){
        if(isListening){
            return false;
        }else{
            isListening = true;
            telephonyManager.listen(this,   PhoneStateListener.LISTEN_CALL_STATE);
            return true;
        }
    }

    public boolean stopListening(){
        if(!isListening){
            return false;
        }else{
            isListening = false;
            telephonyManager.listen(this,   PhoneStateListener.LISTEN_NONE);
            return true;
        }
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // States outside these three cases are ignored and leave lastState unchanged.
        switch (state) {
            case android.telephony.TelephonyManager.CALL_STATE_IDLE:
                if(listener != null ){
                    listener.onCallStateChanged2(OnCallStateChangedListener.STATE_IDLE, incomingNumber);
                }
                lastState = state;
                break;
            // Ringing is reported as STATE_RINGING.
            case android.telephony.TelephonyManager.CALL_STATE_RINGING:
                if(listener != null ){
                    listener.onCallStateChanged2(OnCallStateChangedListener.STATE_RINGING, incomingNumber);
                }
                lastState = state;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if(listener != null ){
                    // Off-hook after ringing is reported as STATE_OFFHOOK, otherwise STATE_DIALING.
                    listener.onCallStateChanged2(
                            (lastState == android.telephony.TelephonyManager.CALL_STATE_RINGING) ? OnCallStateChangedListener.STATE_OFFHOOK : OnCallStateChangedListener.STATE_DIALING, incomingNumber);
                }
                lastState = state;
                break;
        }

    }
}
