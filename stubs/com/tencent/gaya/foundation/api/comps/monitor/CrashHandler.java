// Stand-in for the Tencent map foundation SDK (gaya monitor API, not served): a party that wants to hear of crashes; callers only register and unregister it.
package com.tencent.gaya.foundation.api.comps.monitor;

public interface CrashHandler {
}
