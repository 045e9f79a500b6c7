package com.briletia.lib.utils;

import com.briletia.lib.utils.encode.BASE64Decoder;
import com.briletia.lib.utils.encode.BASE64Encoder;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.zip.CRC32;

public class Coder {
    /**
     * 信息摘要算法
     */
    public static final String SHA_ALGORITHM = "SHA";
    public static final String MD5_ALGORITHM = "MD5";
    private static final String TAG = "Coder";

    /**
     * URL解码
     * @param urlVal
     * @return
     * @throws Exception
     */
    public static String urlDecode(String urlVal) throws Exception {
        // Throws on malformed percent escapes; "+" decodes to a space.
        return URLDecoder.decode(urlVal, "UTF-8");
    }

    /**
     * BASE64解码
     * @param key
     * @return
     * @throws Exception
     */
    public static byte[] base64Decode(String key) throws Exception {
        BASE64Decoder decoder = new BASE64Decoder();
        return decoder.decode(key);
    }

    /**
     * URL 编码, Encode默认为UTF-8.
     * @param part
     * @return
     */
    public static String urlEncode(String part) {
        // Returns an empty string when encoding fails, not null.
        String encodeValue = "";
        try {
            encodeValue = URLEncoder.encode(part, "UTF-8");
        } catch (Exception ex) {
            // Encodes spaces as "+", the form encoding, not %20.
            TLogExtKt.logError(TAG, "encodeURL Exception");
        }
        return encodeValue;
    }

    /**
     * BASE64编码
     * @param key
     * @return
     * @throws Exception
     */
    public static String base64Encode(byte[] key) throws Exception {
        BASE64Encoder encoder = new BASE64Encoder();
        return encoder.encode(key);
    }

    /**
     * 获取Hash算法
     * @param key
     * @return
     * @throws Exception
     */
    public static long crc32(byte[] key) throws Exception {
        // Result is an unsigned 32-bit value held in a long, between 0 and 4294967295.
        CRC32 crc32 = new CRC32();
        crc32.update(key);
        return crc32.getValue();
    }
    /**
     * MD5信息摘要
     *
     * @param data
     * @return byte[]
     * @throws Exception
     */
    public static byte[] md5(byte[] data) throws Exception {
        // 3.初始化信息摘要
        MessageDigest md5 = MessageDigest.getInstance(MD5_ALGORITHM);
        // 4. 3.更新信息摘要
        md5.update(data);
        //5. 4.完成计算操作，返回结果
        return md5.digest();
    }

    /**
     * SHA信息摘要
     *
     * @param data
     * @return byte[]
     * @throws Exception
     */
    public static byte[] sha(byte[] data) throws Exception {
        // 3.初始化信息摘要
        MessageDigest sha = MessageDigest.getInstance(SHA_ALGORITHM);
        // 4. 3.更新信息摘要
        sha.update(data);
        //5. 4.完成计算操作，返回结果
        return sha.digest();
    }


}
