/*
 * Opens routing from a start point to a destination in one of three map apps the user picks from
 * an action sheet. Each sheet entry first checks through AMapUtil that its app's package is
 * installed, with the package name taken from string resources, and otherwise shows a toast. The
 * picked entry then hands the coordinates and a drive or walk mode to the matching AMapUtil
 * launcher. The string-based entry point parses the coordinates and delegates to the numeric one,
 * which rejects a missing destination before building the sheet.
 */
package com.briletia.lib.common;

import android.app.Activity;
import android.text.TextUtils;

import com.t3.car.driver.base.lib.R;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.common.dialog.ActionSheetCommonDialog;
import com.briletia.lib.utils.AMapUtil;
import com.briletia.lib.utils.ToastUtil;

/**
 * 通用帮助类
 *
 **/
public class CommonHelper {


    /**
     * Reads strings through the BaseApp singleton so these static helpers need no Context;
     * BaseApp.getInstance() must already be set when any helper here runs.
     */
    private static String getResourceString(int id) {
        return BaseApp.getInstance().getResources().getString(id);
    }

    /**
     * 拉起高德导航
     */
    public static void launchGaodeNavigation(boolean isDriver, Activity activity, double startLat, double startLon, double endLat, double endLon, String endName, int scene) {
        if (!AMapUtil.isPackageInstalled(getResourceString(R.string.map_gaode_pkg_name))) {
            ToastUtil.showShortByResId(R.string.map_gaode_tips);
        } else {
            // The flag picks the value passed as the second-to-last route argument: a driver gets
            // "2", anyone else gets "4".
            String driveType = "2";
            if (!isDriver) driveType = "4";
            // Coordinates are turned into strings by concatenation, e.g. 31.23 becomes "31.23",
            // and the start is labelled with the my-location resource string.
            AMapUtil.openAmapRoute(activity,
                    "DemoRide",
                    "" + startLat, "" + startLon, getResourceString(R.string.map_my_location),
                    "" + endLat, "" + endLon, endName, "0", "0", driveType, "1");
        }
    }

    /**
     * 选择地图导航
     *
     * @param startLat 起点
     * @param endLat   终点
     * @param endName  终点的地址
     */
    public static void showNavigationDialog(Activity activity, double startLat, double startLon, double endLat, double endLon, String endName, boolean isDrive) {

        // Exactly zero in either destination coordinate counts as no destination; the start
        // coordinates are not checked.
        if (endLat == 0 || endLon == 0) {
            ToastUtil.showShort("乘客未输入终点");
            return;
        }

        // The sheet can be closed with back but not by a tap outside it; entries appear in the
        // order Gaode, Baidu, Tencent, and the Gaode entry forwards the listener's which value as
        // the scene argument.
        new ActionSheetCommonDialog(activity).build().setCancelable(true).setCanceledOnTouchOutside(false).addItem(getResourceString(R.string.map_gaode),
                ActionSheetCommonDialog.SheetItemColor.Black, which -> {
                    //跳转到高德地图
                    launchGaodeNavigation(isDrive, activity, startLat, startLon, endLat, endLon, endName, which);
                }).addItem(getResourceString(R.string.map_baidu),
                ActionSheetCommonDialog.SheetItemColor.Black, which -> {
                    //跳转到百度地图
                    if (!AMapUtil.isPackageInstalled(getResourceString(R.string.map_baidu_pkg_name))) {
                        ToastUtil.showShortByResId(R.string.map_baidu_tips);
                        return;
                    }
                    // Baidu takes the mode as a word: "driving" when isDrive is true, else
                    // "walking".
                    String mode = "driving";
                    if (!isDrive) mode = "walking";
                    AMapUtil.openBaiduMapRoute(activity, startLat, startLon, endLat, endLon, mode);

                }).addItem(getResourceString(R.string.map_tencent),
                ActionSheetCommonDialog.SheetItemColor.Black, which -> {
                    //跳转到腾讯地图
                    if (!AMapUtil.isPackageInstalled(getResourceString(R.string.map_tencent_pkg_name))) {
                        ToastUtil.showShortByResId(R.string.map_tencent_tips);
                        return;
                    }
                    String type = "drive";
                    if (!isDrive) type = "walk";
                    AMapUtil.openTencentRoute(activity, type, getResourceString(R.string.map_my_location), startLat, startLon, endName, endLat, endLon);
                }).show();
    }

    public static void showNavigationDialogFromStrings(Activity activity, String startLat, String startLon, String endLat, String endLon, String endName, boolean isDrive) {
        // Empty or null strings leave a coordinate at 0, so an empty endLat ends in the
        // no-destination toast; a non-numeric string makes parseDouble throw
        // NumberFormatException, which is not caught here.
        double mStartLat = 0;
        double mStartLon = 0;
        double mEndLat = 0;
        double mEndLon = 0;
        if (!TextUtils.isEmpty(startLat)) {
            mStartLat = Double.parseDouble(startLat);
        }
        if (!TextUtils.isEmpty(startLon)) {
            mStartLon = Double.parseDouble(startLon);

        }
        if (!TextUtils.isEmpty(endLat)) {
            mEndLat = Double.parseDouble(endLat);
        }
        if (!TextUtils.isEmpty(endLon)) {
            mEndLon = Double.parseDouble(endLon);
        }
        showNavigationDialog(activity, mStartLat, mStartLon, mEndLat, mEndLon, endName, isDrive);
    }


}
