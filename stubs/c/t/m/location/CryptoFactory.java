package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class CryptoFactory, which no published artifact
 * serves: hands out the payload cipher for a scene and the shared keep-alive HTTP client.
 * Written from its callers (com.tencent.map.geolocation.routematch.net.NetDownloadMgr).
 */
public class CryptoFactory {
    private static final CryptoFactory INSTANCE = new CryptoFactory();

    public static CryptoFactory instance() {
        return INSTANCE;
    }

    public RsaAesCipher rsaAes(CryptoScene.Scene scene) {
        return new RsaAesCipher(scene);
    }

    /** The SDK's shared keep-alive client, the one NetworkManager holds. */
    public KeepAliveClient keepAlive() {
        return NetworkManager.getInstance().getClient();
    }
}
