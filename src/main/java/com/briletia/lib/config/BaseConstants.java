/*
 * Shared date patterns, paging size and server response codes, all implicitly public static final
 * as interface fields.
 */
package com.briletia.lib.config;

public interface BaseConstants {

    String PATTERN_YM = "yyyy-MM";

    String PATTERN_MD = "MM-dd";
    String PATTERN_MD_COMMA = "MM.dd";
    String PATTERN_YMD = "yyyy-MM-dd";
    String PATTERN_YMD_COMMA = "yyyy.MM.dd";
    String PATTERN_Y = "yyyy";
    String PATTERN_YMDHM = "yyyy-MM-dd HH:mm";
    /**
     * Has no separators, so 9:30:05 formats as 093005.
     */
    String PATTERN_HMS = "HHmmss";
    String PATTERN_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    int PAGE_SIZE = 20;
    int RIGHT_RESPONSE_CODE = 200;
    int RIGHT_RESPONSE_CODE_MODIFY_PHONE=50010;
    int MESSAGE_LIMIT_CODE = 20007;//消息发送次数限制
    int ONLY_TAXI_ACCOUNT_CODE = 100102006;//该用户需要登录网约车
    Integer FREEZE_STATUS_CODE=500001001;//司机被冻结
    Integer BLOCK_STATUS_CODE=500001002;//司机被拉黑
    Integer FORCE_OFF_LINE_STATUS_CODE=500001003;//被踢下线
}
