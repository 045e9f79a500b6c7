/*
 * Smooths a stream of position fixes, treating latitude and longitude separately. update adopts
 * the first fix as the seed, then calls predict to compute two gains and blend each new fix into
 * lat and lon. Afterwards update may throw the blend away and re-seed from the raw fix. The gains
 * come back through the reused tmpState array, while lastTime, the variances and the velocities
 * carry over between calls, so fixes must arrive in timestamp order.
 */
package c.t.m.location;

class KalmanLocationFilter
{
    private double lat = -1.0D;
    private double lon = -1.0D;
    /**
     * A negative value marks the filter as unseeded, so update adopts the next fix as it is;
     * lonVariance is only ever set alongside it.
     */
    private double latVariance = -1.0D;

    private float latDelta = -1.0F;

    private float lonDelta;

    private long lastTime = -1L;
    private double lastAccuracy;
    private double latVelocity = 0.0D;
    private double lonVelocity = 0.0D;

    private double lonVariance;

    /**
     * Two-slot buffer reused on every update: slot 0 receives the latitude gain and slot 1 the
     * longitude gain.
     */
    private double[] tmpState = new double[2];

    /**
     * Clears only the seed marker, the time and the velocities; lat, lon and lonVariance keep
     * their values until the next update overwrites them.
     */
    public void reset() {
        this.latVariance = -1.0D;

        this.latDelta = -1.0F;

        this.lastTime = -1L;

        this.latVelocity = 0.0D;

        this.lonVelocity = 0.0D;
    }

    public double getLatitude() {
        return this.lat;
    }

    public double getLongitude() {
        return this.lon;
    }

    /**
     * True when the stored velocity and the new fix's offset from the current latitude have the
     * same nonzero sign, so extrapolation only pushes further in a direction the fix confirms.
     */
    private boolean isLatTrending(double meanLat) {
        return ((this.latVelocity > 0.0D) && (meanLat - this.lat > 0.0D)) || ((this.latVelocity < 0.0D) && (meanLat - this.lat < 0.0D));
    }

    private boolean isLonTrending(double meanLon)
    {
        return ((this.lonVelocity > 0.0D) && (meanLon - this.lon > 0.0D)) || ((this.lonVelocity < 0.0D) && (meanLon - this.lon < 0.0D));
    }

    public void update(double meanLat, double meanLon, double accuracy, long timeStamp, int timeInterval)
    {
        if (accuracy < 1.0D) {
            accuracy = 1.0D;
        }
        // A gap of more than 120000 ms since the last committed time discards the seed, so the fix
        // below is adopted as it is.
        if (timeStamp - this.lastTime > 120000L) {
            reset();
        }

        // Calculate latitude and longitude deltas
        this.latDelta = (float)(Math.abs(meanLat - this.lat) * 1000000.0D);
        // Each delta is the jump in degrees scaled by 1e6, so a 0.0001° move gives 100; the deltas
        // are taken before the seed check and feed the gain denominators in predict.
        this.lonDelta = (float)(Math.abs(meanLon - this.lon) * 1000000.0D);
        if (this.latVariance < 0.0D) {
            this.lastTime = timeStamp;
            this.lat = meanLat;
            this.lon = meanLon;
            this.latVariance = (accuracy * accuracy);
            this.lonVariance = (accuracy * accuracy);
            return;
        }

        // Calculate prediction
        predict(this.tmpState, meanLat, meanLon, accuracy, timeStamp);
        double lowGainLat = this.tmpState[0];
        double lowGainLon = this.tmpState[1];

        // Only fixes with accuracy 30 or better can override the blend: with both gains at least
        // 0.5 the raw fix is adopted with zero velocity, and the same re-seed happens after a
        // previous accuracy above 100 or a timeInterval above 5.
        if (accuracy <= 30.0D)
        {
            if ((lowGainLat >= 0.5D) && (lowGainLon >= 0.5D))
            {
                this.lat = meanLat;
                this.lon = meanLon;
                this.latVelocity = 0.0D;
                this.lonVelocity = 0.0D;
                this.lastTime = timeStamp;
                this.latVariance = (accuracy * accuracy);
                this.lonVariance = (accuracy * accuracy);
            }
            if ((this.lastAccuracy > 100.0D) || (timeInterval > 5))
            {
                // Reconstruct the state
                this.lat = meanLat;
                this.lon = meanLon;
                this.latVelocity = 0.0D;
                this.lonVelocity = 0.0D;
                this.lastTime = timeStamp;
                this.latVariance = (accuracy * accuracy);
                this.lonVariance = (accuracy * accuracy);
            }

        }

        this.lastAccuracy = accuracy;
    }

    private void predict(double[] tmpState, double meanLat, double meanLon, double accuracy, long timeStamp)
    {
        long timeDiff = timeStamp - this.lastTime;

        if (timeDiff < 1000L) timeDiff = 1000L;

        this.latVariance += timeDiff;
        this.lonVariance += timeDiff;
        double curVariance =  (accuracy * accuracy);

        // Gain = grown variance / (grown variance + accuracy² + 5·delta); for example, variance
        // 100 plus 1000 ms gives 1100, accuracy 10 gives 100 and delta 100 gives 500, so the gain
        // is 1100/1700 ≈ 0.65.
        double latPredictGain = this.latVariance / (this.latVariance + curVariance + this.latDelta * 5.0F);
        double lonPredictGain = this.lonVariance / (this.lonVariance + curVariance + this.lonDelta * 5.0F);

        tmpState[0] = latPredictGain;
        tmpState[1] = lonPredictGain;

        boolean isLatTrending = isLatTrending(meanLat);
        boolean isLonTrending = isLonTrending(meanLon);

        // Both gains at 0.4 or more commit the step: velocity becomes the move per whole second
        // (timeDiff/1000 is integer division, so 1999 ms counts as 1), the variance shrinks by (1
        // − gain) and lastTime advances.
        if ((latPredictGain >= 0.4D) && (lonPredictGain >= 0.4D)) {
            double oldLat = this.lat;
            if (isLatTrending) {
                this.lat += this.latVelocity * (timeDiff / 1000L);
            }
            this.lat += latPredictGain * (meanLat - this.lat);
            this.latVelocity = ((this.lat - oldLat) / (timeDiff / 1000L));
            double oldLon = this.lon;
            if (isLonTrending) {
                this.lon += this.lonVelocity * (timeDiff / 1000L);
            }
            this.lon += lonPredictGain * (meanLon - this.lon);
            this.lonVelocity = ((this.lon - oldLon) / (timeDiff / 1000L));

            this.latVariance *= (1.0D - latPredictGain);
            this.lonVariance *= (1.0D - lonPredictGain);

            this.lastTime = timeStamp;
        } else {
            // Weaker gains only move the position: the correction is measured against the
            // extrapolated point but added to the position from before the step, velocity is kept
            // and the variance growth is undone, so the next call counts time from the same
            // lastTime.
            double oldLat = this.lat;
            if (isLatTrending) {
                this.lat += this.latVelocity * (timeDiff / 1000L);
            }
            this.lat = oldLat + latPredictGain * (meanLat - this.lat);

            double oldLon = this.lon;
            if (isLonTrending) {
                this.lon += this.lonVelocity * (timeDiff / 1000L);
            }
            this.lon = oldLon + lonPredictGain * (meanLon - this.lon);

            this.latVariance -= timeDiff;
            this.lonVariance -= timeDiff;
        }
    }

}
