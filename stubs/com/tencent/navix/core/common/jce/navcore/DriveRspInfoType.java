// Stand-in for the Tencent navigation SDK's JCE enum navcore.DriveRspInfoType (not served): kind of a drive route answer.
// Only the constants the in-tree files name; the values are this stand-in's own numbering.
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class DriveRspInfoType implements Serializable {
    public static final DriveRspInfoType DriveRspInfoTypeDrving = new DriveRspInfoType(0, "DriveRspInfoTypeDrving");

    private final int value;
    private final String name;

    private DriveRspInfoType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
