// Stand-in for the car head-unit settings library's SettingsConstantsDef (library not served); only
// the customer ids the in-tree DualInteractiveManager checks.
package com.beltenor.proxy.constant;

public class SettingsConstantsDef {
    public static final class CustomerId {
        public static final String CHANGAN_S302 = "CHANGAN_S302";
        public static final String CHANGAN_C211EV = "CHANGAN_C211EV";

        public static boolean isLikeCAS401(String customerId) {
            return customerId != null && customerId.startsWith("CHANGAN_S401");
        }

        public static boolean isLikeB311(String customerId) {
            return customerId != null && customerId.startsWith("CHANGAN_B311");
        }
    }
}
