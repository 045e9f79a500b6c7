// Stand-in for the Tencent Cloud OCR SDK's PermissionDialog (local AAR, not served): explains why the
// camera permission is asked for, shown above the system request.
package com.tencent.ocr.sdk.component;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionDialog extends Dialog {

    public PermissionDialog(Activity activity, String title, String detail, boolean cancelable) {
        super(activity);
        setCancelable(cancelable);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(18);
        TextView detailView = new TextView(activity);
        detailView.setText(detail);
        layout.addView(titleView);
        layout.addView(detailView);
        setContentView(layout);
    }
}
