/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * unwrapped Base64. The public encrypt and decrypt take only the content and pass it to private
 * overloads with a 16-character key. getKey builds that key once from two halves, each a fixed
 * constant rewritten by getKey1 or getKey2, and caches it in the static key field. The same key
 * bytes serve as both the AES key and the IV, and every failure collapses to an empty string in
 * the public methods.
 */
package com.t3.upgrade.util;

import android.util.Base64;

import com.melberen.common.utils.LogExtKt;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解密/加密工具类
 *
 */
public final class MobileUtils {

  public static final String KEY_ALGORITHM = "AES";
  public static final String AES_MODE = "AES/CBC/PKCS5Padding";
  private static final String KEY = "SECRET_1";
  private static final String TAG = "MobileUtils";
  /**
   * When decrypt gets ciphertext longer than this many characters, it strips newline characters
   * before the Base64 check.
   */
  private static final int BASE64_LENGTH = 75;

  private MobileUtils() {
  }

  /**
   * 解密
   */
  public static String decrypt(String content) {
    if (EmptyUtils.isEmpty(content)) {
      return "";
    }
    String result = decrypt(content, getKey());
    if (!EmptyUtils.isEmpty(result)) {
      return result;
    }
    return "";
  }

  /**
   * 正则表达式: ^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$
   */
  private static final Pattern BASE64_PATTERN = Pattern
      .compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$");
  /**
   * Both private overloads return an empty string for a key of any other length, so a miscomputed
   * key makes every call yield "".
   */
  private static final int KEY_LENGTH = 16;
  /**
   * The cache is unsynchronized, so concurrent first calls may each build it, but they always
   * build the same value.
   */
  private static String key;

  /**
   * AES 加密
   */
  public static String encrypt(String content) {
    if (EmptyUtils.isEmpty(content)) {
      return "";
    }
    String result = encrypt(content, getKey());
    if (!EmptyUtils.isEmpty(result)) {
      return result;
    }
    return "";
  }

  private static String getKey() {
    if (EmptyUtils.isEmpty(key)) {
      key = getKey1() + getKey2();
    }
    return key;
  }

  /**
   * 获取秘钥的前8位
   */
  private static String getKey1() {
    // Uppercases the constant, turns 0 into the letter O, collapses each remaining digit run into
    // a single 3, then appends the characters in reverse order. The emptiness check skips any
    // empty element that split("") yields.
    String uppercaseKey = KEY.toUpperCase(Locale.ENGLISH);
    //将0替换成英文的 O 防止被当成数字0
    uppercaseKey = uppercaseKey.replace("0", "O");
    //将数字全部替换成3
    String subMobile = uppercaseKey.replaceAll("\\d+", "3");
    String[] split = subMobile.split("");
    StringBuilder stringBuilder = new StringBuilder();
    if (EmptyUtils.isNotEmpty(split)) {
      for (int i = split.length - 1; i >= 0; i--) {
        if (EmptyUtils.isNotEmpty(split[i])) {
          stringBuilder.append(split[i]);
        }
      }
    }
    return stringBuilder.toString();

  }

  /**
   * 获取秘钥的后8位
   */
  private static String getKey2() {
    if (EmptyUtils.isEmpty("SECRET_2")) {
      return "";
    }
    String uppercaseKey = "SECRET_2".toUpperCase(Locale.ENGLISH);

    // Needs the uppercased constant to have at least eight characters, or substring throws. The
    // two four-character halves are swapped and any 0 becomes 3.
    String subKey1 = uppercaseKey.substring(0, 4);
    String subKey2 = uppercaseKey.substring(4, 8);
    uppercaseKey = subKey2 + subKey1;
    return uppercaseKey.replace("0", "3");
  }

  private static boolean isBase64(String bean) {
    return BASE64_PATTERN.matcher(bean).matches();
  }

  private static String decrypt(String content, String key) {
    if (EmptyUtils.isEmpty(content) || EmptyUtils.isEmpty(key) || key.length() != KEY_LENGTH) {
      return "";
    }
    try {
      if (content.length() > BASE64_LENGTH) {
        content = content.replaceAll("\n", "");
      }
      // Input that is not well-formed Base64 is returned unchanged, so text that was never
      // encrypted comes back as itself rather than empty.
      if (!isBase64(content)) {
        return content;
      }
      // 创建密码器
      Cipher cipher = Cipher.getInstance(AES_MODE);
      // 初始化为解密模式的密码器
      byte[] byteKey = key.getBytes(StandardCharsets.UTF_8);
      cipher.init(Cipher.DECRYPT_MODE,
          new SecretKeySpec(byteKey, KEY_ALGORITHM),
          new IvParameterSpec(byteKey));
      // A wrong key or damaged ciphertext makes doFinal throw, which is logged and ends in an
      // empty result.
      byte[] result = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
      return new String(result, StandardCharsets.UTF_8);
    } catch (Exception e) {
      LogExtKt.logException(TAG, e);
    }
    return "";
  }

  private static String encrypt(String content, String key) {
    if (EmptyUtils.isEmpty(content) || EmptyUtils.isEmpty(key) || key.length() != KEY_LENGTH) {
      return "";
    }
    try {
      // 创建密码器
      Cipher cipher = Cipher.getInstance(AES_MODE);
      byte[] byteKey = key.getBytes();
      // 初始化为加密模式的密码器
      cipher.init(Cipher.ENCRYPT_MODE,
          new SecretKeySpec(byteKey, KEY_ALGORITHM),
          new IvParameterSpec(byteKey));
      // 加密
      byte[] result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
      content = new String(Base64.encode(result, Base64.NO_WRAP));
    } catch (Exception e) {
      LogExtKt.logException(TAG, e);
    }
    return content;
  }
}
