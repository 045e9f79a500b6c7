/*
 * Turns AMap location and trip data into map points, and trims a location's address down to the
 * part below the district.
 */
package com.briletia.lib.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.briletia.lib.data.entity.DriverCarPosEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressUtil {

    private AddressUtil(){}

    /**
     * 转换为LatLng列表
     *
     * @param driverCarPosEntity 行程列表
     * @return 行车轨迹点列表
     */
    public static List<LatLng> getTrackLatLngs(DriverCarPosEntity driverCarPosEntity) {
        // Returns null rather than an empty list when there are no tracks; the entity and its
        // track field must be non-null.
        if(driverCarPosEntity.track.tracks == null)
            return null;
        List<LatLng> ll = new ArrayList<>();
        for (DriverCarPosEntity.TrackBean.TracksBean track : driverCarPosEntity.track.tracks) {
            ll.add(new LatLng(track.latitude, track.longitude));
        }
        return ll;
    }

    /**
     * 获取短地址
     */
    public static String getShortAddress(AMapLocation aMapLocation) {
        if(aMapLocation == null)
            throw new IllegalArgumentException("参数不能为空");

        // Strips the province, city and district names wherever they occur: with "P", "C" and "D",
        // the address "PCD Road 1" becomes " Road 1". String.replace throws NullPointerException
        // on a null argument, so all four values must be set.
        String address = aMapLocation.getAddress().replace(aMapLocation.getProvince(), "");
        address = address.replace(aMapLocation.getCity(), "");
        return address.replace(aMapLocation.getDistrict(), "");
    }

    /**
     * 转换为LatLng对象
     */
    public static LatLng toLatLng(AMapLocation aMapLocation) {
        return new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
    }

}
