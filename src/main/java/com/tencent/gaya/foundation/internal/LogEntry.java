/*
 * Contract for a log entry that renders itself as text and as a file-writer record, plus a shared
 * millisecond date format.
 */
package com.tencent.gaya.foundation.internal;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日志记录接口定义.
 */
public interface LogEntry {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    /**
     * @return 将该条记录格式化为字符串.
     */
    String format();


    LogFileWriter.LogRecord toRecord();

}
