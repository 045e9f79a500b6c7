/*
 * Describes one agreement record through public fields, with times kept as Strings and agreement
 * kinds as int codes.
 */
package com.briletia.lib.data.entity;

/**
 * resumeStatus 2 and signType 4 both denote the charging-pile cooperation agreement, and nothing
 * here keeps the two fields consistent.
 */
public class VehicleAgreementInfoEntity {

    /**
     * 用车协议文档Id
     */
    public int id;

    /**
     * 运营城市名称集合
     */
    public String cityName;

    /**
     * 出车协议结束时间
     */
    public String endTime;

    public int status;

    public String url;

    /**
     * 签署合同的类型 0 非续签,1:续签,2:充电桩合作协议
     */
    public int resumeStatus;

    /**
     * 出租方姓名|企业名称
     */
    public String agentName;

    /**
     * 司机承租方-乙方姓名
     */
    public String nameB;
    /**
     * 身份证号
     */
    public String idcardB;

    /**
     * 电话
     */
    public String phoneB;

    /**
     * 签署时间
     */
    public String signTimeB;

    /**
     * 	合同类型(4: 充电桩合作协议,5:换电合作协议)
     */
    public int signType;

}
