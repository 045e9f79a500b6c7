/*
 * Passenger profile fields with no behaviour. The counters, status, sex, balance, point and
 * isFirst are boxed, so each is null rather than zero when absent, unlike typeSelf.
 */
package com.briletia.lib.data.entity;

public class PassengerEntity {
    public String mobile;
    public String nickname;
    //只有预约并且是两段的时候才返回，要用这个字段拨打电话
    public String uuid;
    public Integer orderCount;
    public Integer status;
    public String face;
    public String abortRemark;
    public String token;
    public Integer sex;
    public Double balance;
    public Integer point;
    public Integer isFirst;
    // actualPasMob: 实际乘车人手机号，逗号隔开
    // actualPasNam: 实际乘车人姓名，逗号隔开
    public String actualPasMob;
    public String actualShowName;
    public String passengerShowName;
    public String actualPasNam;
    //"typeSelf":  //1-非约人自己 2-约人自己 3-未约人自己
    public int typeSelf;
}
