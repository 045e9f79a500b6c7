/*
 * Data model for one activity item in the home activity list, with nested types for reward ladder
 * steps, business lines, order sources and time periods. It implements MultiItemEntity, so a
 * multi-type list adapter picks each row's layout from itemType. Every field is a plain property
 * with a getter and setter, and every list is null until it is set.
 */
package com.briletia.taxidriver.home.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briletia.lib.data.entity.BaseEntity;

import java.util.List;

/**
 * getItemType returns the stored itemType field, so whoever builds or parses the list must set it;
 * otherwise every row reports 0.
 */
public class ActivityListEntity extends BaseEntity implements MultiItemEntity {

    private String activityName;
    private String activityUuid;
    /**
     * Stored as a plain int; this class does no range checks on it or on the counts below.
     */
    private int effectiveDays;
    /**
     * startTime, endTime and systemTime are raw long values. This class applies no unit or
     * time-zone conversion to them.
     */
    private long endTime;
    private int finishCnt;
    private String grantMode;
    private int itemType;
    /**
     * Getters return the stored list itself rather than a copy, so changes made through a getter
     * show up in this entity.
     */
    private List<LadderListDTO> ladderList;
    private String orderSource;
    private List<OrderSourceDto> orderSourceDtoList;
    /**
     * rewardAmount is an int and rewardScore is a double, and LadderListDTO uses the same two
     * types.
     */
    private int rewardAmount;
    private String rewardMode;
    private double rewardScore;
    private long startTime;
    private long systemTime;
    private String taskDesc;
    private int taskType;
    private List<TaxiBizLineListDTO> taxiBizLineList;
    /**
     * TimePeriodDto is an inner, non-static class, so this list holds instances that are each tied
     * to an enclosing ActivityListEntity.
     */
    private List<TimePeriodDto> timePeriods;

    public String getActivityName() {
        return activityName;
    }

    public String getActivityUuid() {
        return activityUuid;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFinishCnt() {
        return finishCnt;
    }

    public String getGrantMode() {
        return grantMode;
    }

    /**
     * Satisfies MultiItemEntity and reads the same field that setItemType writes.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public List<LadderListDTO> getLadderList() {
        return ladderList;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public List<OrderSourceDto> getOrderSourceDtoList() {
        return orderSourceDtoList;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardMode() {
        return rewardMode;
    }

    public double getRewardScore() {
        return rewardScore;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public int getTaskType() {
        return taskType;
    }

    public List<TaxiBizLineListDTO> getTaxiBizLineList() {
        return taxiBizLineList;
    }

    public List<TimePeriodDto> getTimePeriods() {
        return timePeriods;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityUuid(String activityUuid) {
        this.activityUuid = activityUuid;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFinishCnt(int finishCnt) {
        this.finishCnt = finishCnt;
    }

    public void setGrantMode(String grantMode) {
        this.grantMode = grantMode;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLadderList(List<LadderListDTO> ladderList) {
        this.ladderList = ladderList;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderSourceDtoList(List<OrderSourceDto> orderSourceDtoList) {
        this.orderSourceDtoList = orderSourceDtoList;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardMode(String rewardMode) {
        this.rewardMode = rewardMode;
    }

    public void setRewardScore(double rewardScore) {
        this.rewardScore = rewardScore;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTaxiBizLineList(List<TaxiBizLineListDTO> taxiBizLineList) {
        this.taxiBizLineList = taxiBizLineList;
    }

    public void setTimePeriods(List<TimePeriodDto> timePeriods) {
        this.timePeriods = timePeriods;
    }

    /**
     * Describes one step of a reward ladder: a target count, the progress toward it, and the
     * reward for reaching it.
     */
    public static class LadderListDTO extends BaseEntity {
        /**
         * A String, unlike the boolean flags that follow it.
         */
        private String alreadyCalc;
        private boolean finished;
        private boolean hasFinishAllTask;
        private int hasFinishedCount;
        private String ladderUuid;
        private boolean lastOne;
        private int rewardAmount;
        private double rewardScore;
        private int target;

        public String getAlreadyCalc() {
            return alreadyCalc;
        }

        /**
         * Uses a get-prefixed accessor, while finished and lastOne use is-prefixed ones;
         * bean-style mappers still map all three to properties with the field names.
         */
        public boolean getHasFinishAllTask() {
            return hasFinishAllTask;
        }

        public int getHasFinishedCount() {
            return hasFinishedCount;
        }

        public String getLadderUuid() {
            return ladderUuid;
        }

        public int getRewardAmount() {
            return rewardAmount;
        }

        public double getRewardScore() {
            return rewardScore;
        }

        public int getTarget() {
            return target;
        }

        public boolean isFinished() {
            return finished;
        }

        public boolean isLastOne() {
            return lastOne;
        }

        public void setAlreadyCalc(String alreadyCalc) {
            this.alreadyCalc = alreadyCalc;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public void setHasFinishAllTask(boolean hasFinishAllTask) {
            this.hasFinishAllTask = hasFinishAllTask;
        }

        public void setHasFinishedCount(int hasFinishedCount) {
            this.hasFinishedCount = hasFinishedCount;
        }

        public void setLadderUuid(String ladderUuid) {
            this.ladderUuid = ladderUuid;
        }

        public void setLastOne(boolean lastOne) {
            this.lastOne = lastOne;
        }

        public void setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setRewardScore(double rewardScore) {
            this.rewardScore = rewardScore;
        }

        public void setTarget(int target) {
            this.target = target;
        }
    }

    /**
     * Business line that an activity applies to, carrying a name, an alias and a numeric type.
     */
    public static class TaxiBizLineListDTO extends BaseEntity {
        private String bizLineAlias;
        private String bizLineName;
        private int bizLineType;

        public String getBizLineAlias() {
            return bizLineAlias;
        }

        public String getBizLineName() {
            return bizLineName;
        }

        public int getBizLineType() {
            return bizLineType;
        }

        public void setBizLineAlias(String bizLineAlias) {
            this.bizLineAlias = bizLineAlias;
        }

        public void setBizLineName(String bizLineName) {
            this.bizLineName = bizLineName;
        }

        public void setBizLineType(int bizLineType) {
            this.bizLineType = bizLineType;
        }
    }

    /**
     * Pairs an order source code with its display name; the parent entity also keeps a single
     * orderSource string.
     */
    public static class OrderSourceDto extends BaseEntity {
        private String orderSource;
        private String orderSourceName;

        public String getOrderSource() {
            return orderSource;
        }

        public String getOrderSourceName() {
            return orderSourceName;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public void setOrderSourceName(String orderSourceName) {
            this.orderSourceName = orderSourceName;
        }
    }

    /**
     * Non-static, so creating one directly needs an ActivityListEntity instance, as in outer.new
     * TimePeriodDto().
     */
    public class TimePeriodDto extends BaseEntity {
        /**
         * Period bounds are Strings here, while the parent's startTime and endTime are longs.
         */
        private String endTime;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
