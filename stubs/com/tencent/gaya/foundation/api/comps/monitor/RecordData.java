// Stand-in for the Tencent map foundation SDK (gaya monitor API, not served): a record for the batched report path: its models and whether it goes out at once.
package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;

import java.util.Map;

public interface RecordData {
    boolean isRealtime();

    Map<String, JsonModel> toJsonModelMap();
}
