// Stand-in for the Tencent map foundation SDK (gaya framework, not served): an options object backed by a key/value map.
package com.tencent.gaya.framework.interfaces;

import com.tencent.gaya.framework.tools.KVMap;

public interface IKVOptions {
    KVMap.KeyValues data();
}
