/*
 * Holds one complaint as a plain mutable bean. It records who complains and who is complained
 * about, each as an identity code plus a UUID, along with the complainant's mobile, free text,
 * image URLs and the route plan it concerns. Every field is written and read only through its own
 * accessor, with no checks. An identity field that is never set stays 0, which matches neither
 * identity constant.
 */
package com.briletia.car.driver.msglib.data.entity;

import com.briletia.lib.data.entity.BaseEntity;

import java.util.List;

public class ComplainEntity extends BaseEntity {
    private String complainType;
    private int complainantIdentity;//乘客身份：1、乘客 2、司机
    private String complainantMobile;
    private String complainantUuid;
    private String contents;
    /**
     * Null until setImageUrls is called. The setter stores the caller's list reference and the
     * getter returns that same reference, so later changes to the list by the caller show up here
     * too.
     */
    private List<String> imageUrls;
    private int respondentIdentity;//被投诉者身份：1、乘客 2、司机
    private String respondentUuid;
    private String routePlanUuid;

    /**
     * These are named codes for complainantIdentity and respondentIdentity. The int setters accept
     * any value without comparing it to these two constants.
     */
    public static final int COMPLAINANT_TYPE_PASSENGER = 1;
    public static final int COMPLAINANT_TYPE_DRIVER = 2;

    public String getComplainType () {
        return complainType;
    }

    public int getComplainantIdentity () {
        return complainantIdentity;
    }

    public String getComplainantMobile () {
        return complainantMobile;
    }

    public String getComplainantUuid () {
        return complainantUuid;
    }

    public String getContents () {
        return contents;
    }

    public List<String> getImageUrls () {
        return imageUrls;
    }

    public int getRespondentIdentity () {
        return respondentIdentity;
    }

    public String getRespondentUuid () {
        return respondentUuid;
    }

    public String getRoutePlanUuid () {
        return routePlanUuid;
    }

    public void setComplainType (String complainType) {
        this.complainType = complainType;
    }

    public void setComplainantIdentity (int complainantIdentity) {
        this.complainantIdentity = complainantIdentity;
    }

    public void setComplainantMobile (String complainantMobile) {
        this.complainantMobile = complainantMobile;
    }

    public void setComplainantUuid (String complainantUuid) {
        this.complainantUuid = complainantUuid;
    }

    public void setContents (String contents) {
        this.contents = contents;
    }

    public void setImageUrls (List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setRespondentIdentity (int respondentIdentity) {
        this.respondentIdentity = respondentIdentity;
    }

    public void setRespondentUuid (String respondentUuid) {
        this.respondentUuid = respondentUuid;
    }

    public void setRoutePlanUuid (String routePlanUuid) {
        this.routePlanUuid = routePlanUuid;
    }
}
