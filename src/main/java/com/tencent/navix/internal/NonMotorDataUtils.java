/*
 * Reads a navigator's non-motor data info and returns it as the broader NavRouteDataInfo type.
 */
package com.tencent.navix.internal;

import com.tencent.navix.api.model.NavRouteDataInfo;

public final class NonMotorDataUtils {
    public static NavRouteDataInfo getNonMotorDataInfo(NavigatorWithNonMotor navigator) {
        return navigator.getNavNonMotorDataInfo();
    }
}
