/*
 * Carries one cruise or dispatch task as a mutable Serializable bean whose fields are read and
 * written through plain getters and setters. The few derived methods all work from those fields.
 * The is...Task checks compare taskType with the TASK_TYPE codes, and getEmptyDriveMinutes turns
 * emptyDuration into a truncated count of at least 1. The two match-condition checks test
 * cruiseDistance against the distance the driver set, and the parsed score against zero.
 */
package com.briletia.car.driver.home.entity.activity;

import app.common.NumberUtils;

import com.briletia.lib.data.entity.CoordinateEntity;

import java.io.Serializable;
import java.util.List;

public class AiOrderTaskEntity implements Serializable {

    /**
     * 巡游任务
     */
    public static final int TASK_TYPE_CRUISE = 1;

    /**
     * Codes 2 through 5 for taskType. isAnXinTask, isColdZoneTask and isBettingTask compare
     * taskType against 3, 4 and 5, while code 2 has no dedicated check here.
     */
    public static final int TASK_TYPE_OFFLINE_DISPATCH = 2;

    public static final int TASK_TYPE_AN_XIN_CRUISE = 3;

    public static final int TASK_TYPE_COLD_ZONE_CRUISE = 4;

    public static final int TASK_TYPE_BETTING_CRUISE = 5;

    /**
     * 未知任务
     */
    public static final int TASK_TYPE_NONE = 0;//未知任务

    private CoordinateEntity targetCoordinate; //目标地址

    private List<CoordinateEntity> wayCoordinates;//途经地址

    /**
     * Kilometres, default 3. isDistanceMatchCondition multiplies this by 1000 before comparing it
     * with cruiseDistance.
     */
    private int distance = 3;//司机设置的巡游距离(公里)


    /**
     * 1是实时巡游，2是线下订单巡游， 3是安心巡游，4是冷区巡游 5是奖励巡游
     */

    private int taskType = 1;//指标类型

    private boolean active; //是否是激活状态

    private long countDown;//倒计时时长

    private long eta;//原地等待时长(秒)

    private long cruiseBuff;//巡游buff

    /**
     * Starts at 600000, while cruiseBuff starts at 0, so a fresh instance reports this value from
     * getCruiseBuff2 until setCruiseBuff2 replaces it.
     */
    private long cruiseBuff2 = 600_000;//巡游buff

    private float cruiseDistance;//巡游距离(米)

    private String driverId;//司机Id

    private int emptyDuration; //空驶时长

    private long offlineDriverTimeOut;//离线接单超时时长（到车的超时时长）

    private long preEndTime;//预约订单截止时间(毫秒)

    private long signTime; //任务开始时间(毫秒)

    private String taskId;//任务id

    private int taskStatus;//task的状态

    private int type;//任务类型

    private String damages;//司机考核

    private String score;//订单分

    private int pointRange;//距离几个点范围内

    private String vin;//车辆vin码

    private int PreOrderNum;//剩余订单数

    public long getCountDown() {
        return countDown;
    }

    public long getCruiseBuff() {
        return cruiseBuff;
    }


    public long getCruiseBuff2() {
        return cruiseBuff2;
    }

    public float getCruiseDistance() {
        return cruiseDistance;
    }

    public String getDamages() {
        return damages;
    }

    public int getDistance() {
        return distance;
    }

    public String getDriverId() {
        return driverId;
    }

    /**
     * Integer division truncates, and the result is then raised to at least 1. For example,
     * emptyDuration 150 gives 2, and 59 gives 0, which becomes 1; 0 or any negative value also
     * gives 1.
     */
    public int getEmptyDriveMinutes() {
        return Math.max(1, this.emptyDuration / 60);
    }

    public int getEmptyDuration() {
        return emptyDuration;
    }

    public long getEta() {
        return eta;
    }


    public long getOfflineDriverTimeOut() {
        return offlineDriverTimeOut;
    }

    public int getPointRange() {
        return pointRange;
    }

    public long getPreEndTime() {
        return preEndTime;
    }

    public int getPreOrderNum() {
        return PreOrderNum;
    }

    public String getScore() {
        return score;
    }

    public long getSignTime() {
        return signTime;
    }


    public CoordinateEntity getTargetCoordinate() {
        return targetCoordinate;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    /**
     * taskType starts at 1, which is TASK_TYPE_CRUISE, so an entity whose type is never set reads
     * as a cruise task rather than TASK_TYPE_NONE.
     */
    public int getTaskType() {
        return taskType;
    }

    public int getType() {
        return type;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes show through this
     * entity. It is null until setWayCoordinates is called.
     */
    public List<CoordinateEntity> getWayCoordinates() {
        return wayCoordinates;
    }


    public boolean isActive() {
        return active;
    }

    /**
     *
     * @return true - 安心巡游
     */
    public boolean isAnXinTask(){return taskType==TASK_TYPE_AN_XIN_CRUISE;}
    /**
     *
     * @return true - 库冷区巡游
     */
    public boolean isColdZoneTask(){return taskType==TASK_TYPE_COLD_ZONE_CRUISE;}
    /**
     *
     * @return true - 有奖巡游
     */
    public boolean isBettingTask(){return taskType==TASK_TYPE_BETTING_CRUISE;}
    /**
     * 巡游距离是否满足司机设置的距离
     *
     * @return true 满足
     */
    public boolean isDistanceMatchCondition() {
        // A cruiseDistance that NumberUtils.isEqual finds equal to 0 is rejected before the
        // threshold check, whatever value distance holds.
        if (NumberUtils.isEqual(cruiseDistance, 0.0f))
            return false;
        // The test is strictly greater. With distance 3, the int threshold 3000 is widened to
        // float, so cruiseDistance 3000.0 fails and 3000.5 passes.
        return cruiseDistance > distance * 1000;
    }

    /**
     * 订单分是否大于0
     *
     * @return true 满足
     */

    public boolean isScoreMatchCondition() {
        // Parses score with 0 passed as the fallback, and the check passes only for a positive
        // result. For example, "12" passes, while "0" or "-5" fails.
        int score = NumberUtils.parseInt(this.score, 0);
        return score > 0;
    }


    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCruiseBuff(long cruiseBuff) {
        this.cruiseBuff = cruiseBuff;
    }

    public void setCruiseBuff2(long cruiseBuff2) {
        this.cruiseBuff2 = cruiseBuff2;
    }

    public void setCruiseDistance(float cruiseDistance) {
        this.cruiseDistance = cruiseDistance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setEmptyDuration(int emptyDuration) {
        this.emptyDuration = emptyDuration;
    }

    public void setOfflineDriverTimeOut(long offlineDriverTimeOut) {
        this.offlineDriverTimeOut = offlineDriverTimeOut;
    }

    public void setPointRange(int pointRange) {
        this.pointRange = pointRange;
    }

    public void setPreEndTime(long preEndTime) {
        this.preEndTime = preEndTime;
    }

    public void setPreOrderNum(int preOrderNum) {
        // The field name differs in case from the parameter, so the assignment needs no this
        // qualifier.
        PreOrderNum = preOrderNum;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public void setTargetCoordinate(CoordinateEntity targetCoordinate) {
        this.targetCoordinate = targetCoordinate;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setWayCoordinates(List<CoordinateEntity> wayCoordinates) {
        this.wayCoordinates = wayCoordinates;
    }
}
