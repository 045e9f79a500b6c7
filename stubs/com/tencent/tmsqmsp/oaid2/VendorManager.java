// Stand-in for the Tencent QMSP OAID SDK's VendorManager (not served): asks the device vendor for the advertising
// id (OAID). There is no vendor service here, so it answers at once "not supported" with an empty id.
package com.tencent.tmsqmsp.oaid2;

import android.content.Context;

public class VendorManager {

    public interface VendorInfoCallback {
        void onResult(boolean supported, String code, String oaid);
    }

    public void getVendorInfo(Context context, VendorInfoCallback callback) {
        if (callback != null) {
            callback.onResult(false, "", "");
        }
    }
}
