package com.briletia.lib.data.entity;

public class RealInfoEntity {

    /**
     * driverServiceId不为空是实时订单轮询
     */
    public String driverServiceId;
    /**
     * 订单编号
     */
    public String orderUuid;

    /**
     * 0暂未上班，1上班中，2空闲接单中，3接单成功（推单），4接单成功（抢单），5到达终点准备接客，6到达出发地，7恶意等待，8请及时到接乘点
     */
    public int status;

    /**
     * 200已经到达，未开始行程
     * 210已经开始行程
     * 220恶意等待
     * <p>
     * 300改派中
     * 5001恶意等待超时提醒
     * <p>
     * 310到达终点，准备收费
     * 320已收款，行程结束
     * <p>
     * 330司机取消改派
     */
    public int subStatus;

    public boolean shareCar;//是否拼团 true拼单

    public boolean isCarPoolOrder(){//是否是拼团
        return shareCar;
    }

    /**
     * 是否有进行中的订单
     */
    public boolean isOngoingOrder() {
        // Needs a non-null orderUuid and one of the listed subStatus values. 200 and 330 return
        // false, and 400 also counts.
        return orderUuid != null && (subStatus == 210 || subStatus == 220 || subStatus == 300 || subStatus == 310 || subStatus == 320
                || subStatus == 5001 || subStatus == 400);
    }
}
