// Stand-in for the Tencent fusion-location SDK's TencentGeoLocationObserver (not served): an observer of the
// location source. update() hands each event it is given on to the callback of its kind.
package com.tencent.map.fusionlocation.observer;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;

import java.util.Observable;
import java.util.Observer;

public abstract class TencentGeoLocationObserver implements Observer {

    public abstract void onGeoLocationChanged(TencentGeoLocation tencentGeoLocation);

    public void onNmeaMsgChanged(String nmea) {
    }

    public void onGNSSInfoChanged(TencentGnssInfo tencentGnssInfo) {
    }

    @Override
    public void update(Observable observable, Object event) {
        if (event instanceof TencentGeoLocation) {
            onGeoLocationChanged((TencentGeoLocation) event);
        } else if (event instanceof String) {
            onNmeaMsgChanged((String) event);
        } else if (event instanceof TencentGnssInfo) {
            onGNSSInfoChanged((TencentGnssInfo) event);
        }
    }
}
