/*
 * Binds the base navigator observer to non-motor data info and the raw, unparameterized non-motor
 * route plan type.
 */
package com.tencent.navix.internal;

import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.observer.BaseNavigatorObserver;

public interface NonMotorNavigatorObserver extends BaseNavigatorObserver<NavNonMotorDataInfo, NavNonMotorRoutePlan> {
}
