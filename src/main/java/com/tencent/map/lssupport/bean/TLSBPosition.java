/*
 * A location sample: coordinates, accuracy, bearing, speed, time, altitude, provider code, city
 * code, free-form extra info, driver and order status, and a mock-GPS flag. The setters for
 * accuracy, bearing and velocity silently ignore out-of-range values and keep the previous value;
 * every other setter stores its argument as given. clone copies the fields shallowly, and it
 * rebuilds the object through the setters when Object.clone fails.
 */
package com.tencent.map.lssupport.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 位置
 */
public class TLSBPosition implements Serializable, Cloneable {

    //卫星定位
    public static final String GPS_PROVIDER = "gps";
    //卫星定位 返回值为卫星定位后端DR计算结果
    public static final String GPS_DR_PROVIDER = "gps_dr";
    //基站或WIFI定位
    public static final String NETWORK_PROVIDER = "network";
    //基站或WIFI定位 返回值为基站或WIFI定位后端DR计算结果
    public static final String NETWORK_DR_PROVIDER = "network_dr";

    private static final long serialVersionUID = 4360992554117139562L;

    private double latitude = 0.0;
    private double longitude = 0.0;
    private float accuracy = 0;
    /**
     * -1 lies outside the range setBearing accepts, so this value can only remain while no valid
     * bearing has been set.
     */
    private float bearing = -1f;
    private float velocity = 0f;
    private long time = 0;
    private double altitude = 0.0;
    private int provider = 0;
    private String cityCode = "";
    private String extraInfo = "";
    private int driverStatus;
    private int orderStatus;
    private int mMockGPS = 0;

    public float getAccuracy() {
        return accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getProvider() {
        return provider;
    }

    public long getTime() {
        return time;
    }

    public float getVelocity() {
        return velocity;
    }

    /**
     * 获取位置是否为模拟GPS
     * @return
     */
    public int getMockGPS() {
        return mMockGPS;
    }

    /**
     * accuracy 准确度 单位 米
     *
     * @param accuracy
     */
    public void setAccuracy(float accuracy) {
        // A negative value is dropped. For example, after setAccuracy(10), a call to
        // setAccuracy(-5) leaves 10. NaN fails the comparison and is stored.
        if (accuracy < 0) {
            return;
        }
        this.accuracy = accuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /**
     * bearing 方向 [0~360]
     *
     * @param bearing
     */
    public void setBearing(float bearing) {
        // Both bounds are inclusive: 0 and 360 are stored, while -0.1 and 360.5 are ignored. NaN
        // passes the check because comparisons with NaN are false.
        if (bearing < 0 || bearing > 360) {
            return;
        }
        this.bearing = bearing;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDriverStatus(int driverStatus) {
        this.driverStatus = driverStatus;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * velocity 速度
     *
     * @param velocity
     */
    public void setVelocity(float velocity) {
        // Same rule as accuracy: negative speeds keep the old value, and NaN is stored.
        if (velocity < 0) {
            return;
        }
        this.velocity = velocity;
    }

    /**
     * 设置位置是否为模拟GPS
     * @param isMockGPS
     */
    public void setMockGPS(int isMockGPS) {
        mMockGPS = isMockGPS;
    }

    @NonNull
    @Override
    public TLSBPosition clone() {
        TLSBPosition bPosition;
        try {
            // The copy is shallow; the String fields share the same immutable references.
            bPosition = (TLSBPosition) super.clone();
        } catch (CloneNotSupportedException e) {
            // The fallback copies each field through its setter; because the setters filter
            // values, only values the setters accept are carried over.
            bPosition = new TLSBPosition();
            bPosition.setAccuracy(accuracy);
            bPosition.setAltitude(altitude);
            bPosition.setBearing(bearing);
            bPosition.setCityCode(cityCode);
            bPosition.setLatitude(latitude);
            bPosition.setLongitude(longitude);
            bPosition.setExtraInfo(extraInfo);
            bPosition.setProvider(provider);
            bPosition.setTime(time);
            bPosition.setVelocity(velocity);
            bPosition.setMockGPS(mMockGPS);
            bPosition.setDriverStatus(driverStatus);
            bPosition.setOrderStatus(orderStatus);
            // The stack trace is printed, and the rebuilt copy is still returned instead of an
            // error.
            e.printStackTrace();
        }
        return bPosition;
    }

    @Override
    public String toString() {
        return "TLSBPosition{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", accuracy=" + accuracy +
                ", bearing=" + bearing +
                ", velocity=" + velocity +
                ", time=" + time +
                ", altitude=" + altitude +
                ", provider=" + provider +
                ", cityCode='" + cityCode + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", driverStatus=" + driverStatus +
                ", orderStatus=" + orderStatus +
                ", mMockGPS=" + mMockGPS +
                '}';
    }


}
