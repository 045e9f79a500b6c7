// Stand-in for the Tencent map foundation SDK (gaya logger API, not served): the index of the SDK's log and trace files.
package com.tencent.gaya.foundation.api.comps.tools.logger;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.framework.annotation.Json;

import java.util.ArrayList;
import java.util.List;

public class LogBrief extends JsonModel {

    public static class Item extends JsonModel {
        @Json(name = "name")
        public String fileName;
        @Json(name = "size")
        public long fileSize;
    }

    public static class LogFileModel extends JsonModel {
        @Json(name = "items")
        public List<Item> logItems = new ArrayList<>();
        @Json(name = "total")
        public long totalSize;
    }

    public static class TraceFileModel extends JsonModel {
        @Json(name = "items")
        public List<Item> traceItems = new ArrayList<>();
        @Json(name = "total")
        public long totalSize;
    }

    @Json(name = "log")
    public LogFileModel logFileModel = new LogFileModel();
    @Json(name = "trace")
    public TraceFileModel traceFileModel = new TraceFileModel();

    public static LogBrief create() {
        return new LogBrief();
    }
}
