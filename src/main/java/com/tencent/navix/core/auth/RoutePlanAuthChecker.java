/*
 * Decides whether a route plan request may go ahead, based on the cached authentication flags. It
 * first requires a valid key. For drive plans that carry truck options with a positive width, it
 * also requires truck privilege when the cloud config turns truck checking on. Each refusal is
 * reported to StatReporter.
 */
package com.tencent.navix.core.auth;

import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.plan.DriveRoutePlanOptions;
import com.tencent.navix.api.plan.RoutePlanOptions;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.core.common.NavCloudConfig;
import com.tencent.navix.core.common.reporter.StatReporter;

public class RoutePlanAuthChecker {

    /*
       Returns -1 when the key has no car privilege,
       -2 when a truck route is requested without truck privilege,
       otherwise 0.
       */
    public static int checkRoutePlanPrivilege(RoutePlanRequester requester) {

        // car (key) authentication failed
        if (!NavAuthManager.isKeyValid()) {
            StatReporter.getInstance().report(5001, "nav auth error search no car privilege", 0);
            return -1;
        }

        // Any exception while inspecting the plan is printed and swallowed, and the method then
        // returns 0, so the request is allowed.
        try {
            NavRoutePlan navRoutePlan = requester.obtainRoutePlan();
            if (navRoutePlan != null) {
                RoutePlanOptions options = navRoutePlan.getOptions();
                if (options instanceof DriveRoutePlanOptions) {
                    DriveRoutePlanOptions driveRoutePlanOptions = (DriveRoutePlanOptions) options;
                    // A truck plan is refused only when all four conditions hold: truck options
                    // exist, their width is above 0, the cloud check is on and the stored truck
                    // flag is "false".
                    if (driveRoutePlanOptions.getTruckOptions() != null && driveRoutePlanOptions.getTruckOptions().getWidth() > 0f
                            && NavCloudConfig.getInstance().getTruckAuthCheck() && !NavAuthManager.isTruckEnabled()) {
                        StatReporter.getInstance().report(5002, "nav auth error search no truck privilege", 0);
                        return -2;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
}
