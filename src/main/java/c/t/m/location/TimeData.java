/*
 * Holds one millisecond time as bus data of type 11 and serialises it to UTF-8 JSON with a single
 * timeMs field; build returns null.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONObject;

public class TimeData extends BaseBusData {

    private long timeMs;

    public void setTimeMs(long timeMs) {
        this.timeMs = timeMs;
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject obj = new JSONObject();
        try {
            // timeMs is 0 until setTimeMs is called.
            obj.put("timeMs", timeMs);
            return obj.toString().getBytes("UTF-8");
        } catch (Throwable e) {
            Logger.error("BaseBusData",getType() + " toByteArray() error." , e);
        }
        return EMPTY_BYTE_ARRAY;
    }
}
