/*
 * Process-wide wrapper that starts and stops the ShadowMatcher singleton, pairing each start with
 * a logging session in a timestamp-named folder under the app's data directory.
 */
package c.t.m.location;

import android.content.Context;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StatusChecker
{
  private static volatile StatusChecker instance;
  private final ShadowMatcher matcher;

  private StatusChecker()
  {
    this.matcher = ShadowMatcher.getInstance();
  }

  /**
   * Double-checked locking on the volatile field creates the single instance only once.
   */
  public static StatusChecker getInstance() {
    if (instance == null)
      synchronized (StatusChecker.class) {
        if (instance == null)
          instance = new StatusChecker();
      }
    return instance;
  }

  public void shutdown()
  {
    Logger.info("TxSmManager", "shadow matching shutdown!");
    this.matcher.shutdown();
  }

  public int start(Context context)
  {
    DateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH:mm:ss");
    // The name uses local time to the second, so two starts within the same second share one path.
    String savePath = DirProvider.getDir(context, "data").getAbsolutePath() + File.separator + sdf.format(new Date()) + "_shadow";

    Logger.info("TxSmManager", "shadow matching start!");
    int status = this.matcher.start(context);
    // Logging starts whatever status start returned.
    this.matcher.startLogging(savePath, 1000);
    return status;
  }
}
