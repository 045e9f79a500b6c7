/*
 * Judges whether the app runs on an emulator from device properties. detect logs a summary of
 * Build fields and returns the result of checkDeviceInfo, which compares the device model and
 * several Build fields against fixed emulator keywords. Separate helpers probe for marker files,
 * read netcfg output for a fixed address, and scan proc files for a driver name. Each helper
 * returns true on its first match.
 */
package com.tencent.map.geolocation.util;

import android.os.Build;
import android.text.TextUtils;

import c.t.m.location.ConfigKeys;
import c.t.m.location.SdkLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class EmulatorDetector {
    private static final String TAG = "EmulatorDetector";

    /**
     * Marker path lists for checkFiles; entries without a leading slash, as in the next two lists,
     * are resolved by File against the process working directory.
     */
    private static final String[] GENY_FILES = {
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd"
    };

    private static final String[] ANDY_FILES = {
            "fstab.andy",
            "ueventd.andy.rc"
    };

    private static final String[] NOX_FILES = {
            "fstab.nox",
            "init.nox.rc",
            "ueventd.nox.rc",
            "/system/bin/nox-prop",
            "/system/bin/nox-vbox-sf"
    };

    private static final String[] PIPES = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe"
    };

    private static final String IP = "10.0.2.15";

    private static final String[] QEMU_DRIVERS = {"goldfish"};

    /**
     * Returns true for the first path that exists, and an empty array gives false. The type label
     * only feeds the log line.
     */
    private static boolean checkFiles(String[] targets, String type) {
        for (String pipe : targets) {
            File qemu_socket = new File(pipe);
            if (qemu_socket.exists()) {
                SdkLog.debug(TAG, "Check " + type + " is detected");
                return true;
            }
        }
        return false;
    }


    /**
     * Runs netcfg with stderr merged into stdout and collects the output. A start or read failure
     * is logged, and the check goes on with whatever was read.
     */
    private static boolean checkIp() {

        String[] args = {"/system/bin/netcfg"};
        StringBuilder readBuffer = new StringBuilder();

        try {
            ProcessBuilder buildea = new ProcessBuilder(args);

            buildea.directory(new File("/system/bin/"));

            buildea.redirectErrorStream(true);

            final Process process = buildea.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[1024];

            while (in.read(re) != -1) {
                readBuffer.append(new String(re));
            }
            in.close();

        } catch (Exception ex) {
            SdkLog.info(TAG, ex.toString());
        }

        String info = readBuffer.toString();

        // Returns true only when one output line names wlan0, tunl0 or eth0 and also contains IP;
        // empty output gives false.
        if (!TextUtils.isEmpty(info)) {
            String[] array = info.split("\n");

            for (String line : array) {
                if ((line.contains("wlan0") || line.contains("tunl0") || line.contains("eth0")) && line.contains(IP)) {
                    return true;
                }
            }
        }


        return false;
    }

    /**
     * Reads at most the first 1024 bytes of each file that exists and is readable, and looks for
     * any QEMU_DRIVERS entry. A read error is printed, and the scan continues with what was read.
     */
    private static boolean checkQEmuDrivers() {
        File[] drivers_files = new File[]{new File("/proc/tty/drivers"), new File("/proc/cpuinfo")};
        for (File drivers_file : drivers_files) {
            if (drivers_file.exists() && drivers_file.canRead()) {
                byte[] data = new byte[1024];
                try {
                    InputStream is = new FileInputStream(drivers_file);
                    is.read(data);
                    is.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                String driver_data = new String(data);
                for (String known_qemu_driver : QEMU_DRIVERS) {
                    if (driver_data.contains(known_qemu_driver)) {
                        SdkLog.log(TAG, "Check QEmuDrivers is detected");
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * One else-if chain, so the first rule that matches sets the result to true and later rules
     * are not evaluated. Any x86 CPU_ABI counts as a match.
     */
    private static boolean checkDeviceInfo() {
        boolean ishasContainInfo = false;

        /*截取设备信息*/
        String buildInfo = ConfigKeys.deviceModel();  //获取设备型号

        /*逐个规则对比检测模拟器 */
        /*对比 fingerprint信息*/
        if (Build.FINGERPRINT.startsWith("generic")) {
            ishasContainInfo = true;
        } /*搜索buildinfo中是否含有模拟器关键字*/
        else if (buildInfo.contains("google_sdk")) {
            ishasContainInfo = true;
        } else if (buildInfo.toLowerCase().contains("droid4x")) {
            ishasContainInfo = true;
        } else if (buildInfo.contains("Emulator")) {
            ishasContainInfo = true;
        } else if (buildInfo.contains("Android SDK built for x86")) {
            ishasContainInfo = true;
        } else if (buildInfo.contains("MuMu")) {
            ishasContainInfo = true;
        }/*对比 厂商信息*/
        else if (Build.MANUFACTURER.contains("Genymotion")) {
            ishasContainInfo = true;
        } /*对比硬件与产品名*/
        else if (Build.HARDWARE.equals("goldfish")) {
            ishasContainInfo = true;
        } else if (Build.HARDWARE.equals("vbox86")) {
            ishasContainInfo = true;
        } else if (Build.PRODUCT.equals("sdk")) {
            ishasContainInfo = true;
        } else if (Build.PRODUCT.equals("google_sdk")) {
            ishasContainInfo = true;
        } else if (Build.PRODUCT.equals("sdk_x86")) {
            ishasContainInfo = true;
        } else if (Build.PRODUCT.equals("vbox86p")) {
            ishasContainInfo = true;
        }/*通过硬件信息判定是否模拟器*/
        else if (Build.CPU_ABI.contains("x86")) {
            //判别硬件构成是否含有关键字 "x86"
            ishasContainInfo = true;
        }

        // 检查各字段是否含有关键字 "nox"
        else if (Build.BOARD.toLowerCase().contains("nox")) {
            ishasContainInfo = true;
        } else if (Build.BOOTLOADER.toLowerCase().contains("nox")) {
            ishasContainInfo = true;
        } else if (Build.HARDWARE.toLowerCase().contains("nox")) {
            ishasContainInfo = true;
        } else if (Build.PRODUCT.toLowerCase().contains("nox")) {
            //产品名
            ishasContainInfo = true;
        }

        else if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            ishasContainInfo = true;
        } else if ("google_sdk".equals(Build.PRODUCT)) {
            ishasContainInfo = true;
        }


        return ishasContainInfo;
    }

    /**
     * Builds a multi-line dump with tabs and CRLF line ends for detect to log. MODEL comes from
     * ConfigKeys rather than from Build.
     */
    private static String getDeviceInfo() {
        String info = "\tBuild.PRODUCT: \t" + Build.PRODUCT + "\r\n" +
                "\tBuild.MANUFACTURER: \t" + Build.MANUFACTURER + "\r\n" +
                "\tBuild.BRAND: \t" + Build.BRAND + "\r\n" +
                "\tBuild.DEVICE: \t" + Build.DEVICE + "\r\n" +
                "\tBuild.MODEL: \t" + ConfigKeys.deviceModel() + "\r\n" +
                "\tBuild.HARDWARE: \t" + Build.HARDWARE + "\r\n" +
                "\tBuild.CPU_ABI: \t" + Build.CPU_ABI + "\r\n" +
                "\tBuild.FINGERPRINT: \t" + Build.FINGERPRINT;
        return info;
    }

    /**
     * Only the Build-field rules run here; the file, netcfg and proc probes are not called.
     */
    public static boolean detect() {
        SdkLog.log(TAG, getDeviceInfo());
        boolean re = checkDeviceInfo();

        SdkLog.log(TAG, "detect re: " + re);
        return re;
    }
}
