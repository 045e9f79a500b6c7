/*
 * Holds the answer of a work-status query: every field is private with only a getter, so nothing
 * in this class sets them and each stays null or 0 until filled from outside. hasOpenHomeOrder is
 * the one derived check, and it reads the nested WorkExtendEntity.
 */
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
    private long canWorkTime;//解除封禁时间
    private String picUrl;//上传视频的示例视频地址
    private String title;//待完成学习任务的标题
    private java.util.List<TodoDriverStudyEntity> todoList;//上线前待完成的学习任务
    private String driverAliasName;//已在线的其他司机
    private OnlineDriverEntity onlineDriverEntity;//已在线的其他司机信息

    public String getVin() {
        return vin;
    }

    /**
     * 司机是否有首页待接单
     */
    public boolean hasOpenHomeOrder() {
        // A missing nested dto gives false instead of an exception, and only the exact value 1
        // counts, so 0 or 2 also give false.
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

    public long getCanWorkTime() {
        return canWorkTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public java.util.List<TodoDriverStudyEntity> getTodoList() {
        return todoList;
    }

    public String getDriverAliasName() {
        return driverAliasName;
    }

    public OnlineDriverEntity getOnlineDriverEntity() {
        return onlineDriverEntity;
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
        /**
         * Has no getter; hasOpenHomeOrder reads it directly, which Java permits because an outer
         * class can access private members of its nested classes.
         */
        private int appointHomeOn;
    }
}
