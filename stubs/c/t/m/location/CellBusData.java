package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

/**
 * Stand-in for the Tencent location SDK's data-bus record of type 8 (a cell-tower scan), which no file or
 * published artifact holds. c.t.m.location.BusDataFactory creates it empty for that type code and no
 * caller reads a field of it, so it carries none: it decodes to itself and encodes to no bytes.
 */
public class CellBusData extends BaseBusData {
    @Override
    public BaseBusData build(byte[] data) {
        return this;
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public byte[] toByteArray() {
        return EMPTY_BYTE_ARRAY;
    }
}
