// Stand-in for the mPaaS scan engine's MultiMaScanResult (com.alipay.mobile.mascanengine, not served): the codes found in one frame.
package com.alipay.mobile.mascanengine;

public class MultiMaScanResult {
}
