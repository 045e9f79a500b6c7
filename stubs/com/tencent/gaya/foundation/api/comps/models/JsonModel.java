// Stand-in for the Tencent map foundation SDK's JsonModel (gaya, not served): the base of models whose @Json
// fields JsonUtils maps.
package com.tencent.gaya.foundation.api.comps.models;

import com.tencent.gaya.framework.tools.JsonUtils;

public abstract class JsonModel {
    @Override
    public String toString() {
        return JsonUtils.modelToJsonString(this);
    }
}
