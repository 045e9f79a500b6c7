/*
 * Holds build metadata and the protocol package name as compile-time constants; other classes
 * inline them, so editing requires recompiling callers.
 */
package com.tencent.gaya.foundation.internal;

/**
 * 编译信息
 */
final public class ProtocolBuildConfig {
    final static public String buildType    = "release";
    final static public String versionName  = "0.5.2";
    final static public String commitId     = "85dd71e";

    final static public String protocolPackage  = "com.tencent.gaya.foundation.protocol";

    /**
     * Being a constant false, any if-block guarded by it can be dropped at compile time.
     */
    final static public boolean debug = false;
}
