// Stand-in for the Tencent fusion-location SDK's TencentFusionLocHandler (not served): the handle of a started
// route-match engine, which the navigation engine is given. No route-match engine runs on the JVM, so none is
// handed out (see TencentLocationAdapter.initRouteMatch).
package com.tencent.map.fusionlocation.model;

public interface TencentFusionLocHandler {
    long getFusionLocationEngineHandler();
}
