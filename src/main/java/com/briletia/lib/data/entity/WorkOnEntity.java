package com.briletia.lib.data.entity;

/**
 * Description : 查询上班状态
 */
public class WorkOnEntity {

    private String vin;
    private WorkExtendEntity driverStateResDto;
    private String activityPicUrl;//大促活动图片
    private int delayTime;//延时抢单时长（毫秒）
    private java.util.List<TimePeriodDto> delayTimePeriods;//延时抢单生效时段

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

    public String getActivityPicUrl() {
        return activityPicUrl;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public java.util.List<TimePeriodDto> getDelayTimePeriods() {
        return delayTimePeriods;
    }

    /**
     * 时段，起止时间格式 HH:mm:ss
     */
    public static class TimePeriodDto {
        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    public static class WorkExtendEntity {
        private int appointHomeOn;
    }
}
