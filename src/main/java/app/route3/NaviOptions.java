/*
 * Holds four session settings that NaviManager's constructor hands to the engine through
 * setSessionInfo. The constructor sets the defaults: camera follow on, traffic and rerouting off,
 * mode 0. The fields are public, so the setters are not the only way to change them.
 */
package app.route3;

public class NaviOptions {

    public boolean cameraFollow;
    public boolean trafficEnabled;
    public boolean rerouting;
    public int mode;


    public NaviOptions() {
        trafficEnabled = false;
        cameraFollow = true;
        mode = 0;
        rerouting = false;

    }

    public int getMode() {
        return mode;
    }

    public boolean isCameraFollow() {
        return cameraFollow;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }


    public boolean isRerouting() {
        return rerouting;
    }

    public void setCameraFollow(boolean cameraFollow) {
        this.cameraFollow = cameraFollow;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    public void setRerouting(boolean rerouting) {
        this.rerouting = rerouting;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
