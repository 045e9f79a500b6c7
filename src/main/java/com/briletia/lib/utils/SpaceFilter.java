/*
 * Input filter that blocks typing a space into a text field and shows a toast stating the field's
 * input rule instead.
 */
package com.briletia.lib.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

public class SpaceFilter implements InputFilter {
    private Context context;

    public SpaceFilter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only an insertion that is exactly one space is caught; pasted text containing spaces
        // passes unchanged. Returning an empty string cancels the insertion.
        if (" ".equals(source)) {
            Toast.makeText(context, "8~16位大小写字母、数字及符号", Toast.LENGTH_SHORT).show();
            source = "";
        }
        return source;
    }
}
