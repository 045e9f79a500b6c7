/*
 * Describes a vehicle's maintenance state for display: the server category and message, a view
 * type, the last maintenance record, the related order and smart-device info. getTypeName maps a
 * category code, passed as an argument, to one of the type constants, and setType can then store
 * that value. The other members are plain private fields behind getters and setters.
 */
package com.briletia.lib.data.entity;

/**
 * 车辆保养信息
 */

public class MaintainInfoEntity {

    /**
     * FIRST_MAINTENANCE is the only negative constant, and getTypeName returns it unchanged.
     */
    public static final int FIRST_MAINTENANCE = -1;//上次保养项目
    public static final int NO_MAINTENANCE = 1;//暂无保养
    public static final int WAIT_MAINTENANCE = 2;//待保养
    public static final int CONFIRMED_MAINTENANCE = 3;//已预约/→导航到门店/进店签到/保养中（保养中查看订单详情）
    public static final int UNDER_MAINTENANCE = 4;//已预约/→导航到门店/进店签到/保养中（保养中查看订单详情）
    public static final int FINISH_MAINTENANCE = 5;//去验车/已验车√

    /**
     * 车离保养时间天数，负数为超过公里数天数
     * 如果保养类型为公里数，如果到达保养里程，则$category为负数，如果公里数没有到达保养里程，则$category为大于0
     */
    public static final int CATEGORY_VULNERABLE = 7;//逾期保养项目，需要前往验车/已验车，展示主营业务
    private int category;//保养时间标签
    private String msg; // 保养时间说明标签

    //距下次保养天数/补录保养信息/已上次保养时间xxx天 0：今日保养，1明日保养，xxx当日保养xxx天前
    // \n\n----上次保养时间：YYYY/MM/DD "上次保养公里数"
    // (上次保养公里数是保养项目的信息完善后的累计里程数)

    private int type;//状态 -1-上次保养项目 1-暂无保养 2-待保养 3-已预约 4-保养中 5-去验车/已验车/主营业务

    /**
     * Stays null until setLastInfoMaintainVo is called.
     */
    private lastInfoMaintainEntity lastInfoMaintainVo; //上次保养项目

    private String orderNum; // 订单编号 上次保养项目没有也传null
    private String name; // 名称

    private String subscribOutShopTime; // 预约出厂时间

    private SmartDeviceInfoEntity smartDeviceOrderInfo; // 智能设备信息穿隧盒信息
    /**
     * 是否长期无保养
     */
    private boolean isNoMaintaining;
    /**
     * 是否允许补录保养信息
     */
    private boolean canManualGenerate;

    /**
     * Returns the raw category; pass it to getTypeName to get the matching view type.
     */
    public int getCategory() {
        return category;
    }

    public lastInfoMaintainEntity getLastInfoMaintainVo() {
        return lastInfoMaintainVo;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public SmartDeviceInfoEntity getSmartDeviceOrderInfo() {
        return smartDeviceOrderInfo;
    }

    public String getSubscribOutShopTime() {
        return subscribOutShopTime;
    }

    public int getType() {
        return type;
    }

    /**
     * 转换状态类型,刷新view
     */
    public int getTypeName(int category) {
        // Reads only the argument, not the category field. -1 stays FIRST_MAINTENANCE, 6 gives
        // FINISH_MAINTENANCE (5), 0 gives WAIT_MAINTENANCE (2), 1 to 4 give CONFIRMED_MAINTENANCE
        // (3), and 5 gives UNDER_MAINTENANCE (4). Every other value gives NO_MAINTENANCE (1),
        // including 7 (CATEGORY_VULNERABLE) and any negative value other than -1.
        switch (category) {
            case FIRST_MAINTENANCE:
                return FIRST_MAINTENANCE;
            case 6:
                return 5;
            case 0:
                return 2;
            // Cases 3, 4, 1 and 2 fall through together to one result, so their order does not
            // matter, but adding a break or a return between them would split the group.
            case 3://需要终端上报数据，才能转态修改
            case 4:
            case 1:
            case 2:
                return 3;
            case 5:
                return 4;
            default:
                return 1;
        }
    }

    public boolean isCanManualGenerate() {
        return canManualGenerate;
    }

    public boolean isNoMaintaining() {
        return isNoMaintaining;
    }

    public void setCanManualGenerate(boolean canManualGenerate) {
        this.canManualGenerate = canManualGenerate;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setLastInfoMaintainVo(lastInfoMaintainEntity lastInfoMaintainEntity) {
        this.lastInfoMaintainVo = lastInfoMaintainEntity;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter is isNoMaintaining() and the setter is setNoMaintaining; both read or write the
     * isNoMaintaining field.
     */
    public void setNoMaintaining(boolean noMaintaining) {
        isNoMaintaining = noMaintaining;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setSmartDeviceOrderInfo(SmartDeviceInfoEntity smartDeviceInfoEntity) {
        this.smartDeviceOrderInfo = smartDeviceInfoEntity;
    }

    public void setSubscribOutShopTime(String subscribOutShopTime) {
        this.subscribOutShopTime = subscribOutShopTime;
    }

    public void setType(int type) {
        this.type = type;
    }

}
