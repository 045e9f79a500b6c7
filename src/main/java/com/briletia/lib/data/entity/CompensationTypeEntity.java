/*
 * Bean for a compensation type and its second-level categories, with plain getters and setters at
 * both levels. The outer class keeps its children in a List of the nested bean. The nested bean's
 * own secondOutageCategories field is an untyped Object, so the typed nesting stops at two levels.
 */
package com.briletia.lib.data.entity;

import java.util.List;

public class CompensationTypeEntity {

    private String compensationTypeName;
    private String compensationTypeUuid;
    /**
     * This field is an Object at this level but an int in the nested bean, so callers must check
     * its runtime type before use, and it may be null.
     */
    private Object recoupDuration;
    private List<SecondOutageCategoriesBean> secondOutageCategories;

    public String getCompensationTypeName() {
        return compensationTypeName;
    }

    public String getCompensationTypeUuid() {
        return compensationTypeUuid;
    }

    public Object getRecoupDuration() {
        return recoupDuration;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes also change this
     * entity; it is null when never set.
     */
    public List<SecondOutageCategoriesBean> getSecondOutageCategories() {
        return secondOutageCategories;
    }

    public void setCompensationTypeName(String compensationTypeName) {
        this.compensationTypeName = compensationTypeName;
    }

    public void setCompensationTypeUuid(String compensationTypeUuid) {
        this.compensationTypeUuid = compensationTypeUuid;
    }

    public void setRecoupDuration(Object recoupDuration) {
        this.recoupDuration = recoupDuration;
    }

    public void setSecondOutageCategories(List<SecondOutageCategoriesBean> secondOutageCategories) {
        this.secondOutageCategories = secondOutageCategories;
    }

    public static class SecondOutageCategoriesBean {

        private String compensationTypeName;
        private String compensationTypeUuid;
        /**
         * A primitive int, so it reads 0 when never set, unlike the outer Object field, which
         * reads null.
         */
        private int recoupDuration;
        private Object secondOutageCategories;

        public String getCompensationTypeName() {
            return compensationTypeName;
        }

        public String getCompensationTypeUuid() {
            return compensationTypeUuid;
        }

        public int getRecoupDuration() {
            return recoupDuration;
        }

        public Object getSecondOutageCategories() {
            return secondOutageCategories;
        }

        public void setCompensationTypeName(String compensationTypeName) {
            this.compensationTypeName = compensationTypeName;
        }

        public void setCompensationTypeUuid(String compensationTypeUuid) {
            this.compensationTypeUuid = compensationTypeUuid;
        }

        public void setRecoupDuration(int recoupDuration) {
            this.recoupDuration = recoupDuration;
        }

        public void setSecondOutageCategories(Object secondOutageCategories) {
            this.secondOutageCategories = secondOutageCategories;
        }
    }
}
