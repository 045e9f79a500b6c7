// Stand-in for the car head-unit Bluetooth service's device entry (library not served); only the
// field the in-tree BtPhoneManager reads.
package com.beltenor.proxy.bt;

public class BtDevice {
    public String address;
}
