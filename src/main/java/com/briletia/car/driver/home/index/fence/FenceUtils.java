package com.briletia.car.driver.home.index.fence;

import android.text.TextUtils;

import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.FenceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookups and conversions for the fences shown on the work panel.
 */
public final class FenceUtils {

    private FenceUtils() {
    }

    /**
     * Returns the first fence with the given uuid, or null when the uuid is empty or absent.
     */
    public static FenceEntity findFenceByUuid(String fenceUuid, List<FenceEntity> fences) {
        if (TextUtils.isEmpty(fenceUuid) || fences == null) {
            return null;
        }
        for (FenceEntity fence : fences) {
            if (fence != null && fenceUuid.equals(fence.getFenceUuid())) {
                return fence;
            }
        }
        return null;
    }

    /**
     * The scope's points as map coordinates, in order; empty when the scope has none.
     */
    public static List<T3LatLng> toLatLngs(FenceEntity.Scope scope) {
        List<T3LatLng> latLngs = new ArrayList<>();
        if (scope == null || scope.getPoints() == null) {
            return latLngs;
        }
        for (FenceEntity.Point point : scope.getPoints()) {
            latLngs.add(new T3LatLng(point.getLatitude(), point.getLongitude()));
        }
        return latLngs;
    }
}
