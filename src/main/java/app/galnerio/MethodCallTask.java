/*
 * Packs every argument of one call into final public fields so the call can be queued as a
 * Runnable and run later on whichever thread picks it up. run forwards all eight values, in
 * constructor order, to NaviEventListener.execute.
 */
package app.galnerio;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

// CHECKSTYLE.OFF: VisibilityModifier
public final class MethodCallTask implements Runnable {
  public final boolean noResult;
  public final String path;
  public final MethodChannel.Result result;
  /**
   * A boxed Boolean, so null is a third possible value beside true and false; it is forwarded
   * unchanged.
   */
  public final Boolean inTransaction;
  public final RouteItem database;
  public final MethodCall call;
  public final boolean continueOnError;
  public final int threadPriority;

  public MethodCallTask(boolean noResult, String path, MethodChannel.Result result, Boolean inTransaction, RouteItem database, MethodCall call, boolean continueOnError, int threadPriority) {
    this.noResult = noResult;
    this.path = path;
    this.result = result;
    this.inTransaction = inTransaction;
    this.database = database;
    this.call = call;
    this.continueOnError = continueOnError;
    this.threadPriority = threadPriority;
  }

  @Override
  public final void run() {
    NaviEventListener.execute(noResult, path, result, inTransaction, database, call, continueOnError, threadPriority);
  }
}
// CHECKSTYLE.ON
