/*
 * Static helpers for a TextView: placing compound drawables on one side, colouring or sizing a
 * range of its text, null-tolerant setters, and two plain-string conversions. The span helpers
 * read the current text as a plain string, add spans to a fresh SpannableString and set it back.
 * Any styling already on the view's text is therefore dropped. Drawable helpers either use
 * setCompoundDrawablesWithIntrinsicBounds, or set bounds from the drawable's minimum size before
 * setCompoundDrawables; both clear the other three sides.
 */
package com.briletia.lib.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewUtil {


    /**
     * 设置top图标
     * @param textView
     * @param drawable
     * @param paddintSize
     */
    public static void setTopDrawableWithPadding(TextView textView, Drawable drawable, int paddintSize) {
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size first. Passing null for the other sides removes any drawables there.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(paddintSize);
        textView.setCompoundDrawables(null, drawable, null, null);
    }


    public static void setSpanColor(TextView tv, int start, int end, int color) {
        // start and end index into this plain text; setSpan throws if they fall outside it.
        String content = tv.getText().toString();
        Spannable sp = new SpannableString(content);
        sp.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
    }

    public static void setKeywordColor(TextView tv, String keyWord, @ColorInt int color) {
        String text = tv.getText().toString();
        // Only the first occurrence is coloured, and a missing keyword leaves the view unchanged.
        // For text "abcabc" and keyword "bc", the span covers 1 to 3.
        int start = text.indexOf(keyWord);
        if (start < 0) {
            return;
        }
        int end = start + keyWord.length();
        Spannable sp = new SpannableString(text);
        sp.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
    }

    public static void setSpanSize(TextView tv, int start, int end, int size) {
        String content = tv.getText().toString();
        Spannable sp = new SpannableString(content);
        // The one-argument AbsoluteSizeSpan takes size in pixels.
        sp.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
    }

    public static void setSpanSizeAndColor(TextView tv, int start, int end, int textSize, int textColor) {
        String content = tv.getText().toString();
        Spannable sp = new SpannableString(content);
        // false marks textSize as pixels rather than dip.
        sp.setSpan(new AbsoluteSizeSpan(textSize, false), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
    }

    public static void setTextResSafe(TextView textView, final int res) {
        if (textView != null) {
            textView.setText(res);
        }
    }

    public static void setTextSafe(TextView textView, final CharSequence str) {
        if (textView != null) {
            // A null string is shown as empty text rather than passed on.
            textView.setText(str == null ? "" : str);
        }
    }

    public static void setTextColorSafe(TextView textView, final int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }


    public static void setUnderline(TextView tv) {
        // When there is text, an UnderlineSpan covers its whole length. Otherwise the paint flags
        // are replaced by the underline flag alone, which drops any other flags the paint had.
        if (tv.getText() != null) {
            String content = tv.getText().toString();
            Spannable sp = new SpannableString(content);
            sp.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tv.setText(sp);
            sp.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        } else {
            tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        }

    }

    /**
     * 全角字符转半角字符
     */

    public static String toHalfWidth(String str) {

        // Works on a char array so each character is replaced in place; characters outside both
        // ranges are kept.
        char[] arr = str.toCharArray();

        for (int i = 0; i < arr.length; i++) {

            //全角空格转半角空格
            if (arr[i] == 12288) {
                arr[i] = 32;
            }

            //全角字符（除空格）转半角，全角字符范围：/uFF01-/uFF5E,半角字符范围：/u0021-/u007e
            else if (arr[i] > 65280 && arr[i] < 65375) {
                // Example: '！' is 65281, and 65281 - 65248 = 33, which is '!'. Both bounds are
                // exclusive, so 65281 through 65374 are shifted.
                arr[i] = (char) (arr[i] - 65248);
            }
        }

        return new String(arr);

    }


    public static void clearDrawables(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    public static void clearPaintFlags(TextView textView) {
        // Setting 0 removes every flag on the paint, not only underline or strike-through.
        textView.getPaint().setFlags(0);
    }

    public static Drawable getBottomDrawable(TextView textView) {
        // getCompoundDrawables returns left, top, right, bottom in that order, so index 3 is the
        // bottom slot; an empty slot yields null.
        return textView.getCompoundDrawables()[3];
    }

    public static Rect getBottomDrawableBounds(TextView textView) {
        // The bottom slot must hold a drawable, because getBounds is called on it directly.
        return textView.getCompoundDrawables()[3].getBounds();
    }

    public static Drawable getLeftDrawable(TextView textView) {
        return textView.getCompoundDrawables()[0];
    }

    public static Rect getLeftDrawableBounds(TextView textView) {
        // Index 0 is the left slot, which must not be empty.
        return textView.getCompoundDrawables()[0].getBounds();
    }

    public static Drawable getRightDrawable(TextView textView) {
        return textView.getCompoundDrawables()[2];
    }

    public static Rect getRightDrawableBounds(TextView textView) {
        // Index 2 is the right slot, which must not be empty.
        return textView.getCompoundDrawables()[2].getBounds();
    }

    public static Drawable getTopDrawable(TextView textView) {
        return textView.getCompoundDrawables()[1];
    }

    public static Rect getTopDrawableBounds(TextView textView) {
        // Index 1 is the top slot, which must not be empty.
        return textView.getCompoundDrawables()[1].getBounds();
    }

    /**
     * 标点符号标准化
     */
    public static String normalizePunctuation(String text) {
        // 标点标准化
        text = text.replaceAll("【", "[")
                .replaceAll("】", "]")
                .replaceAll("！", "!")
                .replaceAll("：", ":")
                .replaceAll("（", "(")
                .replaceAll("）", ")");
        // replaceAll treats its first argument as a regex, and these full-width marks have no
        // special meaning there. After they become ASCII, the corner quotes are deleted and outer
        // whitespace trimmed, so "【提示】：『好』 " becomes "[提示]:好".
        Pattern patternWithoutPunc = Pattern.compile("[『』]");
        Matcher matcherWithoutPunc = patternWithoutPunc.matcher(text);
        text = matcherWithoutPunc.replaceAll("");
        return text.trim();
    }

    public static void setBottomDrawableRes(TextView textView, @DrawableRes int bottomDrawableRes) {
        // A resource id of 0 leaves that side empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, bottomDrawableRes);
    }

    public static void setBottomDrawable(TextView textView, Drawable bottomDrawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable);
    }

    public static void setRightDrawableResWithPadding(Context context, TextView textView, @DrawableRes int rightDrawableRes, int paddingSize) {
        // The drawable is resolved for the context, then sized and placed by
        // setRightDrawableWithPadding.
        Drawable rightDrawable = ContextCompat.getDrawable(context, rightDrawableRes);
        setRightDrawableWithPadding(textView, rightDrawable, paddingSize);
    }

    public static void setBottomDrawableWithPadding(TextView textView, Drawable bottomDrawable, int paddingSize) {
        // Sized from the minimum dimensions as in the top variant; the padding value applies to
        // every compound drawable side of the view.
        bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(paddingSize);
        textView.setCompoundDrawables(null, null, null, bottomDrawable);
    }

    public static void setLeftDrawableRes(TextView textView, @DrawableRes int leftDrawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawableRes, 0, 0, 0);
    }

    public static void setLeftDrawable(TextView textView, Drawable leftDrawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
    }


    public static void setLeftDrawableResWithPadding(Context context, TextView textView, @DrawableRes int leftDrawableRes ,int paddingSize){
        // A resource that does not resolve leaves setLeftDrawableWithPadding a null drawable to
        // size.
        Drawable leftDrawable = ContextCompat.getDrawable(context,leftDrawableRes);
        setLeftDrawableWithPadding( textView,leftDrawable,paddingSize);
    }

    public static void setLeftDrawableWithPadding(TextView textView, Drawable leftDrawable, int paddingSize){
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(paddingSize);
        textView.setCompoundDrawables(leftDrawable, null, null, null);
    }


    public static void setRightDrawableRes(TextView textView, @DrawableRes int rightDrawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawableRes, 0);
    }

    public static void setRightDrawable(TextView textView, Drawable rightDrawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
    }

    public static void setRightDrawableResByContext(Context context, TextView textView, @DrawableRes int rightDrawableRes, int paddingSize){
        // Takes the same path as setRightDrawableResWithPadding: resolve, size to minimum bounds,
        // set on the right.
        Drawable rightDrawable = ContextCompat.getDrawable(context,rightDrawableRes);
        setRightDrawableWithPadding( textView,rightDrawable,paddingSize);
    }

    public static void setRightDrawableWithPadding(TextView textView, Drawable rightDrawable, int paddingSize){
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(paddingSize);
        textView.setCompoundDrawables(null, null, rightDrawable, null);
    }


    public static void setTopDrawableRes(TextView textView, @DrawableRes int topDrawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, topDrawableRes, 0, 0);
    }

    public static void setTopDrawable(TextView textView, Drawable topDrawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
    }

    public static void setRightDrawableResCompat(Context context, TextView textView, @DrawableRes int rightDrawableRes, int paddingSize){
        // Also resolves through ContextCompat and hands the drawable to
        // setRightDrawableWithPadding.
        Drawable rightDrawable = ContextCompat.getDrawable(context,rightDrawableRes);
        setRightDrawableWithPadding( textView,rightDrawable,paddingSize);
    }

}
