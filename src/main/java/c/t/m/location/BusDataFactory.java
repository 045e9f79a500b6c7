/*
 * Turns a numeric bus type into a new, empty instance of the matching data class; for example, 14
 * gives a PressureBusData.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.DataProListener;
import com.tencent.map.geolocation.databus.base.BaseBusData;
import com.tencent.map.geolocation.routematch.bean.callback.MapMatchFeedbackInfo;

public class BusDataFactory implements DataProListener {
    @Override
    public BaseBusData generateBusData(int type) {
        switch (type) {
            case 7:
                return new MatchLocationData();
            case 17:
                return new MapMatchFeedbackInfo();
            case 8:
                return new CellBusData();
            case 12:
                return new MotionData();
            case 14:
                return new PressureBusData();
            case 19:
                return new MotionBusData();
            default:
                // Any other code gets null, including the types reported by the other classes here
                // such as 9, 20 or 23, so callers must check the result.
                return null;
        }
    }

}
