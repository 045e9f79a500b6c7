// Stand-in for the Tencent Beacon analytics SDK (tmsbeacon, shaded in the navigation SDK, not served): told when records are uploaded; no caller implements a member.
package com.tencent.tmsbeacon.upload;

public interface UploadHandleListener {
}
