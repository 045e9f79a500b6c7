// Stand-in for the Tencent sync SDK's polyline decoder, which no file holds: reads a JSON array of numbers
// "lat,lng,dLat,dLng,..." whose first pair is in 1e-6 degrees and the rest are deltas in 1e-6 degrees
// (the form RouteCodec.encodeLatLngDeltas writes).
package com.tencent.map.lssupport.internal;

import com.tencent.map.lssupport.bean.TLSLatlng;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

final class DecimalInputFilter {
    private DecimalInputFilter() {
    }

    static List<TLSLatlng> decodeLatLngs(JSONArray array) throws JSONException {
        List<TLSLatlng> points = new ArrayList<>();
        long lat = 0;
        long lng = 0;
        for (int i = 0; i + 1 < array.length(); i += 2) {
            lat += array.getLong(i);
            lng += array.getLong(i + 1);
            points.add(new TLSLatlng(lat / 1e6, lng / 1e6));
        }
        return points;
    }
}
