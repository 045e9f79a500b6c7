// Stand-in for the Tencent IM SDK's V2TIMMessageReceipt: a read receipt of the other side (none are sent here).
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
}
