package com.tencent.map.geolocation.databus.base;

/**
 * Stand-in for the Tencent location SDK's data-bus record base class BaseBusData (not served).
 * Written from its subclasses in c/t/m/location: each record has a type code and encodes itself
 * to bytes; build decodes one from bytes.
 */
public abstract class BaseBusData {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    public abstract BaseBusData build(byte[] data);

    public abstract int getType();

    public abstract byte[] toByteArray();
}
