package com.briletia.car.driver.msglib.complain;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Multi-line input of the complaint page; getContentText gives the typed text, "" when empty.
 */
public class LinesEditView extends AppCompatEditText {

    public LinesEditView(Context context) {
        super(context);
    }

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinesEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getContentText() {
        return getText() == null ? "" : getText().toString();
    }
}
