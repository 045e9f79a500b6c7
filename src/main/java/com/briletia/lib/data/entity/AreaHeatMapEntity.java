/*
 * Holds heat-map cells and a per-cell rate map, and answers whether a cell counts as high heat.
 */
package com.briletia.lib.data.entity;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * 热力图信息*/
public class AreaHeatMapEntity {
    public static final int SECTION_PREDICT_UNSUPPORT = -1;
    public static final int SECTION_PREDICT_15 = 1;
    public static final int SECTION_PREDICT_30 = 2;
    public static final int SECTION_PREDICT_45 = 3;

    public int isTourData;

    public List<CellHeatMapEntity> heatMapInfos;

    @Nullable
    public Map<Integer, Integer> orderRateMap;

    /**
     * Returns true only when isTourData is 1 and orderRateMap maps geoNo to 1. With {7=1, 8=0}, 7
     * gives true, while 8 and 9 give false, and isTourData 0 gives false for any cell.
     */
    public boolean inHighHeatCell(int geoNo) {
        if (1 != isTourData) {
            return false;
        }
        // Unboxing the stored Integer means a key that maps to null throws NullPointerException.
        if (null != orderRateMap
                && orderRateMap.containsKey(geoNo)
                && 1 == orderRateMap.get(geoNo)) {
            return true;
        }
        return false;
    }
}
