package com.briletia.lib.data.entity;

import java.util.List;

/**
 * 订单费用信息
 **/
public class BrivoLixEntity {

    /**
     * One shared instance serves as the default configs of every BrivoLixEntity. Changing its
     * fields in place affects all entities that never reassigned configs.
     */
    private static final BrivoLixConfig DEFAULT_CONFIG = new BrivoLixConfig();

    /**
     * Shared the same way as the default config. Mutate fareItems only after assigning a new
     * instance.
     */
    private static final BrivoLixEnumEntity ZERO_ADDITIONAL_FARE = new BrivoLixEnumEntity();

    public static class BrivoLixConfig {
        public int payType = 1; // 0 现金单，1 电子支付单 2 扫码支付单 3 免支付单
        public boolean presetAdditionalFare = false;
        public boolean discountFlag = true;
        public boolean showOtherFare = true;
        public boolean highwayFlag = true;
        public boolean parkingFareFlag = true;
    }

    public static class BrivoLixEnumEntity {
        //计费方式0-时长计费  1-里程计费
        public int fareMethod = 1;
        //等候费
        public int waitDuration;
        public double waitFare;
        //高速费
        public double highwayFare;
        //停车费
        public double parkingFare;
        //异地费
        public double crossCityFare;
        //节假日超额费
        public double festivalFare;
        //其他费用
        public double otherFare;
        //远程调度费用
        public double remoteDispatchFare;
        //远程调度里程
        public double remoteDispatchDistance;
        //补收金额
        public double replenishFare;
        //自主补价
        public double selfAdjustFare;
        //司机奖惩 >0是奖励，<0是惩罚
        public double driverReliefFare;
        //加价金额
        public double additionalFare;
    }

    //---费用明细---//
    public BrivoLixEnumEntity fareItems = ZERO_ADDITIONAL_FARE;

    public BrivoLixConfig configs = DEFAULT_CONFIG;

    //---有效时长---//
    public String effectiveDuration;
    //---可补收金额提示---//
    public String notify;
    //---显示价格---//
    public double totalFare;
    //---订单价格---//
    public double brivoLix;
    //---补贴金额提示文案---//
    public String compensateFareTip;
    //---乘客提示文案---//
    public String estimateRewardContent;
    //---业务线---//
    public int expandBizLine;
    //---标签---//
    public List<String> labels;

    //是否是安心行车宝免安装单
    public boolean isAnXinOrder() {
        // Substring check on each list element? No: contains() here tests list membership, so only
        // an exact "811" entry matches.
        return labels != null && labels.contains("811");
    }
}
