// Stand-in for the Tencent map foundation SDK (gaya tools API, not served): encryption helpers and the encrypted key/value store.
package com.tencent.gaya.foundation.api.comps.tools.funcs;

public interface CryptFunc {

    enum Attribute {
        ENCRYPT_STORE_NAME,
        ENCRYPT_TOKEN
    }

    byte[] toEncryptBytes(String content);

    byte[] toDecryptBytes(byte[] encryptBytes);

    String encrypt(String value);

    String decrypt(String value);

    boolean writeToEncryptStore(String key, String value);

    String readFromDecryptStore(String key);
}
