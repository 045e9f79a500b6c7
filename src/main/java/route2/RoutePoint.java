/*
 * Mutable record for one point on a route leg: start and end times, a duration, an integer code, a
 * description and a longitude/latitude pair, held in public fields with matching getters and
 * setters.
 */
package route2;

public class RoutePoint {
    /**
     * The three times are stored independently; nothing here keeps duration equal to endTime minus
     * startTime.
     */
    public long startTime, endTime, duration;

    /**
     * The code is stored and returned as given; this class does not interpret it.
     */
    public int code;

    public String description;

    public double longitude, latitude;


    public long getStartTime() {
        return startTime;
    }

    public int getCode() {
        return code;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
