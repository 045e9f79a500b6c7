/*
 * Both methods pass their argument to NativeBridge.invoke with a fixed numeric selector and cast
 * whatever that call returns to the declared result type.
 */
package com.dx.mobile.risk.app;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipException;

public final class ApkHelper {
    public static String resolveString(String manifest) throws IOException {
        return (String) NativeBridge.invoke(6, manifest);
    }

    public static Set<String> scanZipEntries(List<File> apkPaths) throws ZipException, IOException {
        return (Set<String>) NativeBridge.invoke(7, apkPaths);
    }
}
