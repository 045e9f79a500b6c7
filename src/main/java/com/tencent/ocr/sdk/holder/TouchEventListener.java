/*
 * A single callback that hands a touch MotionEvent to its handler.
 */
package com.tencent.ocr.sdk.holder;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouchEvent(MotionEvent motionEvent);
}
