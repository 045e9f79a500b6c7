// Stand-in for the mPaaS scan SDK's MPScanStarter (not served): the running scan handed to the result callback.
package com.alipay.android.phone.scancode.export.adapter;

public interface MPScanStarter {
}
