// Stand-in for the Tencent map foundation SDK (gaya protocol API, not served): encodes JCE arguments in the range to bytes and decodes the response bytes into the out class.
package com.tencent.gaya.foundation.api.comps.service.protocol.resolver;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.framework.tools.ReflectTool;

public class JceResolver implements NetResolver {
    private final Class<?> inJce;
    private final Class<?> outJce;

    public JceResolver(Class<?> inJce, Class<?> outJce) {
        this.inJce = inJce;
        this.outJce = outJce;
    }

    @Override
    public Object[] performArgs(int[] range, Object[] args) {
        if (args == null) {
            return null;
        }
        Object[] result = args.clone();
        for (int i = 0; i < result.length; i++) {
            if (inRange(range, i) && result[i] instanceof JceStruct) {
                result[i] = ((JceStruct) result[i]).toByteArray("utf-8");
            }
        }
        return result;
    }

    @Override
    public Object performResult(NetResponse response, SDKLog log) {
        if (response == null || !response.available() || response.getDataBody() == null || outJce == null) {
            return null;
        }
        byte[] data = response.getDataBody().rawData();
        Object out = ReflectTool.newInstance(outJce);
        if (data == null || !(out instanceof JceStruct)) {
            return null;
        }
        JceInputStream in = new JceInputStream(data);
        in.setServerEncoding("utf-8");
        ((JceStruct) out).readFrom(in);
        return out;
    }

    static boolean inRange(int[] range, int index) {
        if (range == null || range.length == 0) {
            return true;
        }
        if (range.length == 1) {
            return index >= range[0];
        }
        return index >= range[0] && index <= range[1];
    }

    @Override
    public String toString() {
        return "JceResolver{" + inJce + " -> " + outJce + '}';
    }
}
