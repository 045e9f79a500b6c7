// Stand-in for the Tencent map foundation SDK (gaya protocol API, not served): parses the response text into the model class.
package com.tencent.gaya.foundation.api.comps.service.protocol.resolver;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.framework.tools.JsonUtils;

public class JsonResolver<T> implements NetResolver {
    private final Class<T> modelClass;

    public JsonResolver(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public Object[] performArgs(int[] range, Object[] args) {
        return args;
    }

    @Override
    public Object performResult(NetResponse response, SDKLog log) {
        if (response == null || !response.available() || response.getDataBody() == null) {
            return null;
        }
        return JsonUtils.parseToModel(response.getDataBody().dataString(), modelClass);
    }

    @Override
    public String toString() {
        return "JsonResolver{" + modelClass + '}';
    }
}
