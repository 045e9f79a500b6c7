/*
 * Holds a vin, fence uuid and name, fence position and event code.
 */
package com.briletia.lib.data.entity;

public class VehicleFencePositionEntity {

    public String vin;
    public String fenceUuid;//算法那边返回没值
    public String fenceName;
    public int position;//0-范围内；1-范围外
    public int opCode;//当上述值有值时，描述发生的具体事件（1：进入，2：离开，3：经过）
}
