/*
 * Turns an Android Location into a flat record with a provider code, the fix time and two local
 * time stamps, and encodes it as JSON. The public setters return this so calls can be chained.
 * Values depend on the path taken. The no-argument constructor leaves every field at 0. reset sets
 * the dops to -1 and the provider to 1. The Location constructor leaves the dops at 0 and never
 * fills the four accuracy floats.
 */
package c.t.m.location;

import android.location.Location;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONObject;

public class LocationSignal2 extends BaseBusData {
    private long tickTime;
    private long utcTime;
    private long locTime;

    private double lat;
    private double lon;
    private double alt;
    private double speed;
    private double acc;

    private double bearing;

    // 1 for "gps", 0 for "network"
    private int provider;

    /**
     * No method here sets these four to anything but 0, so HAcc, VAcc, SpdAcc and BearingAcc
     * always serialise as 0.
     */
    private float hAcc = 0;
    private float vAcc = 0;
    private float speedAcc = 0;
    private float bearingAcc = 0;

    private double pdop;
    private double hdop;
    private double vdop;

    public LocationSignal2() {
    }

    private void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }

    private void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    /**
     * Does not touch tickTime or utcTime, so they keep whatever value they already had.
     */
    public void reset() {
        locTime = 0;

        alt = lon = lat = bearing = speed = acc = 0;
        pdop = hdop = vdop = -1;
        hAcc = vAcc = bearingAcc = speedAcc = 0;
        provider = 1;
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }

    public LocationSignal2 setAcc(double acc) {
        this.acc = acc;
        return this;
    }

    public LocationSignal2 setSpeed(double speed) {
        this.speed = speed;
        return this;
    }

    public LocationSignal2 setBearing(double bearing) {
        this.bearing = bearing;
        return this;
    }

    @Override
    public int getType() {
        return 21;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject json = new JSONObject();
        try {
            json.put("tickTime", tickTime);
            json.put("utcTime", utcTime);
            json.put("locTime", locTime);
            json.put("provider", provider);

            json.put("lat", lat);
            json.put("lon", lon);
            json.put("alt", alt);
            json.put("acc", acc);
            json.put("spd", speed);
            json.put("bearing", bearing);

            json.put("HAcc", hAcc);
            json.put("VAcc", vAcc);
            json.put("SpdAcc", speedAcc);
            json.put("BearingAcc", bearingAcc);

            json.put("pdop", pdop);
            json.put("hdop", hdop);
            json.put("vdop", vdop);

            return json.toString().getBytes("UTF-8");
        } catch (Throwable e) {
            Logger.error("GnssLocationSignal", getType() + " toByteArray() error.", e);
            return ArrayUtils.EMPTY_BYTES;
        }
    }

    public LocationSignal2 setLon(double lon) {
        this.lon = lon;
        return this;
    }

    public LocationSignal2 setAlt(double alt) {
        this.alt = alt;
        return this;
    }

    /**
     * A null location takes the reset path and returns before stamping, so both local times stay
     * 0.
     */
    public LocationSignal2(@Nullable Location location) {
        if (location == null) {
            reset();
            return;
        }

        setLat(location.getLatitude());
        setLon(location.getLongitude());
        setAlt(location.getAltitude());

        setSpeed(location.getSpeed());
        setAcc(location.getAccuracy());
        setBearing(location.getBearing());

        // utcTime is wall-clock time at construction while locTime is the fix's own time from the
        // Location, so the two can differ.
        setUtcTime(System.currentTimeMillis());
        setLocTime(location.getTime());
        setTickTime(SystemClock.elapsedRealtime());
        setProvider(location.getProvider());
    }

    public LocationSignal2 setLocTime(long locTime) {
        this.locTime = locTime;
        return this;
    }

    public LocationSignal2 setProvider(String provider) {
        // Any other provider string, such as fused, leaves the code unchanged: 0 from the field
        // default in the Location constructor, or 1 after reset.
        if (provider.equals("gps")) {
            this.provider = 1;
        } else if (provider.equals("network")) {
            this.provider = 0;
        }
        return this;
    }

    public LocationSignal2 setLat(double lat) {
        this.lat = lat;
        return this;
    }
}
