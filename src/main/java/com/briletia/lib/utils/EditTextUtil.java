/*
 * Checks whether an EditText can scroll, recognises zero-like amount strings, and trims numeric
 * input in place to an amount format. limitInput rereads the whole text on each call, rewrites it
 * with setText, and puts the cursor back. Its cursor and text are kept in static fields shared by
 * every EditText that uses it.
 */
package com.briletia.lib.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.EditText;

public class EditTextUtil {

    /**
     * Scratch values used only inside limitInput; being static, they are overwritten by each call
     * on any field.
     */
    private static int selectionEnd;
    private static String currentText;
    private static final String DOT = ".";
    private static final String ZERO = "0";
    private static final int  DECIMAL_DIGITS = 2;

    /**
     * edittext是否可以滚动
     * @param editText
     * @return true，可以滚动  false 不可以滚动
     */
    public static boolean canScroll(EditText editText) {
        int offset = editText.getScrollY();
        int height = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // How far the laid-out text overflows the visible area between the compound paddings; zero
        // means everything fits.
        int scrollHeight = editText.getLayout().getHeight() - height;
        if (scrollHeight == 0) {
            return false;
        } else {
            // Scrollable when already scrolled down, or when not yet within one pixel of the
            // bottom. Example: layout 500, visible 300 gives scrollHeight 200; offset 0 < 199, so
            // true.
            return ((offset > 0) || (offset < (scrollHeight - 1)));
        }
    }

    /**
     * 字符串是否不是零值
     */
    public static boolean isNotZero(String text) {
        // Only these exact strings count as zero: "00", "0.000" or null all return true.
        return !ZERO.equals(text) && !"0.0".equals(text) && !"0.".equals(text) && !"0.00".equals(text);
    }

    /**
     * 输入框输入限制：首位不能为小数点；首位为0时其后只能是小数点；小数点后最多输入两位，
     * 小数点前最多输入maxInputCount位
     * @param editText
     * @param maxInputCount 小数点前最多可输入的位数
     */
    @SuppressLint("SetTextI18n")
    public static void limitInput(EditText editText, int maxInputCount) {
        currentText = editText.getText().toString();
        int length = currentText.length();
        if (length == 1 && TextUtils.equals(currentText.substring(0, 1), DOT)) {
            editText.setText("");
            return;
        } else {
            if (length > 1) {
                // A leading zero may only be followed by a dot. Example: "05" is cut back to "0".
                if (TextUtils.equals(currentText.substring(0, 1), ZERO) && !TextUtils.equals(currentText.substring(1, 2), DOT)) {
                    editText.setText(currentText.substring(0, 1));
                    editText.setSelection(editText.length());
                    return;
                }
            }
        }
        // Trailing empty parts are dropped, so "12." gives one part and takes the else branch,
        // while "12.345" gives ["12","345"].
        String[] splitResult = currentText.split("\\.");
        if (splitResult.length == 2) {
            if (splitResult[1].length() > DECIMAL_DIGITS) {
                selectionEnd = editText.getSelectionEnd();
                // Example: "12.345" gives 2 + 1 + 2 = 5, so the text becomes "12.34".
                int keepLength = splitResult[0].length() + 1 +DECIMAL_DIGITS;
                editText.setText(currentText.substring(0, keepLength));
                editText.setSelection(selectionEnd > editText.length() ? editText.length() : selectionEnd);
            }
            if (splitResult[0].length() > maxInputCount) {
                selectionEnd = editText.getSelectionEnd();
                // Removes the single character at index maxInputCount. Example: with 3, "1234.5"
                // becomes "123" + ".5" = "123.5".
                editText.setText(currentText.substring(0, maxInputCount) + currentText.substring(maxInputCount + 1));
                editText.setSelection(selectionEnd > maxInputCount ? maxInputCount : selectionEnd);
            }
        } else {
            if (editText.length() > maxInputCount) {
                // Text holding a dot that did not split into two parts, such as "1234.", is left
                // unchanged.
                if (currentText.contains(DOT)) {
                    return;
                }
                selectionEnd = editText.getSelectionEnd();
                // Example: with maxInputCount 3, "1234" becomes "123", and the cursor is capped at
                // 3.
                editText.setText(currentText.substring(0, maxInputCount));
                editText.setSelection(selectionEnd > maxInputCount ? maxInputCount : selectionEnd);
            }
        }
    }
}
