// Stand-in for the Tencent Cloud OCR SDK's OcrDetectTipsView (local AAR, not served): the hint text shown
// over the camera preview in the OCR layouts; here a plain text view.
package com.tencent.ocr.sdk.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class OcrDetectTipsView extends TextView {
    public OcrDetectTipsView(Context context) {
        super(context);
    }

    public OcrDetectTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OcrDetectTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
