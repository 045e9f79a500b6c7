package com.briletia.lib.utils.encode;

import java.util.Base64;

/**
 * Base64 编码（不换行）
 */
public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
