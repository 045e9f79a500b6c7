/*
 * Groups integer result codes as compile-time constants, each named after its own value; the class
 * holds no state or behaviour. Because every field is a static final int set from a literal,
 * callers inline the value when they compile. Changing a value therefore needs those callers
 * recompiled too.
 */
package app.di2;

/**
 * Numeric result codes.
 */
public class ResultCodes {
    /**
     * Values in this block are interleaved rather than sorted. All of them are distinct, so each
     * code has exactly one name here.
     */
    public static final int CODE_1000 = 1000;
    public static final int CODE_1020 = 1020;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1021 = 1021;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1030 = 1030;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1031 = 1031;
    public static final int CODE_1004 = 1004;
    public static final int CODE_7105 = 7105;
    public static final int CODE_1005 = 1005;
    public static final int CODE_7103 = 7103;
    public static final int CODE_1006 = 1006;
    public static final int CODE_7106 = 7106;
    public static final int CODE_1007 = 1007;
    public static final int CODE_7108 = 7108;
    public static final int CODE_1008 = 1008;
    public static final int CODE_7109 = 7109;
    public static final int CODE_1009 = 1009;
    public static final int CODE_7116 = 7116;
    public static final int CODE_1010 = 1010;
    public static final int CODE_7118 = 7118;
    public static final int CODE_7000 = 7000;
    public static final int CODE_7300 = 7300;
    public static final int CODE_7001 = 7001;
    public static final int CODE_9001 = 9001;
    public static final int CODE_7003 = 7003;
    public static final int CODE_17005 = 17005;
    public static final int CODE_7005 = 7005;
    public static final int CODE_17006 = 17006;
    public static final int CODE_7006 = 7006;
    public static final int CODE_17100 = 17100;
    public static final int CODE_7007 = 7007;
    public static final int CODE_17101 = 17101;
    public static final int CODE_7008 = 7008;
    public static final int CODE_3010 = 3010;
    public static final int CODE_7009 = 7009;
    public static final int CODE_3330 = 3330;
    public static final int CODE_7010 = 7010;
    public static final int CODE_8210 = 8210;
    public static final int CODE_7020 = 7020;
    public static final int CODE_6666 = 6666;
    public static final int CODE_7200 = 7200;
    public static final int CODE_6667 = 6667;
    public static final int CODE_7201 = 7201;
    public static final int CODE_18001 = 18001;
    public static final int CODE_7202 = 7202;
    public static final int CODE_19001 = 19001;

    /**
     * None of this block's values repeats one from the first block. The only repeated value in the
     * class is 3001, within this block.
     */
    public static final int CODE_2000 = 2000;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2008 = 2008;
    public static final int CODE_2009 = 2009;
    public static final int CODE_2011 = 2011;
    public static final int CODE_2024 = 2024;
    public static final int CODE_3001 = 3001;
    public static final int CODE_3009 = 3009;
    public static final int CODE_3011 = 3011;
    public static final int CODE_6002 = 6002;
    /**
     * This block is not sorted either; 80002 sits among four-digit codes. Before adding a code,
     * search the whole class for its value to avoid a collision.
     */
    public static final int CODE_80002 = 80002;
    public static final int CODE_4001 = 4001;
    public static final int CODE_2020 = 2020;
    public static final int CODE_5002 = 5002;
    public static final int CODE_3000 = 3000;
    /**
     * Holds the same value as CODE_3001, so a switch on a result code cannot use both as case
     * labels, and a check against either name matches the same input.
     */
    public static final int CODE_3001_ALT = 3001;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3003 = 3003;
    public static final int CODE_3004 = 3004;
    public static final int CODE_3005 = 3005;
    public static final int CODE_3100 = 3100;
    public static final int CODE_5000 = 5000;
    public static final int CODE_8101 = 8101;
    public static final int CODE_8100 = 8100;
    public static final int CODE_8102 = 8102;
    public static final int CODE_6000 = 6000;
    /**
     * A new code can go in either block, but it should keep the CODE_ plus value naming, since
     * nothing else in the class ties a name to its number.
     */
    public static final int CODE_8005 = 8005;
}
