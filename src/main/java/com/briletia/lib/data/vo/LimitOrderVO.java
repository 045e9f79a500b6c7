/*
 * Serializable payload for SettingInfoVO.limitOrder: a show flag and long start and end times.
 */
package com.briletia.lib.data.vo;

import java.io.Serializable;

public class LimitOrderVO implements Serializable {
    public boolean isShow;
    public long limitStartTime;
    public long limitEndTime;
}
