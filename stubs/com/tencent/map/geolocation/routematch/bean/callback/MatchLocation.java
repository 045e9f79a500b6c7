package com.tencent.map.geolocation.routematch.bean.callback;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;

import java.util.List;

/**
 * Stand-in for the Tencent route-match SDK's MatchLocation: one route-match result as the matcher
 * reports it (implemented by c.t.m.location.MatchLocationData; read by navix). Only the getters
 * callers use.
 */
public interface MatchLocation {
    String getMainRouteId();

    int getPosType();

    int getPosSubType();

    PosPoint getOriginPos();

    RoadMatchResult getRoadMatchResult();

    List<MatchResult> getRouteResult();

    TencentGeoLocation getLastTencentGeoLocation();

    int getMatchStatus();

    ExtraInfo getExtraInfo();

    LaneMatchResult getLaneMatchResult();
}
