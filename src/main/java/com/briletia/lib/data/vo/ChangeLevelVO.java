/*
 * Serializable entry of SettingInfoVO.orderAcceptList, with public mutable fields including the
 * selected flag.
 */
package com.briletia.lib.data.vo;

import java.io.Serializable;

public class ChangeLevelVO implements Serializable {
    public int vehicleLevel;
    public String description;
    public int typeModule;
    public String tips;
    public boolean selected;
    public int acceptType;
    public int acceptId;
    public String closeHint;
}
