// Stand-in for the Tencent Cloud OCR SDK's CameraMaskView (local AAR, not served): the frame drawn over the
// camera preview in the OCR layouts; here a plain view.
package com.tencent.ocr.sdk.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CameraMaskView extends View {
    public CameraMaskView(Context context) {
        super(context);
    }

    public CameraMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
