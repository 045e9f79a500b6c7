/*
 * Gives an empty body to each callback of the combined driver listener, so a caller can subclass
 * it and override only the events it cares about.
 */
package com.tencent.map.lsdriver.lsd.listener;

import com.tencent.map.lssupport.bean.TLSBPosition;
import com.tencent.map.lssupport.bean.TLSBRoute;
import com.tencent.map.lssupport.bean.TLSLatlng;

import java.util.List;

public class SimpleDriDataListener implements DriDataListener.ITLSDriverListener {

    /**
     * Pull success has two overloads, this one with a position list and the one at the end of the
     * class with a String. Both do nothing here, so overriding only one leaves the other event
     * ignored.
     */
    @Override
    public void onPullLsInfoSuc(List<TLSBPosition> bPositionList) {

    }

    @Override
    public void onPullLsInfoFail(int errorCode, String data) {

    }

    @Override
    public void onNewDestinationNotify(TLSLatlng destinationLatlng, long time) {

    }

    @Override
    public void onDestinationChangeResult(int status, String reason) {

    }

    @Override
    public void onPushRouteSuc() {

    }

    @Override
    public void onPushRouteFail(int errorCode, String data) {

    }

    @Override
    public void onPushPositionSuc() {

    }

    @Override
    public void onPushPositionFail(int errorCode, String data) {

    }

    @Override
    public void onSelectedRouteWantToChangeNotify(TLSBRoute route) {

    }

    @Override
    public void onSelectedRouteNotFoundNotify(String info) {

    }

    @Override
    public void onPullLsInfoSuc(String info) {

    }
}
