package c.t.m.location;

import android.content.Context;

// 将GPS状态数据写入滚动文件
public class GpsStatusFileWriter {
    private String filePrefix = "gs";
    private RollingFileWriter rollingFile;
    private String fileSuffix = ".sc";
    private boolean opened = false;
    private Context context;

    public GpsStatusFileWriter(Context context) {
        this.context = context;
    }

    private void flushAndClose() {
        if (isOpen()) {
            try {
                rollingFile.close();
            } catch (Exception e) {
                Logger.error("GPSstatusF", "GpsStatus", e);
            }
        }
    }

    public void open() {
        try {
            // Files go to data/g_l/ with prefix "gs" and suffix ".sc", the names
            // GpsStatusCollector renames and scans.
            rollingFile = new RollingFileWriter(DirProvider.getDir(context, "data").getAbsolutePath() + "/g_l/" + filePrefix, 1024);
            rollingFile.open(true, 50 * 1024, fileSuffix);
            opened = true;
        } catch (Exception e) {
            opened = false;
            Logger.error("GPSstatusF", "GpsStatus", e);
        }
    }

    public boolean isOpen() {
        return opened && rollingFile != null;
    }

    /**
     * Resets the state so that the next append opens a new writer.
     */
    public void close() {
        flushAndClose();
        opened = false;
        rollingFile = null;
    }

    public void append(String content) {
        if (ListUtils.isEmpty(content)) {
            return;
        }

        // Opens lazily on the first non-empty append. If opening fails, the content is dropped and
        // the next append tries again.
        if (!isOpen()) {
            open();
        }

        if (isOpen()) {
            try {
                rollingFile.write(content);
            } catch (Exception e) {
                Logger.error("GPSstatusF", "GpsStatus", e);
            }
        }
    }

}
