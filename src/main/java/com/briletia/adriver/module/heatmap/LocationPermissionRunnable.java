package com.briletia.adriver.module.heatmap;

import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionHelper;

/**
 * Posted from afterViewCreate, so the permission request runs after the view is attached.
 */
public class LocationPermissionRunnable implements Runnable {
    private final HeatMapFragment fragment;

    public LocationPermissionRunnable(HeatMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PermissionHelper.newRequest(fragment.getActivity()).request(PermissionType.LOCATION, () -> locateAndRefresh());
    }

    private void locateAndRefresh() {
        // The flag is set before activate so a later onResume does not activate the location layer
        // again.
        fragment.locationStarted = true;
        fragment.locationLayer.activate();
    }
}
