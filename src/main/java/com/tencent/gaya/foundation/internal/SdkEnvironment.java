/*
 * Package-private source of settings, app and business contexts, resources, the task executor, the
 * registry and the process name.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.framework.BizContext;

/**
 * SDK 内部环境接口.
 */
interface SdkEnvironment {

    SdkSettings getSettings();

    Context getAppContext();

    BizContext getBizContext();

    ResourceLoader getResources();

    TaskExecutor getExecutor();

    ComponentRegistry2 getRegistry();

    String getProcessName();
}
