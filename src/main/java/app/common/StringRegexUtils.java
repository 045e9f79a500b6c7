/*
 * Regex helpers that strip characters outside a class or check the format of an ID number. A new
 * Pattern is compiled on each call.
 */
package app.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringRegexUtils {

    /**
     * 含特殊字符去除
     *
     * @param input 含特殊字符字串
     * @return 正则之后的字符串
     */
    public static String removeNonAlphanumeric(String input) throws PatternSyntaxException {
        // 去掉字母和数字以外的字符
        Pattern p_script = Pattern.compile("[^a-zA-Z0-9]");
        Matcher m_script = p_script.matcher(input);
        // Example: "A-1 b!" becomes "A1b". Spaces are removed as well.
        input = m_script.replaceAll("");

        return input.trim();
    }

    // 15位或18位身份证号格式校验
    public static boolean isIdCardNumber(String idCardNumber) throws PatternSyntaxException {
        // matches() needs the whole input to match one branch, so it accepts exactly 15 digits, or
        // 17 digits followed by a digit, X or x.
        Pattern p_script = Pattern.compile("^(\\d{15})|(\\d{17}[\\dXx])$");
        Matcher m_script = p_script.matcher(idCardNumber);
        return m_script.matches();
    }

    /**
     * 非中文字符去除
     *
     * @param input 含特殊字符字串
     * @return 正则之后的字符串
     */
    public static String removeNonChinese(String input) throws PatternSyntaxException {
        // 去掉中文以外的字符
        Pattern p_script = Pattern.compile("[^\u4e00-\u9fa5]");
        Matcher m_script = p_script.matcher(input);
        input = m_script.replaceAll("");

        return input.trim();
    }

}
