/*
 * Records damage on a vehicle: the position, the part and a list of photo URLs, read and written
 * only through getters and setters.
 */
package com.briletia.lib.data.entity;

import java.util.List;

public class RehicleInjuredEntity {

    /**
     * 受损位置
     */
    private String injuredPosition;
    /**
     * 受损部位
     */
    private String injuredPart;
    /**
     * 受损照片
     */
    private List<String> photoUrls;

    public String getInjuredPart() {
        return injuredPart;
    }

    public String getInjuredPosition() {
        return injuredPosition;
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public void setInjuredPart(String injuredPart) {
        this.injuredPart = injuredPart;
    }

    public void setInjuredPosition(String injuredPosition) {
        this.injuredPosition = injuredPosition;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getPhotoUrls.
     */
    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }
}
