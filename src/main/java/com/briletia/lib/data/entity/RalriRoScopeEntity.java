package com.briletia.lib.data.entity;

import java.io.Serializable;

/**
 * One distance choice ("0" is no limit) of the auto-accept settings and whether it is picked.
 */
public class RalriRoScopeEntity implements Serializable {
    public String distance;
    public boolean isSelected;

    public RalriRoScopeEntity(String distance, boolean isSelected) {
        this.distance = distance;
        this.isSelected = isSelected;
    }
}
