/*
 * Maps the two account roles to type codes 1 and 2. getAccount scans values() and returns null for
 * any other code, and getTag prefixes the constant name, giving for example "TLS_DRIVER".
 */
package com.tencent.map.lssupport.bean;

public enum TLSAccount {
    DRIVER(1),
    PASSENGER(2);

    private final int mType;

    TLSAccount(int type) {
        mType = type;
    }

    public final int getType() {
        return mType;
    }

    public static TLSAccount getAccount(int type) {
        for (TLSAccount account : TLSAccount.values()) {
            if (account.getType() == type) {
                return account;
            }
        }
        return null;
    }

    public final String getTag() {
        return "TLS_" + name();
    }
}
