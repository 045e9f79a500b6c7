// Stand-in for the Dingxiang risk SDK's RiskSdk (com.dx.mobile.risk): keeps the privacy allow-list setting; collects nothing.
package com.dx.mobile.risk;

import android.content.Context;

public final class RiskSdk {
    private static RiskSdk instance;
    private long allowPrivacyList;

    private RiskSdk() {
    }

    public static synchronized RiskSdk setupInstance(Context context) {
        if (instance == null) instance = new RiskSdk();
        return instance;
    }

    public RiskSdk setAllowPrivacyList(long flags) {
        allowPrivacyList = flags;
        return this;
    }
}
