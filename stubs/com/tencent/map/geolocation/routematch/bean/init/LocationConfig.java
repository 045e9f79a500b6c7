// Stand-in for the Tencent route-match SDK's LocationConfig (not served): the preference and resource settings
// the route matcher is initialised with.
package com.tencent.map.geolocation.routematch.bean.init;

public class LocationConfig {
    private LocationPreference locationPreference;
    private ResourceConfig resConfig;

    public void setLocationPreference(LocationPreference preference) {
        this.locationPreference = preference;
    }

    public void setResConfig(ResourceConfig config) {
        this.resConfig = config;
    }
}
