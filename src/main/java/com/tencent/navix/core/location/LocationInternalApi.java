/*
 * Adds starting and stopping location, starting route matching and reading the native engine
 * handle to the public location API.
 */
package com.tencent.navix.core.location;

import com.tencent.navix.api.location.LocationApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LocationInternalApi extends LocationApi {

    void startLocation(int i);

    void stopLocation();

    long getEngineHandle();

    void startRouteMatch(int i);

    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;

    @Retention(RetentionPolicy.SOURCE)
    @interface LocationMarker{}
}
