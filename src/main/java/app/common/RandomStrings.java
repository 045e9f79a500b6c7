/*
 * Builds random strings and ints from a new java.util.Random on each call. Characters come from
 * ASCII offsets: 65 starts A–Z, 97 starts a–z, and appending an int adds its decimal digit. With n
 * of zero or less, the loop does not run and the result is an empty string.
 */
package app.common;

import java.util.Random;

/**
 * 生产随机字符串
 */
public class RandomStrings {


    /**
     * 产生n个大写字母随机组成的字符串
     */
    public static String randomUpperLetters(int n) {
        StringBuffer buffer = new StringBuffer();
        Random rand = new Random();
        for (int i = 0; i < n; i++) {
            // nextInt(26) gives 0–25, so 65 to 90 covers 'A' through 'Z'.
            buffer.append((char) (rand.nextInt(26) + 65));
        }
        return buffer.toString();
    }
    /**
     * 产生 大写字母 随机字符串
     */
    public static String randomUpperChar() {
        Random rand = new Random();
        return String.valueOf((char) (rand.nextInt(26) + 65));
    }

    public static int randomInt(int maxRange) {
        int r = 0;
        // Result is in [0, maxRange). Zero or a negative maxRange returns 0 without touching
        // Random.
        if (maxRange > 0) {
            Random rand = new Random();
            r = rand.nextInt(maxRange);
        }
        return r;
    }
    public static int randomIntInRange(int minRange, int maxRange) {
        int r = 0;
        // Result is in [minRange, maxRange). Example: 5 and 8 give 5, 6 or 7. If maxRange is not
        // greater than minRange, it returns 0. If maxRange-minRange overflows to a negative value,
        // nextInt throws IllegalArgumentException.
        if (maxRange > minRange) {
            Random rand = new Random();
            r = rand.nextInt(maxRange-minRange)+minRange;
        }
        return r;
    }

    /**
     * 产生n个大写字母或数字随机组成的字符串
     */
    public static String randomAlphanumericUpper(int n) {
        StringBuffer buffer = new StringBuffer();
        Random rand = new Random();
        for (int i = 0; i < n; i++) {
            // A coin flip picks letter or digit, so each letter has a 1/52 chance and each digit a
            // 1/20 chance.
            if (rand.nextInt(2) % 2 == 0) {
                buffer.append((char) (rand.nextInt(26) + 65));
            } else {
                // append(int) adds the digit as text, for example 7 becomes "7".
                buffer.append(rand.nextInt(10));
            }
        }
        return buffer.toString();
    }

    /**
     * 产生n个大小写字母或数字随机组成的字符串
     */
    public static String randomAlphanumericMixed(int n) {
        StringBuffer buffer = new StringBuffer();
        Random rand = new Random();
        for (int i = 0; i < n; i++) {
            // Half the picks are digits, a quarter uppercase and a quarter lowercase letters.
            if (rand.nextInt(2) % 2 == 0) {
                if (rand.nextInt(2) % 2 == 0) {
                    buffer.append((char) (rand.nextInt(26) + 65));
                } else {
                    buffer.append((char) (rand.nextInt(26) + 97));
                }
            } else {
                buffer.append(rand.nextInt(10));
            }
        }
        return buffer.toString();
    }

    /**
     * 产生n个小写字母或数字随机组成的字符串
     */
    public static String randomAlphanumericLower(int n) {
        StringBuffer buffer = new StringBuffer();
        Random rand = new Random();
        for (int i = 0; i < n; i++) {
            if (rand.nextInt(2) % 2 == 0) {
                buffer.append((char) (rand.nextInt(26) + 97));
            } else {
                buffer.append(rand.nextInt(10));
            }
        }
        return buffer.toString();
    }

    /**
     * 产生n个数字随机组成的字符串
     */
    public static String randomDigits(int n) {
        StringBuffer buffer = new StringBuffer();
        Random rand = new Random();
        for (int i = 0; i < n; i++) {
            buffer.append(rand.nextInt(10));
        }
        return buffer.toString();
    }

    /**
     * 产生n个小写字母随机组成的字符串
     */
    public static String randomLowerLetters(int n) {
        StringBuffer buffer = new StringBuffer();
        Random rand = new Random();
        for (int i = 0; i < n; i++) {
            buffer.append((char) (rand.nextInt(26) + 97));
        }
        return buffer.toString();
    }
    /**
     * 产生 小写字母 随机字符串
     */
    public static String randomLowerChar() {
        Random rand = new Random();
        return String.valueOf((char) (rand.nextInt(26) + 97));
    }

}
