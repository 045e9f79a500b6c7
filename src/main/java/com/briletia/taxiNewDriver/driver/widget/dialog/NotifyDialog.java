package com.briletia.taxiNewDriver.driver.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.briletia.taxiNewDriver.R;

/**
 * Notice dialog: shows a message with a single acknowledge button that closes it.
 */
public class NotifyDialog {

    public static class Builder {
        private final Context context;
        private CharSequence content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setMessage(content)
                    .setPositiveButton(context.getString(R.string.dialog_know), (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }
}
