/*
 * Holds one dead-reckoning position as public fields: latitude, longitude, timestamp, heading,
 * speed and accuracy, all set once in the constructor in that order.
 */
package c.t.m.location;

public class DrPosition {
    public double latitude;
    public double longitude;
    public long timestamp;
    public double heading;
    public double speed;
    public double accuracy;

    public DrPosition(double latRes, double lonRes, long tsRes, double headRes, double speedRes, double accRes) {
        this.latitude = latRes;
        this.longitude = lonRes;
        this.timestamp = tsRes;
        this.heading = headRes;
        this.speed = speedRes;
        this.accuracy = accRes;
    }
}
