// Stand-in for the Tencent sync SDK's upload encryption (its key is in no file). Plain: the text is passed on
// as UTF-8 bytes, not encrypted.
package com.tencent.map.lssupport.internal;

import java.nio.charset.StandardCharsets;

final class AesCrypto {
    private AesCrypto() {
    }

    static byte[] encryptToBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
