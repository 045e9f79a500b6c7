/*
 * Gates network location fixes before they are used. filter returns false for a repeated
 * timestamp. When matchResult is 0 and the offset fails isWithinRange, it also returns false for a
 * jump beyond 10000 or a fix the PointFilter rejects; every other path returns true. kalmanFilter
 * holds the last kept coordinates and pointFilter the recent fixes; resetting clears both.
 */
package c.t.m.location;

import java.util.Locale;

public class NetLocationFilter extends BaseSettings
{
    /**
     * Holds the last kept position; it is set to (0, 0) on reset.
     */
    private NaviLinePoint kalmanFilter = new NaviLinePoint();
    private PointFilter pointFilter;
    private long lastTime;

    public NetLocationFilter()
    {
        this.lastTime = 0L;
        this.pointFilter = new PointFilter(10, 4);
    }

    private void resetFilter() {
        if (!ListUtils.isNull(this.pointFilter)) {
            this.pointFilter.clear();
        }
        this.lastTime = 0L;
        this.kalmanFilter.set(0.0D, 0.0D);
    }

    @Override
    public void reset() {
        resetFilter();
    }

    @Override
    public String getName()
    {
        return "NetLocFilterPro";
    }

    @Override
    public int stop()
    {
        resetFilter();
        return 0;
    }

    public boolean filter(CacheLocation cacheLocation, int matchResult, boolean force, boolean useNaviLinePoint)
    {
        // lastTime is updated before any check, so a fix with the same timestamp as the previous
        // call is dropped even if that earlier fix was rejected.
        if (lastTime != 0L && lastTime == cacheLocation.getTime()) {
            return false;
        }

        lastTime = cacheLocation.getTime();

        if ((!force) && (!BooleanUtil.anyNearZero(new double[] { kalmanFilter.getLatitude(), kalmanFilter.getLongitude() })))
        {
            // Checks run only when matchResult is 0 and isWithinRange is false; otherwise the fix
            // passes with no change of state.
            if ((matchResult == 0) && (!BooleanUtil.isWithinRange(cacheLocation.getLatitude(), cacheLocation.getLongitude(), cacheLocation.getLatitude() - kalmanFilter.getLatitude(), cacheLocation.getLongitude() - kalmanFilter.getLongitude())))
            {
                double getLatitude = GeoUtils.distance(kalmanFilter.getLatitude(), kalmanFilter.getLongitude(), cacheLocation.getLatitude(), cacheLocation.getLongitude());
                // A jump over 10000 (logged in metres) re-seeds from this fix and clears the
                // history, yet this fix is still reported as rejected.
                if (getLatitude > 10000.0D) {
                    pointFilter.clear();
                    kalmanFilter.set(cacheLocation.getLatitude(), cacheLocation.getLongitude());
                    Logger.record("LOG", String.format(Locale.ENGLISH, "net kalman reset: %.1fm", new Object[] { Double.valueOf(getLatitude) }));
                    return false;
                }
                if (!pointFilter.accept(cacheLocation, useNaviLinePoint)) {
                    Logger.info("NetLocFilterPro", "discard " + cacheLocation);
                    // Rejected fixes still enter pointFilter, flagged true.
                    pointFilter.add(cacheLocation, true);
                    return false;
                }
                pointFilter.add(cacheLocation, false);
                kalmanFilter.set(cacheLocation.getLatitude(), cacheLocation.getLongitude());
                if (cacheLocation.getAccuracy() > 0.0F) {
                    this.pointFilter.update(cacheLocation);
                }
            }
        }
        else {
            // Reached when force is set or BooleanUtil.anyNearZero holds for the stored
            // coordinates. The fix is always kept, but it joins the history only with an accuracy
            // strictly between 0 and 5000.
            if ((cacheLocation.getAccuracy() < 5000.0F) && (cacheLocation.getAccuracy() > 0.0F)) {
                pointFilter.add(cacheLocation, false);
            }
            kalmanFilter.set(cacheLocation.getLatitude(), cacheLocation.getLongitude());
        }
        return true;
    }

}
