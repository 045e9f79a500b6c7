package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class RsaAesCipher (the SDK's RSA-wrapped AES
 * payload cipher for its own servers), which no published artifact serves. The SDK's key material
 * is not available, so this plain stand-in encrypts with the SDK's payload cipher stand-in,
 * CipherUtil, under a key named after its scene.
 */
public class RsaAesCipher {
    private final String key;

    public RsaAesCipher(CryptoScene.Scene scene) {
        this.key = "txloc_" + scene.name();
    }

    /** The encrypted bytes, or null when encryption fails; the flag is not used here. */
    public byte[] encrypt(byte[] data, boolean flag) {
        return CipherUtil.encrypt(data, key);
    }
}
