// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavGpsStatusInfo {
    /** One of ChangeStatus' theValue. */
    public int changeStatus;
    public String tips;

    public enum ChangeStatus {
        LongTermGPSNormal(1),
        ShortTermGPSNormal(2),
        LongTermGPSWeak(3),
        ShortTermGPSWeak(4);

        public final int theValue;

        ChangeStatus(int theValue) {
            this.theValue = theValue;
        }
    }

    /** The ChangeStatus whose theValue is changeStatus, null for a value without one. */
    public ChangeStatus getChangeStatus() {
        for (ChangeStatus status : ChangeStatus.values()) {
            if (status.theValue == changeStatus) {
                return status;
            }
        }
        return null;
    }

    public NavGpsStatusInfo(int changeStatus, String tips) {
        this.changeStatus = changeStatus;
        this.tips = tips;
    }
}
