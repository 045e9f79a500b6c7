// Stand-in for the Tencent RQD crash-report SDK (com.tencent.feedback, shaded in the navigation SDK, not served): told when crash records are uploaded; no caller implements a member.
package com.tencent.feedback.upload;

public interface UploadHandleListener {
}
