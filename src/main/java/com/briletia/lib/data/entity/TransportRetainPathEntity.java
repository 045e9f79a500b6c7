/*
 * Builds a vehicle track report whose payload is a one-element JSON array written by hand from the
 * latest position. update refreshes that text from a reused PayloadRetainEntity that also carries
 * distance and time to the destination. end switches the report to a final payload with only
 * position and time, after which update returns false and leaves payload unchanged. payloadEntity
 * and end are marked serialize = false for fastjson, so payload is the only position data in the
 * serialized form.
 */
package com.briletia.lib.data.entity;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Locale;

public class TransportRetainPathEntity {
    /**
     * 司机车辆的vin
     */
    public String vin;

    /**
     * 城市码
     */
    public String city;

    /**
     * deviceType, reportType, dataType and version are sent with these defaults unless a caller
     * reassigns them.
     */
    public int deviceType = 0;

    public int reportType = 1;

    public int dataType = 0;

    public String version = "0.0.1";

    @JSONField(serialize = false)
    public PayloadEntity payloadEntity;

    /**
     * Starts null and is filled only by end or update, so a report that was built but never
     * updated carries no payload.
     */
    public String payload;

    /**
     * 是否结束的结束轨迹
     */
    @JSONField(serialize = false)
    public boolean end;


    public TransportRetainPathEntity(String vin, String city) {
        this.vin = vin;
        this.city = city;
    }

    /**
     * Builds a fresh PayloadEntity instead of reusing the field, so the retained object keeps its
     * last values. locateTime takes the current wall-clock milliseconds.
     */
    public void end(double lat, double lng) {
        end = true;
        PayloadEntity payloadEntity = new PayloadEntity();
        payloadEntity.latitude = lat;
        payloadEntity.longitude = lng;
        payloadEntity.locateTime = System.currentTimeMillis();
        payload = payloadEntity.toString();
    }

    /**
     * Creates the retained payload on the first call and overwrites it in place afterwards. If
     * payloadEntity was assigned a plain PayloadEntity from outside, the instanceof check fails
     * and payload is left as it was, yet true is still returned.
     */
    public boolean update(double lat, double lng, int destDistance, int destCostTime) {
        if (end) {
            return false;
        } else {
            if (payloadEntity == null) {
                payloadEntity = new PayloadRetainEntity();
            }
        }
        if (payloadEntity instanceof PayloadRetainEntity) {
            PayloadRetainEntity payloadEntity = (PayloadRetainEntity) this.payloadEntity;

            payloadEntity.latitude = lat;
            payloadEntity.longitude = lng;
            payloadEntity.destDistance = destDistance;
            payloadEntity.destCostTime = destCostTime;
            payloadEntity.locateTime = System.currentTimeMillis();
            payload = this.payloadEntity.toString();
        }
        return true;
    }

    public static class PayloadEntity {
        public double latitude;
        public double longitude;
        public long locateTime;
        /**
         * 坐标类型
         * 1 – WGS84
         * 2 – GCJ02
         */
        public int coordsys = 1;

        @NonNull
        @Override
        public String toString() {

            // The locale is fixed for the format call, and %s prints each value through its
            // toString. Latitude 31.2, longitude 121.5 and time 1000 give
            // [{"latitude":31.2,"longitude":121.5,"locateTime":1000,"coordsys":1}].
            return String.format(Locale.CHINA, "[{\"latitude\":%s,\"longitude\":%s,\"locateTime\":%s,\"coordsys\":%d}]", latitude, longitude, locateTime, coordsys);
        }
    }

    public static class PayloadRetainEntity extends PayloadEntity {
        public int destDistance;
        public int destCostTime;

        @NonNull
        @Override
        public String toString() {

            // Produces the same array shape with destDistance and destCostTime first; because this
            // overrides toString, update's call on the field produces this form.
            return String.format(Locale.CHINA, "[{\"destDistance\":%s,\"destCostTime\":%s,\"latitude\":%s,\"longitude\":%s,\"locateTime\":%s,\"coordsys\":%d}]",
                    destDistance, destCostTime, latitude, longitude, locateTime, coordsys);
        }
    }
}
