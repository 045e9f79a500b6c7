package com.tencent.map.geolocation.databus;

import com.tencent.map.geolocation.databus.base.BaseBusData;

/**
 * Stand-in for the Tencent location SDK's data-bus DataProListener: makes an empty bus record for
 * a record type code (implemented by c.t.m.location.BusDataFactory).
 */
public interface DataProListener {
    BaseBusData generateBusData(int type);
}
