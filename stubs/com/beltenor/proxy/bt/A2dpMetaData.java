// Stand-in for the car head-unit Bluetooth service's A2DP track metadata (library not served); the
// in-tree BtPhoneManager only passes it through.
package com.beltenor.proxy.bt;

public class A2dpMetaData {
}
