/*
 * Navigator variant that narrows route data info to the non-motor type and adds a dedicated
 * non-motor getter.
 */
package com.tencent.navix.internal;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.model.NavNonMotorDataInfo;

public interface NavigatorWithNonMotor extends Navigator {
    @Override
    NavNonMotorDataInfo getNavRouteDataInfo();

    NavNonMotorDataInfo getNavNonMotorDataInfo();
}
