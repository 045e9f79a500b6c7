package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.CompressUtils), which no
 * published artifact serves. Written from the callers in c/t/m/location; compression helpers.
 */
public class CompressUtils {
    /** Gzip; null on failure. */
    public static byte[] compress(byte[] data) {
        return DecompressUtils.compress(data);
    }

    public static byte[] decompress(byte[] data) {
        return DecompressUtils.decompress(data);
    }

    /** The reply body as delivered: gunzipped when it is gzip data, else unchanged. */
    public static byte[] decode(byte[] data) {
        if (data != null && data.length > 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b) {
            byte[] out = decompress(data);
            return out == null ? data : out;
        }
        return data;
    }
}
