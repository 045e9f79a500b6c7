/*
 * Wraps one sensor reading as bus data of type 4, filled from a SensorSignal or through setters,
 * and serialises it as a UTF-8 JSON object; build returns null.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONArray;
import org.json.JSONObject;

public class SensorRecord extends BaseBusData {
    private int sensorType; // 传感器类型
    private Float[] values; // 原始测量值
    private int interval = 20; // 上一个传感器采样时间和当前传感器采样时间的时间差
    private long tickTime; // 当前传感器采样ticker时间
    private long utcTime; // 当前传感器采样utc时间
    private int accuracy; // 传感器数据精度

    /**
     * A null signal leaves sensorType 0, values null and interval at its default of 20; utcTime
     * and accuracy never come from the signal and stay 0 unless set.
     */
    public SensorRecord(SensorSignal sensorSignal) {
        if (sensorSignal != null) {
            this.sensorType = sensorSignal.getSensorType();
            this.values = sensorSignal.getValues();
            this.interval = sensorSignal.getInterval();
            this.tickTime = sensorSignal.getTickTime();
        }
    }

    public int getSensorType() {
        return sensorType;
    }

    public Float[] getValues() {
        return values;
    }

    public long getTickTime() {
        return tickTime;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sensor_type", sensorType);
            JSONArray valueJsonArr = new JSONArray();
            // Values are written by position, and len repeats their count; if values is null the
            // loop throws, the error is logged and the empty array comes back.
            for (int i = 0; i < values.length; i++) {
                valueJsonArr.put(i, values[i]);
            }
            obj.put("values", valueJsonArr);
            obj.put("len", values.length);
            obj.put("interval", interval);
            obj.put("tickTime", tickTime);
            obj.put("utcTime", utcTime);
            obj.put("accuracy", accuracy);
            return obj.toString().getBytes("UTF-8");
        } catch (Throwable e) {
            Logger.error("BaseBusData",getType() + " toByteArray() error." , e);
        }
        return EMPTY_BYTE_ARRAY;
    }


    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }

    public void setSensorType(int sensorType) {
        this.sensorType = sensorType;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setValues(Float[] values) {
        this.values = values;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }
}
