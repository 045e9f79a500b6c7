/*
 * Standalone event, not a BaseEvent, wrapping one DriverCommonConfigEntity; the constructor and
 * setter store it without null checks.
 */
package com.briletia.lib.event;

import com.briletia.lib.data.entity.DriverCommonConfigEntity;

public class MedalEvent {
    private DriverCommonConfigEntity commonConfigEntity;

    /**
     * A null argument is accepted, and getCommonConfigEntity then returns null.
     */
    public MedalEvent(DriverCommonConfigEntity commonConfigEntity){
        this.commonConfigEntity=commonConfigEntity;
    }

    public DriverCommonConfigEntity getCommonConfigEntity() {
        return commonConfigEntity;
    }

    public void setCommonConfigEntity(DriverCommonConfigEntity commonConfigEntity) {
        this.commonConfigEntity = commonConfigEntity;
    }
}
