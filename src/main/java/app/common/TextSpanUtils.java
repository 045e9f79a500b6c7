/*
 * Styles parts of a TextView's text with spans: by index range, by keyword, or by [bracketed]
 * markers, plus helpers that place compound drawables. Most range helpers rebuild a
 * SpannableString from the view's current plain text, so spans already on that text are dropped,
 * and start and end must lie within 0..length with start ≤ end or setSpan throws. Color parameters
 * are passed straight to ForegroundColorSpan as ARGB values. normalizeBrackets turns 【】 into the [
 * ] markers that setPartialStyle and setPartialColor expect.
 */
package app.common;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextSpanUtils {
    /**
     * 部分设置文字大小
     *
     * @param textView
     * @param start    起始
     * @param end      结束
     * @param sizeMin
     */
    public static void setTextSize(TextView textView, int start, int end, int sizeMin) {
        String text = textView.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        // The one-argument AbsoluteSizeSpan takes the size in pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(sizeMin), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 部分设置文字大小和颜色
     *
     * @param textView
     * @param start    起始
     * @param end      结束
     * @param sizeMin
     */
    public static void setSizeAndColor(TextView textView, int start, int end, int sizeMin, int colorResId) {
        String text = textView.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        // true makes the size a dp value, unlike setTextSize, which uses pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(sizeMin, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(colorResId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 部分设置文字大小和样式
     *
     * @param textView
     * @param start    起始
     * @param end      结束
     * @param sizeMin
     */
    public static void setSizeAndStyle(TextView textView, int start, int end, int sizeMin, int style) {
        String text = textView.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        // false keeps the size in pixels. style is a Typeface constant such as BOLD or ITALIC.
        spannableString.setSpan(new AbsoluteSizeSpan(sizeMin, false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //Typeface.BOLD
        spannableString.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Text marked like "a[bc]d" is shown without brackets, with the marked parts styled. If the
     * text has no '[', it is shown unchanged.
     */
    public static void setPartialStyle(TextView textview, String text, CharacterStyle styleSpan) {
        if (!text.contains("[")) {
            Logger2.debug("setPartialColor, no special words");
            textview.setText(text);
            return;
        }

        try {
            // The lazy .*? matches each pair on its own, so "[a][b]" yields two matches, not one
            // spanning both.
            Pattern pattern = Pattern.compile("\\[.*?]");
            Matcher matcher = pattern.matcher(text);
            // replaceAll takes a regex, so '[' must be escaped. A lone ']' is literal.
            String plainText = text.replaceAll("\\[", "");
            plainText = plainText.replaceAll("]", "");

            SpannableString spannableString = new SpannableString(plainText);
            int i = 0;
            while (matcher.find()) {
                // Each earlier match removed two bracket characters. Example: "a[bc]d[e]" becomes
                // "abcde". The first match at 1..5 maps to 1..3, and the second at 6..9 maps to
                // 6-2=4 and 9-2-2=5. Offsets only line up when every bracket belongs to a
                // non-nested [...] pair.
                int start = matcher.start() - i * 2;
                int end = matcher.end() - i * 2 - 2;
                Logger2.debug("start:end:group-->" + start + ":" + end + ":" + matcher.group());

                // One span object can be attached only once, so later matches use a wrapped copy
                // of the same style.
                spannableString.setSpan(i == 0 ? styleSpan : CharacterStyle.wrap(styleSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i++;
            }
            textview.setText(spannableString);
        } catch (Exception e) {
            // A bad offset makes setSpan throw, and the raw text with brackets is shown instead.
            textview.setText(text);
            e.printStackTrace();
        }
    }

    /**
     * 设置下划线
     *
     * @param textview
     */
    public static void setUnderline(TextView textview) {
        if (textview.getText() != null) {
            String text = textview.getText().toString();
            SpannableString spannableString = new SpannableString(text);
            // Underlines the whole current text as a span.
            spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
            textview.setText(spannableString);
            spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        } else {
            // setFlags replaces every paint flag, not only the underline flag.
            textview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

    }

    /**
     * 全角转半角
     *
     * @param input  需要转换的文字
     * @return output
     */
    public static String toHalfWidth(String input){
        // Example: full-width 'Ａ' (65313) minus 65248 gives 'A' (65). The ideographic space 12288
        // becomes an ASCII space.
        char[] c = input.toCharArray();
        for (int i = 0; i< c.length; i++){
            if (c[i] == 12288){
                c[i] = (char) 32;
            }else if(c[i]>65280 && c[i]<65375){
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 去除下划线
     *
     * @param textview
     */
    public static void removeUnderline(TextView textview) {
        // Clears all paint flags. An UnderlineSpan set by setUnderline stays in the text.
        textview.getPaint().setFlags(0);
    }


    /*
     * 全角标点转半角，并去掉『』
     */
    public static String normalizeBrackets(String input) {
        // None of these characters are regex metacharacters, so replaceAll acts as a literal
        // replace here.
        input = input.replaceAll("【", "[");
        input = input.replaceAll("】", "]");
        input = input.replaceAll("！", "!");
        input = input.replaceAll("：", ":");
        input = input.replaceAll("（", "(");
        input = input.replaceAll("）", ")");

        // 去掉『』
        Pattern p_script = Pattern.compile("[『』]");
        Matcher m_script = p_script.matcher(input);
        input = m_script.replaceAll("").trim();

        return input;
    }

    public static void setTextColor(TextView textview, int resId) {
        String text = textview.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        // Colors the whole current text. An empty text gives a zero-length span.
        spannableString.setSpan(new ForegroundColorSpan(resId), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }

    public static void setDrawableBottom(TextView textview, @DrawableRes int resId) {
        // 0 means no drawable on that side, so the other three sides are cleared.
        textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId);
    }

    public static void setDrawableBottom(TextView textview, Drawable drawable) {
        textview.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
    }

    public static void setDrawableBottom(Context context, TextView textview, @DrawableRes int resId, int padding) {
        // The resource must resolve to a drawable, because the overload calls setBounds on it.
        setDrawableBottom(textview, ContextCompat.getDrawable(context, resId), padding);
    }

    public static void setDrawableBottom(TextView textview, Drawable drawable, int padding) {
        // setCompoundDrawables uses the bounds as given, so they are set here first. Without
        // bounds, the drawable would not be drawn at a size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textview.setCompoundDrawablePadding(padding);
        // Replaces all four compound drawables, clearing the left, top and right ones.
        textview.setCompoundDrawables(null, null, null, drawable);
    }

    public static void setDrawableLeft(TextView textview, @DrawableRes int resId) {
        textview.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public static void setDrawableLeft(TextView textview, Drawable drawable) {
        textview.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public static void setDrawableLeft(Context context, TextView textview, @DrawableRes int resId, int padding) {
        setDrawableLeft(textview, ContextCompat.getDrawable(context, resId), padding);
    }

    /**
     * Same steps as the bottom variant, placing the drawable on the left.
     */
    public static void setDrawableLeft(TextView textview, Drawable drawable, int padding) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textview.setCompoundDrawablePadding(padding);
        textview.setCompoundDrawables(drawable, null, null, null);
    }

    /** Same as {@link #setDrawableRight(TextView, int)}. */
    public static void setDrawableRightRes(TextView textview, @DrawableRes int resId) {
        setDrawableRight(textview, resId);
    }

    /** Same as {@link #setDrawableLeft(Context, TextView, int, int)}. */
    public static void setStartDrawable(Context context, TextView textview, @DrawableRes int resId, int padding) {
        setDrawableLeft(context, textview, resId, padding);
    }

    public static void setDrawableRight(TextView textview, @DrawableRes int resId) {
        textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public static void setDrawableRight(TextView textview, Drawable drawable) {
        textview.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public static void setDrawableRight(Context context, TextView textview, @DrawableRes int resId, int padding) {
        setDrawableRight(textview, ContextCompat.getDrawable(context, resId), padding);
    }

    /**
     * Same steps as the bottom variant, placing the drawable on the right.
     */
    public static void setDrawableRight(TextView textview, Drawable drawable, int padding) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textview.setCompoundDrawablePadding(padding);
        textview.setCompoundDrawables(null, null, drawable, null);
    }

    public static void setDrawableTop(TextView textview, @DrawableRes int resId) {
        textview.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public static void setDrawableTop(TextView textview, Drawable drawable) {
        textview.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public static void setDrawableTop(Context context, TextView textview, @DrawableRes int resId, int padding) {
        setDrawableTop(textview, ContextCompat.getDrawable(context, resId), padding);
    }

    /**
     * Same steps as the bottom variant, placing the drawable on top.
     */
    public static void setDrawableTop(TextView textview, Drawable drawable, int padding) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textview.setCompoundDrawablePadding(padding);
        textview.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 部分字符加粗 例：[付款失败]
     *
     * @param textview
     * @param text
     */
    public static void setBoldPartial(TextView textview, String text) {
        // Example: "支付[付款失败]" shows "支付付款失败" with the last four characters bold.
        setPartialStyle(textview, text, new StyleSpan(Typeface.BOLD));
    }

    /**
     * 关键字加粗
     *
     * @param textview
     * @param listKey
     */
    public static void setBoldKeywords(TextView textview, List<String> listKey) {
        String text = textview.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < listKey.size(); i++) {
            // indexOf finds only the first occurrence. With text "支付, 支付成功" and key "支付", only
            // positions 0..2 are bolded. Keys that are not found are skipped.
            int start = text.indexOf(listKey.get(i));
            int end = start + listKey.get(i).length();
            if (start >= 0) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textview.setText(spannableString);
    }

    /**
     * 文字颜色
     *
     * @param textview
     * @param start
     * @param end
     * @param resId
     */
    public static void setColorRange(TextView textview, int start, int end, int resId) {
        String text = textview.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        // An out-of-range request leaves the text unstyled, but it is still set again, which drops
        // any earlier spans.
        if (start >= 0 && end <= text.length()) {
            spannableString.setSpan(new ForegroundColorSpan(resId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textview.setText(spannableString);
    }

    /**
     * 文字颜色
     *
     * @param textview
     * @param text
     * @param color       color
     */
    public static void setPartialColor(TextView textview, String text, @ColorInt int color) {
        // Same bracket handling and offset math as setPartialStyle, except that each match gets
        // its own new ForegroundColorSpan, so no wrap is needed.
        if (!text.contains("[")) {
            Logger2.debug("setPartialColor, no special words");
            textview.setText(text);
            return;
        }

        try {
            Pattern pattern = Pattern.compile("\\[.*?]");
            Matcher matcher = pattern.matcher(text);
            String plainText = text.replaceAll("\\[", "");
            plainText = plainText.replaceAll("]", "");

            SpannableString spannableString = new SpannableString(plainText);
            int i = 0;
            while (matcher.find()) {
                int start = matcher.start() - i * 2;
                int end = matcher.end() - i * 2 - 2;
                Logger2.debug("start:end:group-->" + start + ":" + end + ":" + matcher.group());

                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i++;
            }
            textview.setText(spannableString);
        } catch (Exception e) {
            textview.setText(text);
            e.printStackTrace();
        }
    }

    /**
     * 文字颜色,不过textview.getText做帅选
     *
     * @param textview
     * @param text
     * @param color2      字体颜色
     */
    public static void setColorRangeOfText(TextView textview, String text, int start, int end, int color2) {
        // Styles the given text instead of the view's current text, and replaces the view's text
        // with it.
        SpannableString spannableString = new SpannableString(text);
        if (start >= 0 && end <= text.length()) {
            spannableString.setSpan(new ForegroundColorSpan(color2), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textview.setText(spannableString);
    }

    /**
     * 关键字颜色
     *
     * @param textview
     * @param listKey
     * @param resId    资源颜色
     */
    public static void setKeywordsColor(TextView textview, List<String> listKey, int resId) {
        String text = textview.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < listKey.size(); i++) {
            // Only the first occurrence of each key is colored. A key listed twice just adds a
            // second span over the same range.
            int start = text.indexOf(listKey.get(i));
            int end = start + listKey.get(i).length();
            if (start >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(resId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textview.setText(spannableString);
    }

    /**
     * 文字颜色
     *
     * @param textview
     * @param start
     * @param end
     * @param color     颜色值
     * @param styleSpan 例如：StyleSpan(Typeface.BOLD)
     */
    public static void setColorAndStyleRange(TextView textview, int start, int end, int color, int styleSpan) {
        String text = textview.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        // No range check is done here, so invalid indices throw from setSpan. styleSpan is a
        // Typeface style int.
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(styleSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }

}
