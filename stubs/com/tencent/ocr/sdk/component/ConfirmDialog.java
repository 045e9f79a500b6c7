// Stand-in for the Tencent Cloud OCR SDK's ConfirmDialog (local AAR, not served): asks the user to
// agree before the scanning camera starts. Once agreed, the choice is remembered and isConfirmed
// answers true.
package com.tencent.ocr.sdk.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ocr.sdk.base.R;

public class ConfirmDialog extends Dialog {

    private static final String PREFS = "txy_ocr_confirm";
    private static final String KEY_CONFIRMED = "confirmed";

    public interface ConfirmListener {
        void confirmOk();

        void cancel();
    }

    public ConfirmListener listener;

    public ConfirmDialog(final Activity activity, ConfirmListener listener) {
        super(activity);
        this.listener = listener;
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView tips = new TextView(activity);
        tips.setText(R.string.txy_ocr_pro_confirm_tips);
        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText(R.string.txy_ocr_cancel);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (this.listener != null) {
                this.listener.cancel();
            }
        });
        Button ok = new Button(activity);
        ok.setText(R.string.txy_ocr_confirm_txt);
        ok.setOnClickListener(v -> {
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_CONFIRMED, true).apply();
            dismiss();
            if (this.listener != null) {
                this.listener.confirmOk();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(tips);
        layout.addView(buttons);
        setContentView(layout);
    }

    public boolean isConfirmed(Activity activity) {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_CONFIRMED, false);
    }
}
