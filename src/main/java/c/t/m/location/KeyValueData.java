/*
 * Carries one timestamped key/value pair as bus data of type 10 and serialises it as a UTF-8 JSON
 * object with timeMs, key and value; build always returns null, so it cannot be parsed back.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONObject;

public class KeyValueData extends BaseBusData {

    private long timeMs;
    private String key;
    private String value;

    public KeyValueData(long timeMs, String key, String value) {
        this.timeMs = timeMs;
        this.key = key;
        this.value = value;
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("timeMs", timeMs);
            obj.put("key", key);
            obj.put("value", value);
            // On any failure the error is logged and the shared empty array is returned instead.
            return obj.toString().getBytes("UTF-8");
        } catch (Throwable e) {
            Logger.error("BaseBusData",getType() + " toByteArray() error." , e);
        }
        return EMPTY_BYTE_ARRAY;
    }
}
