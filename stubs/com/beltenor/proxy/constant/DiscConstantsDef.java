// Stand-in for the car head-unit disc library's DiscConstantsDef (library not served); only the
// members the in-tree DiscManager uses.
package com.beltenor.proxy.constant;

public class DiscConstantsDef {
    public enum DeviceState {
        No_Disc;

        public static DeviceState getByIndex(byte index) {
            for (DeviceState v : values()) {
                if (v.ordinal() == index) return v;
            }
            return No_Disc;
        }
    }
}
