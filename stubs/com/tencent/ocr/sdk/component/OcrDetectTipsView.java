// Stand-in for the Tencent Cloud OCR SDK's OcrDetectTipsView (local AAR, not served): the hint text shown
// over the camera preview in the OCR layouts; here a plain text view (no icon).
package com.tencent.ocr.sdk.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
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

    public void setShowText(String text) {
        setText(text);
    }

    /** -2 means "not set": the layout's colour stays. */
    public void setShowTextColor(int color) {
        if (color != -2) {
            setTextColor(color);
        }
    }

    /** In sp; -2 means "not set". */
    public void setShowTextSize(int size) {
        if (size != -2) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setShowBackground(boolean show) {
        if (!show) {
            setBackground(null);
        }
    }

    /** This stand-in shows no icon. */
    public void setShowIcon(boolean show) {
    }
}
