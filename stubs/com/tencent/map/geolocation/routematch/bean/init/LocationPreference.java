// Stand-in for the Tencent route-match SDK's LocationPreference (not served): the platform, location type and
// visualisation type the route matcher is started with.
package com.tencent.map.geolocation.routematch.bean.init;

public class LocationPreference {
    private int platform;
    private int locType;
    private int visType;

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setVisType(int visType) {
        this.visType = visType;
    }
}
