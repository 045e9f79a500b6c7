/*
 * Holds three navigation settings in a process-wide singleton, starting from built-in values that
 * loadConfig overwrites with values from the cloud-control component in the given context. Before
 * loadConfig runs, or if it finds no component, the getters report slicing on, truck auth check on
 * and a traffic interval of 0.
 */
package com.tencent.navix.core.common;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.framework.BizContext;

public class NavCloudConfig {
    private static final NavCloudConfig instance = new NavCloudConfig();

    private boolean sliceEnable = true;

    private boolean truckAuthCheck = true;

    /**
     * Stays 0 until loadConfig succeeds; after that, a missing cloud key yields 60 instead.
     */
    private int trafficInterval = 0;

    public static NavCloudConfig getInstance() {
        return instance;
    }

    public void loadConfig(BizContext context, String mapKey){
        try {
            SDKCloudControl control = context.getComponent(SDKCloudControl.class);
            if(control != null) {
                sliceEnable = control.getConfig(
                        "nav_config",
                        "nav_route_plan",
                        "route_plan_config"
                ).getBoolean("route_plan_slice_enable", true);
                trafficInterval = control.getConfig(
                        "nav_config",
                        "nav_route_plan",
                        "traffic_config"
                ).getInt("traffic_refresh_interval", 60);
                // Without a cloud value the check defaults to on unless the map key ends with
                // PTFH4; a null mapKey throws here, after the first two settings were already
                // updated.
                truckAuthCheck = control.getConfig(
                        "nav_config",
                        "nav_auth_config",
                        "nav_auth_config"
                ).getBoolean("auth_truck_enable", !mapKey.endsWith("PTFH4"));
                Log.d("navdebug","NavCloudControl sliceEnable=" + sliceEnable + ", trafficInterval=" + trafficInterval + ", truckAuthCheck=" + truckAuthCheck);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean getTruckAuthCheck(){
        return truckAuthCheck;
    }

    public boolean getSliceEnable(){
        return sliceEnable;
    }

    public int getTrafficInterval() {
        return trafficInterval;
    }

    private NavCloudConfig(){

    }
}
