/*
 * Limits an amount field to digits and a decimal point. It refuses a leading dot, refuses digits
 * after a lone "0", and caps the value at Integer.MAX_VALUE. Returning "" discards an edit,
 * returning the replaced destination text keeps the field unchanged, and returning the source
 * slice accepts it.
 */
package com.briletia.car.driver.order.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.briletia.lib.utils.MathUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

	private static final int MAX_AMOUNT = Integer.MAX_VALUE;
	private static final String DECIMAL_POINT = ".";
	private static final String ZERO = "0";
	private static final int MAX_DECIMAL_DIGITS = 2;

	public Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String inputs = source.toString();
		String oldInputs = dest.toString();// 文本框原有的内容
		// Deletions arrive with an empty source, and returning "" lets them through.
		if (TextUtils.isEmpty(inputs)) {
			return "";
		}

		Matcher matcher = numberPattern.matcher(source);
		if (oldInputs.contains(DECIMAL_POINT)) { // 保留小数模式，只能输入 数字、小数点 保留两位小数
			if (!matcher.matches()) {
				return "";
			}
			if (DECIMAL_POINT.equals(source.toString())) { //已经输入 小数点 即不能在输入
				return "";
			}
			int index = oldInputs.indexOf(DECIMAL_POINT);
			// Counts from the existing point to the end of the replaced range: for "12.3" with the
			// cursor at 4, len is 2 and the digit is accepted; for "12.34" at 5, len is 3 and the
			// input is refused.
			int len = dend - index;
			if (len > MAX_DECIMAL_DIGITS) {// 如果是小数 只能输入两位
				return dest.subSequence(dstart, dend);
			}
		} else { // 不保留小数模式

			if (!matcher.matches()) {//如果不是数字和小数点类型直接返回
				return "";
			}
			if (DECIMAL_POINT.equals(source.toString()) && TextUtils.isEmpty(oldInputs)) { //禁止第一个字符输入小数点
				return "";
			}
			if (!DECIMAL_POINT.equals(source.toString()) && ZERO.equals(oldInputs)) { //第一位输入数字0之后 禁止输入除小数点外的其他内容
				return "";
			}
		}

		// The new text is appended to the old text rather than placed at the cursor before
		// parsing.
		double newFloat = MathUtil.parseNumber(oldInputs + inputs);
		//输入后的总金额 不能超过最大金额限制
		if (newFloat > MAX_AMOUNT) {
			return dest.subSequence(dstart, dend);
		}

		// The input replaces the selected text.
		return source.subSequence(start, end);
	}

}
