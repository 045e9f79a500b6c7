/*
 * Scans up to the first 500 packages of a list of PackageInfo objects, checking each package's APK
 * with ApkChecker.matchesKnownSignature. On the first match it reports through
 * FeatureChecker.e513ceb with a decoded marker joined to the package name, then stops.
 */
package com.dx.mobile.risk.app;

import android.content.pm.PackageInfo;

import com.dx.mobile.risk.app.strings.com.security.shell._sre_.StringDecoder;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class PackageScanTask implements Runnable {

    private static final String encodedMarker = "bWFnaXNrIHN0dWIg~";
    public final List packages;

    public PackageScanTask(List packages){
        this.packages = packages;
    }
    @Override
    public void run() {
        Iterator iterator;
        // Caps the scan at 500 packages; the smaller-list branch below runs the same check on
        // every element.
        if (this.packages.size() > 500) {
            iterator = this.packages.subList(0, 500).iterator();

            while(iterator.hasNext()) {
                PackageInfo packageInfo = (PackageInfo)iterator.next();

                try {
                    if (ApkChecker.matchesKnownSignature(new File(packageInfo.applicationInfo.sourceDir))) {
                        FeatureChecker.e513ceb(8, 32, StringDecoder.decode(encodedMarker, 0).toString() + packageInfo.packageName);
                        return;
                    }
                } catch (Exception ignored) {

                }
            }
        } else {
            iterator = this.packages.iterator();

            while(iterator.hasNext()) {

                PackageInfo packageInfo = (PackageInfo)iterator.next();

                try {
                    if (ApkChecker.matchesKnownSignature(new File(packageInfo.applicationInfo.sourceDir))) {
                        FeatureChecker.e513ceb(8, 32, StringDecoder.decode(encodedMarker, 0).toString() + packageInfo.packageName);
                        return;
                    }
                } catch (Exception ignored) {

                }
            }
        }

    }
}
