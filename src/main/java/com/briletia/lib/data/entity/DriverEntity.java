/*
 * Holds a driver's profile as public fields and turns two numeric codes, the authentication state
 * and the driver type, into display labels. It can be built empty or seeded from a
 * LoginInfoEntity, which fills only three fields.
 */
package com.briletia.lib.data.entity;

/**
 * 司机实体
 */
public class DriverEntity {
    public String name;
    public String uuid;
    public String imSig;
    /**
     * Starts at 1 and is replaced by the login value when built from a LoginInfoEntity.
     */
    public int driverStatus = 1;
    public int driverType; // 司机类型
    public int sex;
    public String mobile;
    public String idCard;
    public String driverNo;
    public String city;
    public String cityCode;
    public String clientFace;
    public String face;
    public String headImageUrl;
    public String cityUuid;
    public String agentUuid;
    public String agentName;
    public String vin;//车辆标识号
    public String plateNum;//车牌号
    public int carEnergyType = -1;
    public int carLevelType;//车辆级别
    /**
     * Defaults to 2, which authStatusString maps to the authenticated label.
     */
    public int driverAuthState = 2; // -1:认证失败 0:未认证 1:认证中 3:已解绑 4:未实名 其他:已认证
    public int isNewDriver; // 0:老司机 1:新司机
    public long registDate;
    /**
     * 0 代表是普通司机
     * 1 司机队长
     */
    public int isDriverTeamLeader;
    public String dcpDriverUrl;

    public DriverEntity() {}

    /**
     * Copies mobile, uuid and driverStatus; every other field keeps its declared default, such as
     * driverAuthState 2 and carEnergyType -1. The argument must not be null because it is
     * dereferenced straight away.
     */
    public DriverEntity(LoginInfoEntity loginInfoEntity) {
        mobile = loginInfoEntity.mobile;
        uuid = loginInfoEntity.uuid;
        driverStatus = loginInfoEntity.driverStatus;
    }

    //根据状态获取司机认证状态
    public String authStatusString() {
        // Case 2 and the default return the same label, so changing one without the other makes
        // known and unknown states diverge.
        switch (driverAuthState) {
            case 1:
                return "认证中";
            case 0:
                return "未认证";
            case 2:
                return "已认证";
            case 3:
                return "已解绑";
            case -1:
                return "认证失败";
            case 4:
                return "未实名";
            default:
                return "已认证";
        }
    }

    public String getDriverRole() {
        // Only the exact listed codes match: 10, 20, 30 and 40 give "A", and 50 to 80 in steps of
        // ten give "UP", while an in-between value such as 25 falls to the default label.
        switch (driverType) {
            case 10:
            case 20:
            case 30:
            case 40:
                return "A";
            case 50:
            case 60:
            case 70:
            case 80:
                return "UP";
            case 100:
                return "UP出租车";
            case 110:
                return "安全员";
            case 120:
                return "松果司机";
            case 130:
                return "坚果司机";
            default:
                return "带车加盟";
        }
    }


    /**
     * True only for exactly 1; any other value, including 2 or -1, counts as not new.
     */
    public boolean isNoviceDriver() {
        return isNewDriver == 1;
    }
}
