package com.briletia.lib.utils.encode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 解码（忽略换行等非 Base64 字符）
 */
public class BASE64Decoder {

    public byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text.getBytes(StandardCharsets.US_ASCII));
    }
}
