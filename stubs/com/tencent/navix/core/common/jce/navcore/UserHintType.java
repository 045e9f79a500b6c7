// Stand-in for the Tencent navigation SDK's JCE enum navcore.UserHintType (not served): hint kind for parallel roads.
// Only the constants the in-tree files name; the values are this stand-in's own numbering.
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class UserHintType implements Serializable {
    public static final UserHintType UserHintType_None = new UserHintType(0, "UserHintType_None");

    private final int value;
    private final String name;

    private UserHintType(int value, String name) {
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
