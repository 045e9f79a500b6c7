/*
 * Declares the navigation hookup: an implementer receives the drive navigator and can pull a
 * navigation session, which is delivered as data and version strings to a callback.
 */
package com.tencent.map.lsdriver.protocol;

import com.tencent.map.lssupport.protocol.SyncDelegate;
import com.tencent.navix.api.navigator.NavigatorDrive;

public interface NaviProtocol {

    interface NaviSessionDataCallback extends SyncDelegate.Listener{
        /**
         * @param sessionData sessionData
         * @param sessionVersion sessionVersion
         */
        void onResult(String sessionData, String sessionVersion);
    }

    void setNaviManager(NavigatorDrive navigator);

    //拉取session
    void pullNaviSession(NaviSessionDataCallback callback);
}
