package com.tencent.map.geolocation.routematch.bean.callback;

import com.tencent.map.geolocation.databus.base.BaseBusData;

/**
 * Stand-in for the Tencent route-match SDK's MapMatchFeedbackInfo, the data-bus record of type 17
 * (map-match feedback) that c.t.m.location.BusDataFactory creates empty. No caller reads a field of
 * it, so it carries none: it decodes to itself and encodes to no bytes.
 */
public class MapMatchFeedbackInfo extends BaseBusData {
    @Override
    public BaseBusData build(byte[] data) {
        return this;
    }

    @Override
    public int getType() {
        return 17;
    }

    @Override
    public byte[] toByteArray() {
        return EMPTY_BYTE_ARRAY;
    }
}
