/*
 * Adds the single non-motorized data-update callback to the shared NavEventListener set.
 */
package com.tencent.navix.core.jni;

import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;

public interface NonMotorNavCallback extends NavEventListener {
    void onNonMotorNavDataInfo(JCNonMotorNavDataInfo dataInfo);
}
