/*
 * Tracks a two-sided capture. currentState says which side is being captured: none, first or
 * second. setBase64Image stores an image in that side's slot, while getBase64Image reads a slot by
 * an explicit side number. The double-side config travels with it, and reset clears everything
 * back to NO_STATE.
 */
package com.tencent.ocr.sdk.common;

import com.tencent.ocr.sdk.utils.LogHelper;

public class DouSideStateEntity {
    public static final String TAG = "DouSideStateEntity";
    public static final int NO_STATE = 0;
    public static final int CURRENT_FIRST_STATE = 1;
    public static final int CURRENT_SECOND_STATE = 2;
    public DoubleSideConfig doubleSideConfig;
    public int currentState = NO_STATE;
    public String firstBase64Image;
    public String secondBase64Image;

    /**
     * Looks up by the given counter, not by currentState. 0 gives an empty string; unknown values
     * also give an empty string and are logged.
     */
    public String getBase64Image(int counter){
        switch (counter) {
            case NO_STATE: {
                return "";
            }
            case CURRENT_FIRST_STATE: {
                return firstBase64Image;
            }
            case CURRENT_SECOND_STATE: {
                return secondBase64Image;
            }
            default:
                LogHelper.Holder.INSTANCE.e(TAG, "error state");
                return "";
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public DoubleSideConfig getDoubleSideConfig(){
        return doubleSideConfig;
    }

    public void reset(){
        currentState = NO_STATE;
        doubleSideConfig = null;
        firstBase64Image = null;
        secondBase64Image = null;
    }

    /**
     * Ignored in NO_STATE. State 1 writes the first slot; every other value, such as 2 or an
     * unexpected 7, writes the second.
     */
    public void setBase64Image(String base64Image){
        if (currentState == NO_STATE){
            return;
        }
        if (currentState == CURRENT_FIRST_STATE){
            firstBase64Image = base64Image;
        }else{
            secondBase64Image = base64Image;
        }
    }

    public void setDoubleSideConfig(DoubleSideConfig doubleSideConfig) {
        this.doubleSideConfig = doubleSideConfig;
    }

    /**
     * No range check is made, so any int becomes the state.
     */
    public void updateState(int state) {
        currentState = state;
    }
}
