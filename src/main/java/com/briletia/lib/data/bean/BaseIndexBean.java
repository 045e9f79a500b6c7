/*
 * Abstract base for items grouped under an index tag. The one tag set through the setter is also
 * reported as the suspension tag, and isShowSuspension is always true.
 */
package com.briletia.lib.data.bean;

import app.suspension.Suspendable;

public abstract class BaseIndexBean implements Suspendable {

    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    /**
     * Returns this typed as BaseIndexBean, so a chained call loses the subclass type; the tag
     * stays null until this is called.
     */
    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
