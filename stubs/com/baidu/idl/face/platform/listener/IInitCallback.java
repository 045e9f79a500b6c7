// Stand-in for the Baidu face SDK's init callback (SDK not served): b() on success, a(code, msg) on failure.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void b();

    void a(int errCode, String errMsg);
}
