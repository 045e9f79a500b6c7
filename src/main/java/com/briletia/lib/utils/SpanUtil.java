/*
 * Returns copies of a spannable string with one colour, absolute-size or style span added over a
 * range. The input object is not modified, so calls can be chained by passing each result into the
 * next.
 */
package com.briletia.lib.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;

public class SpanUtil {

    public static SpannableString colorSpan(SpannableString spannableString, int start, int end, @ColorInt int colorRes) {
        // Copying first keeps the caller's string untouched. setSpan throws if start or end lies
        // outside the text or end is before start.
        SpannableString result = new SpannableString(spannableString);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorRes);
        result.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return result;

    }

    public static SpannableString colorSpanOfString(String string, int start, int end, @ColorInt int colorRes) {
        return colorSpan(new SpannableString(string), start, end, colorRes);

    }

    public static SpannableString sizeSpan(SpannableString spannableString, int start, int end, int fontSizePx) {
        SpannableString result = new SpannableString(spannableString);

        // The one-argument AbsoluteSizeSpan constructor treats the size as pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSizePx);
        result.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return result;
    }


    public static SpannableString styleSpan(SpannableString spannableString, int start, int end, int style) {
        SpannableString result = new SpannableString(spannableString);

        // style takes Typeface style constants such as Typeface.BOLD.
        StyleSpan styleSpan = new StyleSpan(style);
        result.setSpan(styleSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return result;
    }

}
