/*
 * Text view that drops a touch release arriving less than one second after the last accepted one,
 * so rapid repeat taps don't produce a second click.
 */
package com.briletia.adriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class NoDoubleClickTextView extends AppCompatTextView {

    public long lastClickTime;

    public NoDoubleClickTextView(Context context) {
        super(context);
    }

    public NoDoubleClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first release passes. If a release is accepted at
            // 5000 ms, one at 5600 ms returns true without reaching the superclass and isn't
            // recorded, while one at 6000 ms is accepted.
            if (currentTime - lastClickTime < 1000) {
                return true;
            }

            lastClickTime = currentTime;
        }

        return super.onTouchEvent(event);
    }
}
