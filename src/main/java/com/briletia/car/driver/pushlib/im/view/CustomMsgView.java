package com.briletia.car.driver.pushlib.im.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.briletia.car.driver.pushlib.im.entity.CustomMsgEntity;

/**
 * Bubble content of an IM custom message: shows the element's description.
 */
public class CustomMsgView extends AppCompatTextView {

    public CustomMsgView(Context context) {
        super(context);
    }

    public CustomMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(CustomMsgEntity entity, String description) {
        setText(description == null ? "" : description);
    }
}
