/*
 * Computes the MD5 digest of a string as 32 lowercase hex characters, returning an empty string
 * for null input or when MD5 is unavailable.
 */
package com.t3.upgrade.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

  /**
   * 加密，32位小写
   *
   * @param str 需要加密的内容
   * @return 返回 空字符串 或者 加密后的字符串
   */
  public static String calculateMd5Str(String str) {
    String md5 = null;
    if (str == null) {
      return "";
    }
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      // getBytes() with no charset uses the platform default encoding, so non-ASCII input hashes
      // whatever bytes that encoding produces.
      messageDigest.update(str.getBytes());
      byte[] digest = messageDigest.digest();
      StringBuffer hexString = new StringBuffer();
      for (int i = 0; i < digest.length; i++) {
        // Java bytes are signed, so -1 becomes 255 and prints "ff". Values under 16 get a leading
        // zero, so 10 prints "0a" and every byte stays two characters wide.
        int num = digest[i];
        if (num < 0) {
          num += 256;
        }
        if (num < 16) {
          hexString.append("0");
        }
        hexString.append(Integer.toHexString(num));
      }
      md5 = hexString.toString();
    } catch (NoSuchAlgorithmException e) {
      return "";
    }
    return md5;
  }
}
