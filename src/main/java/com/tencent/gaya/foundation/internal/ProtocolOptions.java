/*
 * Collects per-request protocol options in one KeyValues map. Each setter writes one or two
 * attributes and returns this same object, so calls can be chained. Extra query parameters build
 * up in a single map stored under EXTRA_QUERY instead of being stored one attribute per call.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.protocol.Protocol;
import com.tencent.gaya.foundation.api.comps.service.protocol.ProtocolRegister;
import com.tencent.gaya.framework.tools.KVMap;

import java.util.HashMap;
import java.util.Map;

public final class ProtocolOptions implements Protocol.Options {

    private final KVMap.KeyValues values = new KVMap.KeyValues();

    @Override
    public final KVMap.KeyValues data() {
        return values;
    }

    @Override
    public final Protocol.Options protocolKey(String key) {
        values.addValue(Protocol.Options.Attribute.KEY, String.class, key);
        return ProtocolOptions.this;
    }

    @Override
    public final Protocol.Options protocolRegister(ProtocolRegister register) {
        values.addValue(Protocol.Options.Attribute.REGISTER_CLASS, ProtocolRegister.class, register);
        return ProtocolOptions.this;
    }

    @Override
    public final Protocol.Options extraQuery(String key, String value) {
        Map query;
        // The query map is created and stored only on the first call, and later calls put into
        // that same stored map. For example, extraQuery("a","1") followed by extraQuery("b","2")
        // leaves one map with both pairs. Repeating a key keeps the last value, as HashMap.put
        // does.
        if (values.hasValue(Protocol.Options.Attribute.EXTRA_QUERY)) {
            query = values.getValue(Protocol.Options.Attribute.EXTRA_QUERY, Map.class);
        } else {
            query = new HashMap<>();
            values.addValue(Protocol.Options.Attribute.EXTRA_QUERY, Map.class, query);
        }
        query.put(key, value);
        return ProtocolOptions.this;
    }

    @Override
    public final Protocol.Options resourceFrom(Protocol.Resource resource, Object resourceObj) {
        // The resource kind and its accompanying object are always written together, so a single
        // call sets both attributes.
        values.addValue(Protocol.Options.Attribute.RESOURCE, Protocol.Resource.class, resource);
        values.addValue(Protocol.Options.Attribute.RESOURCE_DATA, Object.class, resourceObj);
        return ProtocolOptions.this;
    }

}
