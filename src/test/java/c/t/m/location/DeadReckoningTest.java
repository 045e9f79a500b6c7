package c.t.m.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Dead reckoning started from a fix beside the navigation line. */
@RunWith(RobolectricTestRunner.class)
public class DeadReckoningTest {

    @Test
    public void startHandsOnTheMatchedPointsDistanceToTheLine() {
        DeadReckoning dr = new DeadReckoning(RuntimeEnvironment.getApplication());
        DeadReckoning.DrHandler handler = dr.new DrHandler(Looper.getMainLooper());
        // East about 300 m, then north about 330 m; the fix lies some 10 m east of the last leg.
        ArrayList<NaviLinePoint> line = new ArrayList<>();
        line.add(point(31.2300, 121.4700));
        line.add(point(31.2300, 121.4732));
        line.add(point(31.2330, 121.4732));
        dr.setNaviLine(line, 1);
        GpsFix fix = new GpsFix(31.2320, 121.4733, 5, System.currentTimeMillis() - 10000, 0, 1.2, 0);
        handler.dispatch(Message.obtain(handler, DeadReckoning.DrHandler.GPS_EVENT, fix));
        handler.dispatch(Message.obtain(handler, DeadReckoning.DrHandler.TICK_MSG));

        assertTrue(dr.isActive());
        String start = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WB")) {
            if (item.msg.startsWith("DR start.")) {
                start = item.msg;
            }
        }
        // The matched point lies on the line.
        assertEquals(0.0, Double.parseDouble(start.substring(start.lastIndexOf(',') + 1)), 0.1);
    }

    private static NaviLinePoint point(double lat, double lng) {
        NaviLinePoint p = new NaviLinePoint();
        p.set(lat, lng);
        return p;
    }
}
