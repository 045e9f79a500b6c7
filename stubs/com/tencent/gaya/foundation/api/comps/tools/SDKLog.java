// Stand-in for the Tencent map foundation SDK's SDKLog component (not served): the SDK logger with its log files
// and tracer.
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogBrief;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.foundation.api.comps.tools.logger.Trace;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.annotation.SDKComp;

import java.io.File;

@SDKComp
public interface SDKLog extends Component, Logger {
    LogBrief indexFile();

    void updateLogOption(Logger.Options options);

    File packReportLog(boolean delete, long fromTimeStamp, long toTimeStamp, String outputFile);

    void recordToFile(int priority, String tag, String msg, String fileName);

    Trace trace();
}
