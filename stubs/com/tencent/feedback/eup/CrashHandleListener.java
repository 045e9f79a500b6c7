// Stand-in for the Tencent RQD crash-report SDK (com.tencent.feedback, shaded in the navigation SDK, not served): told when a crash is handled; no caller implements a member.
package com.tencent.feedback.eup;

public interface CrashHandleListener {
}
