/*
 * Hex-encodes a config request body and its response string when constructed. toByteArray then
 * emits the two hex strings as a two-key UTF-8 JSON object under bus type 18. build does not
 * decode anything and returns null.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import java.util.Locale;

public class ConfigPayload extends BaseBusData {
    private final String inputEncoded;
    private final String outputEncoded;

    public ConfigPayload(String configRequestBody, String configResponseString) {
        inputEncoded = HexUtil.encode(configRequestBody.getBytes());
        outputEncoded = HexUtil.encode(configResponseString.getBytes());
    }

    @Override
    public BaseBusData build(byte[] bytes) {
        return null;
    }

    @Override
    public int getType() {
        return 18;
    }

    @Override
    public byte[] toByteArray() {
        try {
            String resultString = String.format(Locale.ENGLISH, "{\"output\":\"%s\",\"config\":\"%s\"}", inputEncoded, outputEncoded);
            return resultString.getBytes("UTF-8");
        } catch (Throwable t) {
            Logger.logError("BaseBusData", getType() + " toByteArray() error.", t);
        }
        // Any failure while formatting or encoding is logged and becomes the shared empty array
        // instead of an exception.
        return BaseBusData.EMPTY_BYTE_ARRAY;
    }
}
