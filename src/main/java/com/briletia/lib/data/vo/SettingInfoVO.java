package com.briletia.lib.data.vo;

import com.briletia.lib.data.entity.AddressEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The boxed Integer fields (byWayOn, ralriRoOn, appoinRalriRoOn, addressTotalNum,
 * addressRestNumV2) may be null, so unboxing them unchecked throws NullPointerException.
 */
public class SettingInfoVO implements Serializable {
    /**
     * CLOSE and OPEN are the 0 and 1 values that the documented int switches use, such as relayOn
     * and appointHomeOn.
     */
    public static final int CLOSE = 0;
    public static final int OPEN = 1;

    /**
     * Serializing this object also serializes every list element, so each must be Serializable.
     */
    public List<ChangeLevelVO> orderAcceptList;
    public String noticeMsg;
    /**
     * 当日取消次数
     */
    public int cancelCount;
    /**
     * 最大取消次数
     */
    public int maxCancelCount;

    /**
     * 当前单量
     */
    public int byWayAddressCountRest;
    /**
     * 总单量
     */
    public int byWayAddressCountTotal;
    /**
     * 主辅单, 共用状态 1，0，2
     * 1:主 0:辅 2:未设置
     */
    public int byWayAddressCountType;

    /**
     * Serializing this object fails at runtime unless AddressEntity is Serializable too.
     */
    public AddressEntity driverAddress;


    /**
     * 代驾规划单量
     */
    public int byWayCountTotal;
    /**
     *代驾人剩余订单数
     */
    public int byWayCountRest;

    /**
     * 听代驾 0 ：关  1：开
     */
    public int relayOn;

    /**
     * 0：下班，1：接单，2：返程'
     */
    public int status;

    /**
     * 0：未设置，1：主，2： 辅'
     */
    public int backType;

    /**
     * 可返程地址数
     */
    public Integer addressTotalNum;
    /**
     * 可返程剩余录入次数
     */
    public Integer addressRestNumV2;
    /**
     *  0：允许录入，1：不允许录入'
     */
    public boolean addressEditLimit;
    /**
     *不能设置主返程时提示语'
     */
    public String canNotSetMsgNewV2;

    /**
     * 是否能设置主返程，true：能，false：不能'
     */
    public boolean canSetBackHomeNewV2;

    /**
     * 司机所在城市（设置返程地址时按此城市搜索）
     */
    public String cityName;
    public String cityId;

    /**'
     * 代驾顺路往返线路返程按钮默认状态'
     */
    public boolean backDriver;

    public int appointOn;

    public int appointServiceOn;

    /**
     * 是否自主接约单开关 0,关 1,开
     */
    public int appointHomeOn;

    public int appointHomeType;

    public String appointmentGuideUrl;

    /**
     * 主页开关 0：关  1：开 null:灰色（加载中 或 没订顺路单 ）'
     */
    public Integer byWayOn;

    /**
     * 自主接单开关 0：关 1：开
     */
    public Integer ralriRoOn;

    /**
     * 自主接约单开关 0：关 1：开
     */
    public Integer appoinRalriRoOn;

    /**
     * 自主接单设置开关上方提示文字'
     */
    public String ralriRoGuideUrl;

    /**
     * 听代驾设置开关上方提示文字
     */
    public String orderAcceptGuideUrl;

    /**
     * 限时接单
     */
    public LimitOrderVO limitOrder;


    /**
     * 约单权益卡银行
     */
    public boolean hasReservationCard;

    public int appointHomeTypeSwitch;

}
