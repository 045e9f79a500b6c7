// Stand-in for the Tencent map foundation SDK (gaya protocol API, not served): writes the response bytes to the out file and answers that file.
package com.tencent.gaya.foundation.api.comps.service.protocol.resolver;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.framework.tools.FileUtil;

import java.io.File;

public class FileResolver implements NetResolver {
    private final String outFile;

    public FileResolver(String outFile) {
        this.outFile = outFile;
    }

    @Override
    public Object[] performArgs(int[] range, Object[] args) {
        return args;
    }

    @Override
    public Object performResult(NetResponse response, SDKLog log) {
        if (response == null || !response.available() || response.getDataBody() == null || outFile == null) {
            return null;
        }
        File file = new File(outFile);
        return FileUtil.write(file, response.getDataBody().rawData()) ? file : null;
    }

    @Override
    public String toString() {
        return "FileResolver{" + outFile + '}';
    }
}
