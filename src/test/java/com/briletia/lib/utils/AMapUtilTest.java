package com.briletia.lib.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The navigation dialog's check for an installed map app. */
@RunWith(RobolectricTestRunner.class)
public class AMapUtilTest {

    @Test
    public void anInstalledMapAppIsFound() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);

        assertTrue(AMapUtil.isPackageInstalled("com.autonavi.minimap"));
        assertFalse(AMapUtil.isPackageInstalled("com.baidu.BaiduMap"));
    }
}
