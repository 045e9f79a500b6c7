package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class CryptoScene, which no published artifact
 * serves: names the purposes the SDK encrypts payloads for (CryptoFactory.rsaAes takes one).
 * Only the scene its callers use.
 */
public class CryptoScene {
    /** What a payload is encrypted for. */
    public enum Scene {
        MONTIOR
    }
}
