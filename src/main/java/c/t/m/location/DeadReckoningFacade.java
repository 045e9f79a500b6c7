/*
 * Provides one process-wide DeadReckoningController, and every public method delegates to it. The
 * first getInstance call initialises AppContextHolder and builds the controller; later calls
 * ignore their context argument.
 */
package c.t.m.location;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;

public class DeadReckoningFacade {
    private static volatile DeadReckoningFacade instance = null;
    private DeadReckoningController dr;

    private DeadReckoningFacade(Context context) {
        AppContextHolder.init(context);
        this.dr = new DeadReckoningController(context);
    }

    /**
     * Double-checked locking on the volatile field. A null context throws only while no instance
     * exists yet; once one exists, a null context simply returns it.
     */
    public static DeadReckoningFacade getInstance(Context context) {
        if (instance == null) {
            synchronized (DeadReckoningFacade.class) {
                if (instance == null) {
                    if (context == null) {
                        throw new NullPointerException("context is null");
                    }
                    instance = new DeadReckoningFacade(context);
                }
            }
        }
        return instance;
    }

    public void stop() {
        this.dr.stop();
    }

    public boolean isRunning() {
        return this.dr.isRunning();
    }

    public void clearListener() {
        this.dr.clearListener();
    }

    public int start() {
        return this.dr.start();
    }

    public void onLocationChanged(Location location) {
        this.dr.onLocationChanged(location);
    }

    public void sendNaviLine(int lineType, ArrayList<NaviLinePoint> lines) {
        this.dr.sendNaviLine(lineType, lines);
    }

    public void setListener(LocationEngine2.DrPointListener listener) {
        this.dr.setListener(listener);
    }
}
