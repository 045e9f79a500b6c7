// Stand-in for the Tencent sync SDK's route encoder (polyline and traffic items to upload text), which no file
// holds. Own format: polyline "lat,lng,dLat,dLng,..." with deltas in 1e-6 degrees (read back by
// DecimalInputFilter.decodeLatLngs); traffic "from,to,color,level,distance;..." per item.
package com.tencent.map.lssupport.internal;

import com.tencent.map.lssupport.bean.TLSBRouteTrafficItem;
import com.tencent.map.lssupport.bean.TLSLatlng;

import java.util.List;

final class RouteCodec {
    private RouteCodec() {
    }

    static String encodeLatLngDeltas(List<TLSLatlng> points) {
        StringBuilder sb = new StringBuilder();
        if (points == null) {
            return "";
        }
        long lastLat = 0;
        long lastLng = 0;
        for (int i = 0; i < points.size(); i++) {
            long lat = Math.round(points.get(i).getLatitude() * 1e6);
            long lng = Math.round(points.get(i).getLongitude() * 1e6);
            if (i > 0) {
                sb.append(',');
            }
            sb.append(lat - lastLat).append(',').append(lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    static String encodeTrafficItems(List<TLSBRouteTrafficItem> items) {
        StringBuilder sb = new StringBuilder();
        if (items == null) {
            return "";
        }
        for (TLSBRouteTrafficItem item : items) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(item.getFrom()).append(',').append(item.getTo()).append(',').append(item.getColor())
                    .append(',').append(item.getLevel()).append(',').append(item.getDistance());
        }
        return sb.toString();
    }
}
