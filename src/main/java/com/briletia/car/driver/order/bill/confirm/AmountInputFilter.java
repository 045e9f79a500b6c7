/*
 * Limits an edit field to a decimal amount with a capped count of integer and decimal digits,
 * using Android's InputFilter hook, which returns the text that replaces the typed source. The
 * regex first rejects anything but digits and dots. Single typed characters are then checked
 * against the integer and decimal lengths of the current text, pasted text is dropped, and
 * deletions mostly pass. In mode 5 the resulting amount is then compared with a balance from the
 * PriceProvider, and an amount at or above it cancels the edit and notifies the listener.
 */
package com.briletia.car.driver.order.bill.confirm;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AmountInputFilter implements InputFilter {
    /**
     * It is escaped with a backslash when used as the split regex, so it must stay a single
     * character.
     */
    public final String decimalSeparator = ".";

    public static final String ZERO_STRING = "0";

    // 允许输入的整数位数
    public int maxIntegerDigits = 3;

    // 允许输入的小数位的位数
    public int maxDecimalDigits = 2;

    // 使用正则表达式定义只能输入数字和小数点
    public Pattern pattern = Pattern.compile("([0-9]|\\.)*");

    /**
     * Called only in mode 5, when the amount after the edit is greater than or equal to the
     * balance.
     */
    public interface OverLimitListener {
        void onLimitReached();
    }

    /**
     * Read again on every non-empty edit in mode 5, so the balance may change between keystrokes.
     */
    public interface PriceProvider {
        double getBalance();
    }

    public OverLimitListener listener;

    public PriceProvider priceProvider;

    /**
     * Only 5 and 6 change behaviour: 6 raises the integer limit to 4 in the constructor, and 5
     * turns on the balance check in filter.
     */
    public int mode;

    public AmountInputFilter() {
        super();
    }

    /**
     * Returns this so that the call can be chained after construction.
     */
    public AmountInputFilter setListener(@Nullable OverLimitListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Keeps the default limit of 2 decimal digits; only the integer limit depends on mode.
     */
    public AmountInputFilter(@Nullable OverLimitListener listener,
                             @Nullable PriceProvider priceProvider,
                             int mode) {
        super();
        this.listener = listener;
        this.priceProvider = priceProvider;
        this.mode = mode;

        // 模式 6 允许输入 4 位整数
        if (mode == 6) {
            maxIntegerDigits = 4;
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        CharSequence result = sourceText;
        String destText = dest.toString();
        // The pattern ends in '*', so an empty source matches; deletions therefore get past this
        // gate.
        Matcher matcher = pattern.matcher(source);
        // 仅允许输入数字或者小数点
        if (!matcher.matches()) {
            return "";
        }
        // 已经有小数点时不允许再输入小数点
        if (decimalSeparator.equals(sourceText) && destText.contains(decimalSeparator)) {
            return "";
        }
        // 只接受单个字符的输入，删除或一次输入多个字符时不插入内容
        if (TextUtils.isEmpty(sourceText) || sourceText.length() > 1) {
            result = "";
        } else if (TextUtils.isEmpty(destText)) {
            // 输入框为空时
            if (sourceText.equals(decimalSeparator)) {
                // A dot typed into an empty field becomes "0.", so the text never starts with a
                // bare dot.
                result = "0.";
            } else {
                result = source;
            }
        } else if (destText.contains(decimalSeparator)) {
            // A destination of length 1 that contains the dot is just ".", and any digit is
            // accepted after it.
            if (destText.length() != 1) {
                // The split drops trailing empty strings: "12." gives ["12"] with length 1, and
                // ".5" gives ["", "5"] with decIndex 0.
                String[] split = destText.split("\\" + decimalSeparator);
                String intText = split[0];
                int decIndex = destText.indexOf(decimalSeparator);
                if (decIndex == 0) {
                    if (split.length == 2 && dstart > decIndex && split[1].length() >= maxDecimalDigits) {
                        result = "";
                    }
                } else {
                    // The cursor is in the integer part. With intText "0", typing at position 1 of
                    // "0.5" would give "03.5" and is refused, while typing at position 0 gives
                    // "30.5" and is kept.
                    if (dstart <= decIndex) {
                        if (intText.length() >= maxIntegerDigits ||
                                (intText.length() == 1 && intText.equals(ZERO_STRING) && dstart != 0)) {
                            result = "";
                        }
                    } else {
                        // For example, with "12.34" and 2 decimal digits, split[1] is "34", so a
                        // third decimal is refused.
                        if (split.length != 1 && split[1].length() >= maxDecimalDigits) {
                            result = "";
                        }
                    }
                }
            } else {
                result = source;
            }
        } else {
            // When the text is just "0", a digit may only go before it ("50"). After it only a dot
            // is accepted, so "01" can't be formed.
            if (destText.length() == 1 && destText.equals(ZERO_STRING)) {
                // 已输入 0 时
                if (dend == 0) {
                    if (sourceText.equals(decimalSeparator)) {
                        result = "";
                    }
                } else if (sourceText.equals(decimalSeparator)) {
                    result = decimalSeparator;
                } else {
                    result = "";
                }
            } else {
                // For example, with "123" and 3 integer digits, only a dot may be added, giving
                // "123.".
                if (destText.length() == maxIntegerDigits) {
                    if (!sourceText.equals(decimalSeparator)) {
                        result = "";
                    }
                }
            }
        }

        // This stays "." only for a deletion that fails the check below; replacing the deleted
        // span with a dot puts the dot back.
        CharSequence ret = decimalSeparator;

        if (TextUtils.isEmpty(source) && dend > dstart) {
            // 删除小数点后整数部分超过位数限制时保留小数点
            StringBuilder stringBuilder = new StringBuilder(destText);
            stringBuilder.replace(dstart, dstart + 1, "");
            String tmp = stringBuilder.toString();
            // If "123.45" has its dot deleted with 3 integer digits allowed, tmp is "12345", which
            // has no dot and is longer than 3, so the dot is restored.
            if (!destText.contains(decimalSeparator) || TextUtils.isEmpty(tmp) || tmp.contains(decimalSeparator) || tmp.length() <= maxIntegerDigits) {
                ret = result;
            }
        } else {
            ret = result;
        }

        // 模式 5 时，输入后的金额不小于余额则不允许输入
        if (!TextUtils.isEmpty(source)) {
            StringBuilder stringBuilder = new StringBuilder(destText);
            // Builds the text as it would look after this edit, for parsing as an amount.
            stringBuilder.replace(dstart, dend, sourceText);
            String stringBuilderStr = stringBuilder.toString();
            if (mode == 5) {
                if (priceProvider != null) {
                    double balance = priceProvider.getBalance();

                    double tipFare = 0;

                    try {
                        // 防止错误输入，解析成double的时候奔溃
                        if (!TextUtils.isEmpty(stringBuilderStr)) {
                            // When parsing fails, tipFare stays 0, so the edit is not blocked for
                            // a balance above 0.
                            tipFare = Double.parseDouble(stringBuilderStr);
                        }
                    } catch (NumberFormatException e) {
                        // 解析失败时打印异常
                        e.printStackTrace();
                    }

                    // For example, with a balance of 50, turning "5" into "50" gives 50 - 50 = 0
                    // and is blocked, while "49" passes.
                    if (balance - tipFare <= 0) {
                        if (listener != null) {
                            // Returning the existing span unchanged cancels the edit. This only
                            // happens when a listener is set; with no listener the edit goes
                            // through.
                            ret = dest.subSequence(dstart, dend);
                            listener.onLimitReached();
                        }
                    }
                }
            }
        }

        return ret;
    }

    /**
     * @param maxIntegerDigits 允许的整数部分的位数
     * @param maxDecimalDigits 允许的小数部分的位数
     */
    public AmountInputFilter(int maxIntegerDigits, int maxDecimalDigits) {
        // Leaves mode at 0 and the listener and provider null, so only the digit limits apply and
        // the balance check never runs.
        super();
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }
}
