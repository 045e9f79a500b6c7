// Stand-in for the Tencent TPNS push SDK's XGPushManager (not served). The push service (a Tencent server) is not here: registering fails
// with an error, so no account is bound.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.List;

public class XGPushManager {
    private static final int ERROR_NO_SERVICE = -1;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback != null) callback.onFail(null, ERROR_NO_SERVICE, "push service unavailable");
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        if (callback != null) callback.onSuccess(null, 0);
    }

    public static void upsertAccounts(Context context, List<AccountInfo> accounts, XGIOperateCallback callback) {
        if (callback != null) callback.onFail(null, ERROR_NO_SERVICE, "push service unavailable");
    }

    public enum AccountType {
        UNKNOWN(0);

        private final int value;

        AccountType(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public static class AccountInfo {
        public final int accountType;
        public final String account;

        public AccountInfo(int accountType, String account) {
            this.accountType = accountType;
            this.account = account;
        }
    }
}
