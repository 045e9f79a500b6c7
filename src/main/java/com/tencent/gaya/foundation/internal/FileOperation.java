/*
 * Defines a fixed set of three file operations, NONE, CREATE and DELETE, each with a bit-flag code
 * and a label, in the style of a serialisable enum. Each constructor stores its instance in VALUES
 * at its ordinal, and the private lookups scan that array by label or by code.
 */
package com.tencent.gaya.foundation.internal;

import java.io.Serializable;

public final class FileOperation implements Serializable {

    public static final int CODE_NONE = 0;

    /**
     * Codes are single bits, 1 and 2, so they can be combined as flags; NONE is 0.
     */
    public static final int CODE_CREATE = 1 << 0;

    public static final int CODE_DELETE = 1 << 1;

    /**
     * Must be declared before the constants below, since their constructors write into it during
     * class initialisation.
     */
    private static FileOperation[] VALUES = new FileOperation[3];

    public static final FileOperation NONE = new FileOperation(0, CODE_NONE, "NONE");

    public static final FileOperation CREATE = new FileOperation(1, CODE_CREATE, "CREATE");

    public static final FileOperation DELETE = new FileOperation(2, CODE_DELETE, "DELETE");

    private String label = new String();

    public int code;

    private FileOperation(int ordinal, int code, String name) {
        this.label = name;
        this.code = code;
        VALUES[ordinal] = this;
    }

    private int getCode() {
        return code;
    }

    private static FileOperation fromLabel(final String label) {
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].toString().equals(label))
                return VALUES[i];
        }
        // With no match, the assertion fails when assertions are enabled; otherwise the method
        // returns null.
        assert false;
        return null;
    }

    private static FileOperation fromCode(final int code) {
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].code == code)
                return VALUES[i];
        }
        assert false;
        return null;
    }

    @Override
    public String toString() {
        return label;
    }
}
