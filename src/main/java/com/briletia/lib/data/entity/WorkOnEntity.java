package com.briletia.lib.data.entity;

/**
 * Description : 查询上班状态
 */
public class WorkOnEntity {

    private String vin;
    private WorkExtendEntity driverStateResDto;

    public String getVin() {
        return vin;
    }

    /**
     * 司机是否有首页待接单
     */
    public boolean hasOpenHomeOrder() {
        // False when the nested status object is absent; only the value 1 counts as having a home
        // order.
        return driverStateResDto != null && driverStateResDto.appointHomeOn == 1;
    }

    public static class WorkExtendEntity {
        private int appointHomeOn;
    }
}
