// Stand-in for the mPaaS scan SDK's ScanRequest (com.alipay.android.phone.scancode.export, not served): the options of a scan, none set here.
package com.alipay.android.phone.scancode.export;

public class ScanRequest {
}
