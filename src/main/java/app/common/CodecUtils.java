/*
 * Provides thin static wrappers over URL encoding, Base64, CRC32 and message digests, plus a
 * helper that masks the middle of a string. Each codec method declares Exception and lets failures
 * from the underlying library reach the caller.
 */
package app.common;

import android.text.TextUtils;

import encoding.Base64Decoder;
import encoding.Base64Encoder;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.zip.CRC32;

/**
 * <p>
 * Title: CodecUtils
 * </p>
 * <p>
 * Description: 混合加解密算法工具方法<br>
 * 整合了URL编码、Base64编码、CRC校验、MD5签名算法、SHA签名算法、自定义运算等常用算法<br>
 */
@SuppressWarnings("UnusedDeclaration")
public class CodecUtils {

    /**
     * Standard providers resolve "SHA" to SHA-1, so sha returns a 20-byte digest, while md5
     * returns 16 bytes.
     */
    public static final String SHA_ALGORITHM = "SHA";

    public static final String MD5_ALGORITHM = "MD5";

    /**
     * URL解码
     */
    public static String urlDecode(String cipherText) throws Exception {
        return URLDecoder.decode(cipherText, "UTF-8");
    }

    /**
     * Base64解码
     */
    public static byte[] decodeBytes(String cipherText) throws Exception {
        return new Base64Decoder().decode(cipherText);
    }

    /**
     * URL编码
     */
    public static String urlEncode(String plain) throws Exception {
        // URLEncoder uses form encoding, so spaces become "+" rather than "%20".
        return URLEncoder.encode(plain, "UTF-8");
    }

    /**
     * Base64编码
     */
    public static String encodeBytes(byte[] plain) throws Exception {
        return new Base64Encoder().encode(plain);
    }

    /**
     * CRC校验
     */
    public static long crc32(byte[] plain) throws Exception {
        CRC32 crc32 = new CRC32();
        crc32.update(plain);
        // The unsigned 32-bit checksum is returned in a long, ranging from 0 to 2^32 - 1.
        return crc32.getValue();
    }

    /**
     * MD5签名
     */
    public static byte[] md5(byte[] plain) throws Exception {
        MessageDigest digest = MessageDigest.getInstance(MD5_ALGORITHM);
        digest.update(plain);
        return digest.digest();
    }

    /**
     * SHA签名
     */
    public static byte[] sha(byte[] plain) throws Exception {
        MessageDigest digest = MessageDigest.getInstance(SHA_ALGORITHM);
        digest.update(plain);
        return digest.digest();
    }

    /**
     * 把字符串中间部分替换为*号,保留开头4位，结尾4位
     *
     * @param phone 要替换的字符串
     */
    public static String maskMiddle(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }

        final int remainMinLen = 8;
        final int preKeep = 4; // 开头4位
        final int keepEnd = 4; // 结尾4位

        // Strings of 8 characters or fewer are returned unmasked, and null or empty input gives an
        // empty string.
        if (phone.length() <= remainMinLen) {
            return phone;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(phone.substring(0, preKeep));
        // Counting from index 4 up to length - 4 writes one star per hidden character, so
        // "ABCDEFGHIJK" (11 characters) gives "ABCD***HIJK".
        int count = 4;
        while (count < phone.length() - keepEnd) {
            builder.append("*");
            count++;
        }
        builder.append(phone.substring(phone.length() - keepEnd));
        return builder.toString();
    }

}
