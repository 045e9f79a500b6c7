package com.tencent.map.lssupport.bean;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.Serializable;

/**
 * 司机端途经点：所属乘客订单、类型（1 上车点，2 下车点）和坐标
 */
public class TLSDWayPointInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pOrderId;
    private String poiId;
    private String image;
    private int wayPointType;
    private double lat;
    private double lng;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getpOrderId() {
        return pOrderId;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getImage() {
        return image;
    }

    public int getWayPointType() {
        return wayPointType;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public static class Builder {
        private final TLSDWayPointInfo info = new TLSDWayPointInfo();

        public Builder order(String orderId) {
            info.pOrderId = orderId;
            return this;
        }

        public Builder poiId(String poiId) {
            info.poiId = poiId;
            return this;
        }

        public Builder image(String image) {
            info.image = image;
            return this;
        }

        public Builder type(int wayPointType) {
            info.wayPointType = wayPointType;
            return this;
        }

        public Builder latLng(TLSLatlng latLng) {
            if (latLng != null) {
                info.lat = latLng.getLatitude();
                info.lng = latLng.getLongitude();
            }
            return this;
        }

        public Builder latLng(LatLng latLng) {
            if (latLng != null) {
                info.lat = latLng.latitude;
                info.lng = latLng.longitude;
            }
            return this;
        }

        public TLSDWayPointInfo build() {
            return info;
        }
    }
}
