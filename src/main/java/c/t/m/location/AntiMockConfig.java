/*
 * Keeps a process-wide bitmask of reasons why the current location is judged fake, and turns that
 * mask into a fake probability. checkFenshenApp runs a one-off environment check on a worker
 * thread with a one-second limit. That check records root status through ShellExecutor, binds a
 * named local socket to spot a second running instance, and probes the external and private
 * storage paths against a comma-separated package list from FeatureFlags. checkGpsFake and
 * checkNetFake then set or clear the speed and net bits for each fix and report whether any bit is
 * set. All state is static, and mockCheckDisabled short-circuits every check.
 */
package c.t.m.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.LocalServerSocket;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.PermissionChecker;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class AntiMockConfig {
    /**
     * When true, every check, setFakeReason and checkFenshenApp return at once, and getFakeReason
     * and calFakeProbability report 0.
     */
    public static boolean mockCheckDisabled;
    public static String defaultBlackApps = "com.excelliance.dualaid,info.red.virtual";
    /**
     * When true, setFakeReason ignores changes for valid reasons, and getFakeReason, checkGpsFake
     * and checkNetFake all report no fake.
     */
    private static boolean skipChecks;
    /**
     * 假定位原因位，一个int 32位，每一位表示一种原因，当前用到10种
     */
    public static final int FAKE_REASON_BIT_NET = 1;           // 网络定位 fake
    public static final int FAKE_REASON_BIT_MOCK = 2;           // 有别的模拟gps定位进程 fake
    public static final int FAKE_REASON_BIT_SPEED = 4;           // 提供从gps运动状态判假 fake
    public static final int FAKE_REASON_BIT_NATIVE_MODULE = 8; // native环境监控 fake
    public static final int FAKE_REASON_BIT_ROOT = 16;           // 是否有Root权限 fake
    public static final int FAKE_REASON_BIT_NOTICE_HEADING_CHANGED = 32;
    public static final int FAKE_REASON_BIT_NETSTATE_NOT_OPENED = 64;
    public static final int FAKE_REASON_BIT_SAME_TXLOC_OPENED = 128;            // 同时打开了另一个实例
    public static final int FAKE_REASON_BIT_EXTERNAL_CHECK_FAILED = 256;        // 外部文件权限检查失败
    public static final int FAKE_REASON_BIT_PRIVATE_CHECK_FAILED = 512;          // 私有目录或分身应用检查失败

    /**
     * Sum of distinct FAKE_REASON_BIT_* values. setFakeReason tests a bit before adding or
     * subtracting it, so each bit is counted at most once. Only resetFakeReasons clears the whole
     * mask.
     */
    private static int fakeReasons;
    /**
     * Set when the environment task exceeds its time limit or fails. Nothing in this class clears
     * it, so every later checkFenshenApp call returns at once.
     */
    private volatile static boolean checkTimedOut;
    /**
     * Holds the ShellExecutor.isRooted result stored by checkFenshenApp. calFakeProbability uses
     * it to choose 0.90 instead of 1.0 for the instance and storage reasons.
     */
    private static boolean fakeLocationActive;

    public static boolean setFakeLocationActive(boolean fakeLocationActive) {
        AntiMockConfig.fakeLocationActive = fakeLocationActive;
        return AntiMockConfig.fakeLocationActive;
    }

    /**
     * Once non-null, tryLockSocket skips binding again, so a repeated check in the same process
     * never reports its own socket as another instance.
     */
    volatile static private LocalServerSocket localSocket;

    public static void initEnvironmentCheck(Context ctx) {
        checkEnvironment(ctx);
    }

    /**
     * Uses exact equality, so a combined mask such as 3 (net and mock) is rejected, and
     * setFakeReason throws for it.
     */
    private static boolean isValidFakeReason(int reason) {
        return reason == FAKE_REASON_BIT_NET ||
                reason == FAKE_REASON_BIT_MOCK ||
                reason == FAKE_REASON_BIT_SPEED ||
                reason == FAKE_REASON_BIT_NATIVE_MODULE ||
                reason == FAKE_REASON_BIT_ROOT ||
                reason == FAKE_REASON_BIT_NOTICE_HEADING_CHANGED ||
                reason == FAKE_REASON_BIT_NETSTATE_NOT_OPENED ||
                reason == FAKE_REASON_BIT_SAME_TXLOC_OPENED ||
                reason == FAKE_REASON_BIT_EXTERNAL_CHECK_FAILED ||
                reason == FAKE_REASON_BIT_PRIVATE_CHECK_FAILED;

    }

    /**
     * Feeds the fix to MotionDetector. The speed bit is set only when it returns -2 and is cleared
     * on any other result. The return reflects the whole mask, so an earlier net or environment
     * bit still makes it true even when the speed is fine.
     */
    public static boolean checkGpsFake(TimedLocation location) {
        if (mockCheckDisabled) {
            Logger.d("AntiMockProvider", "checkGpsFake donot check mockcheck return directly");
            return false;
        }
        if (skipChecks) {
            return false;
        }
        boolean cur = false;
        //传入TimedLocation，内置匀速运动和GPS运动状态检测
        int motionValidResult = MotionDetector.getInstance().addFix(location);
        //-2 表示移动速度不合理
        if (motionValidResult == -2) {
            cur = true;
            Logger.d("AntiMockProvider", "gps fake, not ValidMoveSpeed");
        }
        setFakeReason(FAKE_REASON_BIT_SPEED, cur);
        return getFakeReason() == 0 ? false : true;
    }

    /**
     * The first five bits raise the result to the larger of its current value and their weight.
     * For example, reasons 2|16 = 18 gives max(0.8, 0.90) = 0.90. The last three bits overwrite
     * the result instead of taking the maximum: 0.90 when rooted, otherwise 1.0. So 1|128 on a
     * rooted device yields 0.90, which is below the 0.99 that the net bit alone gives.
     */
    public static float calFakeProbability(int reasons) {
        if (mockCheckDisabled) {
            Logger.d("AntiMockProvider", "calFakeProbability donot check mockcheck return directly");
            return 0;
        }
        float ret = 0;
        // 网络进程模拟定位 99% Fake
        if (0 != (reasons & FAKE_REASON_BIT_NET)) {
            ret = Math.max(ret, 0.99f);
        }
        // 第三方模拟定位进程 80% Fake
        if (0 != (reasons & FAKE_REASON_BIT_MOCK)) {
            ret = Math.max(ret, 0.8f);
        }
        // 移动速度不匹配 80% Fake
        if (0 != (reasons & FAKE_REASON_BIT_SPEED)) {
            ret = Math.max(ret, 0.8f);
        }
        // 运行环境监测 95% Fake
        if (0 != (reasons & FAKE_REASON_BIT_NATIVE_MODULE)) {
            ret = Math.max(ret, 0.95f);
        }
        // Root权限 90% Fake
        if (0 != (reasons & FAKE_REASON_BIT_ROOT)) {
            ret = Math.max(ret, 0.90f);
        }
        // 同时打开了另一个实例  结合 FakeLocationActive 可以计算概率
        if (0 != (reasons & FAKE_REASON_BIT_SAME_TXLOC_OPENED)) {
            if (fakeLocationActive) {
                ret = 0.90f;
            } else {
                ret = 1.f;
            }
        }
        //外部文件权限检查失败，一般是fenshen
        if (0 != (reasons & FAKE_REASON_BIT_EXTERNAL_CHECK_FAILED)) {
            if (fakeLocationActive) {
                ret = 0.90f;
            } else {
                ret = 1.f;
            }
        }
        //私有目录检查失败，一般是fenshen
        if (0 != (reasons & FAKE_REASON_BIT_PRIVATE_CHECK_FAILED)) {
            if (fakeLocationActive) {
                ret = 0.90f;
            } else { //unrooted
                ret = 1.f;
            }
        }
        return ret;
    }

    /**
     * Runs in this order: the instance lock, the external files directory and its two ancestors,
     * the package-list match on the external and private paths, and finally a probe for this app's
     * external files directory nested inside each listed package. Every finding here only sets
     * bits and never clears one.
     */
    private static void checkEnvironment(Context context) {
        // tryLockSocket returns true only when binding the name throws IOException, which means
        // another process already holds it.
        if (tryLockSocket("txGeoLoc")) {
            Logger.d("AntiMockProvider", "app is opened at same time, decide fake");
            ErrorLogger.record("cf", "app is opened at same time, decide fake");
            setFakeReason(AntiMockConfig.FAKE_REASON_BIT_SAME_TXLOC_OPENED, true);
        }
        File externalPath = context.getExternalFilesDir(null);
        String blackFenshenStrings = FeatureFlags.getInstance().getString("back_anti_mock_apps");
        Logger.d("AntiMockProvider", "black apps: " + blackFenshenStrings);
        // The split names are used in three ways below: as directory names beside this app's data
        // directory, as substrings of the external and private paths, and as segments of a nested
        // path.
        String[] blackFenshen = blackFenshenStrings.split(",");
        if (externalPath != null) {
            String externalRootPath = externalPath.getAbsolutePath();
            ErrorLogger.record("cf", "exter:" + externalRootPath);
            Logger.d("AntiMockProvider", "external files, " + externalRootPath);
            // isPathAccessible returns false only when ls writes "Permission denied" to stderr, so
            // a missing directory still counts as accessible.
            if (!isPathAccessible(externalRootPath)) {
                Logger.d("AntiMockProvider", "external files has not permission, decide fake");
                ErrorLogger.record("cf", "external files has not permission");
                setFakeReason(FAKE_REASON_BIT_EXTERNAL_CHECK_FAILED, true);
            }
            // For <external>/Android/data/<pkg>/files, the parent is .../Android/data/<pkg> and
            // the grandparent is .../Android/data.
            File parentDir = externalPath.getParentFile();
            if (parentDir != null) {
                String externalParentPath = parentDir.getAbsolutePath();
                Logger.d("AntiMockProvider", "externalParentPath files, " + externalParentPath);
                if (!isPathAccessible(externalParentPath)) {//构造的 Android/data/<包名>/ 目录不能查看
                    Logger.d("AntiMockProvider", "external parent files has not permission, decide fake");
                    ErrorLogger.record("cf", "external parent files has not permission");
                    setFakeReason(FAKE_REASON_BIT_EXTERNAL_CHECK_FAILED, true);
                }
                //检查父目录的父目录权限是否有问题
                File grandParentDir = parentDir.getParentFile();
                if (grandParentDir != null) {
                    String grandfater = grandParentDir.getAbsolutePath();
                    // The target SDK is passed on so hasPermission can choose between
                    // PermissionChecker and Context.checkSelfPermission.
                    int targetSDK = context.getApplicationInfo().targetSdkVersion;
                    boolean hasReadPermission = hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE", targetSDK);
                    boolean hasWritePermission = hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", targetSDK);

                    ErrorLogger.record("cf", "t:" + targetSDK + ",r:" + hasReadPermission + ",w: " + hasWritePermission);
                    //没有读写权限,不能访问。其他黑粉模拟可以访问
                    //用户没有授权
                    if (!hasReadPermission && !hasWritePermission) {
                        //没有授权时不能访问 Android/data/ 目录，但是其他黑粉模拟可以访问
                        if (isPathAccessible(grandfater)) {
                            Logger.d("AntiMockProvider", "external grandfater files has permission, decide fake，" + grandfater);
                            ErrorLogger.record("cf", "external grandfater files has permission");
                            setFakeReason(FAKE_REASON_BIT_EXTERNAL_CHECK_FAILED, true);
                        }
                    } else {
                        //用户授权了，检查目录是否真的存在
                        for (int i = 0; i < blackFenshen.length; i++) {
                            try {
                                // Each listed package name is resolved as a sibling of this app's
                                // own data directory. Any one that exists sets the private bit. A
                                // failure for one name is logged and the loop goes on to the next.
                                File envFile = new File(grandfater, blackFenshen[i]);
                                //存在分身应用的目录则判定为假
                                if (envFile.exists()) {
                                    Logger.d("AntiMockProvider", "envFile file exist, decide fake," + envFile.getAbsolutePath());
                                    ErrorLogger.record("cf", "h35");
                                    setFakeReason(FAKE_REASON_BIT_PRIVATE_CHECK_FAILED, true);
                                }
                            } catch (Exception e) {
                                Logger.e("AntiMockProvider", "", e);
                            }
                        }
                    }
                }
            }
            // This is a plain substring test on the absolute path, so a listed name appearing
            // anywhere in it, such as an outer directory of a nested data tree, sets the bit.
            if (blackFenshen.length > 0) {
                for (int i = 0; i < blackFenshen.length; i++) {
                    if (externalRootPath.contains(blackFenshen[i])) {
                        Logger.d("AntiMockProvider", "external files path contains blackFenshen app package, decide fake");
                        setFakeReason(FAKE_REASON_BIT_PRIVATE_CHECK_FAILED, true);
                    }
                }
            }
        }
        File privatePath = context.getFilesDir();
        if (privatePath != null) {
            String privateRootPath = privatePath.getAbsolutePath();
            ErrorLogger.record("cf", "pri:" + privateRootPath);
            try {
                // Both prefixes are tested independently. A path containing neither skips the
                // package comparison entirely, and only the substring test below applies.
                if (privateRootPath.contains("/data/data")) {
                    // checkPrivateFilePath returns false when the segment after the prefix differs
                    // from the package name or when "/files" is absent.
                    if (!checkPrivateFilePath(context, privateRootPath, "/data/data")) {
                        //路径中的包名与本应用包名不一致
                        ErrorLogger.record("cf", "h31");
                        setFakeReason(FAKE_REASON_BIT_PRIVATE_CHECK_FAILED, true);
                    }
                }
                if (privateRootPath.contains("/data/user/0")) {
                    if (!checkPrivateFilePath(context, privateRootPath, "/data/user/0")) {
                        //路径中的包名与本应用包名不一致
                        ErrorLogger.record("cf", "h32");
                        setFakeReason(FAKE_REASON_BIT_PRIVATE_CHECK_FAILED, true);
                    }
                }
            } catch (Exception e) {
                Logger.e("AntiMockProvider", "", e);
            }
            // Same substring match as on the external path, this time on the internal files
            // directory.
            if (blackFenshen.length > 0) {
                for (int i = 0; i < blackFenshen.length; i++) {
                    if (privateRootPath.contains(blackFenshen[i])) {
                        Logger.d("AntiMockProvider", "private files path contains blackFenshen app package, decide fake");
                        ErrorLogger.record("cf", "h33");
                        setFakeReason(FAKE_REASON_BIT_PRIVATE_CHECK_FAILED, true);
                    }
                }
            }
        }
        //检查分身应用目录下是否存在本应用的外部文件目录
        if (blackFenshen.length > 0) {
            for (int i = 0; i < blackFenshen.length; i++) {
                try {
                    // Builds <storage>/Android/data/<listed>/Android/data/<this package>/files,
                    // which is this app's external files tree nested inside another package's data
                    // directory. Its existence sets the private bit.
                    String rootPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + blackFenshen[i] + "/Android/data/" + context.getPackageName() + "/files";
                    File envFile = new File(rootPath);
                    if (envFile.exists()) {
                        Logger.d("AntiMockProvider", "getExternalStorageDirectory join blackFenshen app package file exist, decide fake");
                        ErrorLogger.record("cf", "h34");
                        setFakeReason(FAKE_REASON_BIT_PRIVATE_CHECK_FAILED, true);
                    }
                } catch (Exception e) {
                    Logger.e("AntiMockProvider", "", e);
                }
            }
        }
    }


    /**
     * 网络获取定位，判断是否假
     */
    public static boolean checkNetFake(int calLatLngLevel) {
        // A calLatLngLevel of 1 or more sets the net bit, and 0 or below clears it. The return
        // value covers every bit in the mask, not only the net bit.
        if (mockCheckDisabled) {
            Logger.d("AntiMockProvider", "checkNetFake donot check mockcheck return directly");
            return false;
        }
        if (skipChecks) {
            return false;
        }
        //如果进程被其他app模拟了，假
        boolean netOpen = (calLatLngLevel >= 1);
        setFakeReason(AntiMockConfig.FAKE_REASON_BIT_NET, netOpen);
        return getFakeReason() == 0 ? false : true;
    }

    /**
     * 清空状态
     */
    public static void resetFakeReasons() {
        // Also drops the bits found by checkEnvironment. They are set again only if that check
        // runs again, and checkFenshenApp stops running it after a timeout.
        fakeReasons = 0;
    }

    /**
     * Returns true only when binding fails. It returns false both after a first successful bind
     * and when a socket from an earlier call is already held.
     */
    private static boolean tryLockSocket(String name) {
        if (localSocket != null) {
            return false;
        } else {
            try {
                // On Android this binds a name in the abstract local namespace. While this server
                // socket stays open, another process binding the same name gets an IOException.
                localSocket = new LocalServerSocket(name);
            } catch (IOException e) {
                e.printStackTrace();
                return true;
            }
        }
        return false;
    }

    /**
     * 添加或删除一个模拟定位原因
     *
     * @param reason the reason of fake location
     */
    public static void setFakeReason(int reason, boolean add) {
        // mockCheckDisabled is tested before validation, so an invalid reason returns quietly in
        // that state. skipChecks is tested after validation, so an invalid reason still throws.
        // Because each bit is tested before it is changed, adding 4 twice leaves the mask at 4,
        // not 8, and removing an absent bit leaves it unchanged.
        if (mockCheckDisabled) {
            Logger.d("AntiMockProvider", "setFakeReason donot check mockcheck return directly");
            return;
        }
        if (isValidFakeReason(reason)) {
            if (skipChecks) {
                return;
            }
            if (!add) {
                if (0 != (AntiMockConfig.fakeReasons & reason)) {
                    AntiMockConfig.fakeReasons -= reason;
                    Logger.d("AntiMockProvider", "delete fakeReason " + reason);
                }
            }
            if (add && (0 == (AntiMockConfig.fakeReasons & reason))) {
                AntiMockConfig.fakeReasons += reason;
                Logger.d("AntiMockProvider", "add fakeReason " + reason);
            }
        } else {
            throw new IllegalStateException("fake reason not exists");
        }
    }

    /**
     * 获取不同模拟原因的组合，可以通过与 和 或来判断具体原因
     */
    public static int getFakeReason() {
        // Returns the raw mask, so callers test single reasons with the FAKE_REASON_BIT_*
        // constants, e.g. (getFakeReason() & FAKE_REASON_BIT_ROOT) != 0.
        if (mockCheckDisabled) {
            Logger.d("AntiMockProvider", "getFakeReason donot check mockcheck return directly");
            return 0;
        }
        if (skipChecks) {
            return 0;
        }
        return fakeReasons;
    }

    private static boolean hasPermission(Context context, String permission, int targetSdk) {
        boolean result = false;

        int grant = 0;
        // Below API 23, permissions are granted at install time, so the method reports true
        // without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            if (targetSdk < 23) {
                // Apps targeting below 23 hold their manifest permissions regardless, so
                // PermissionChecker is used because it also consults the permission's app-op
                // state.
                grant = PermissionChecker.checkSelfPermission(context, permission);
            } else {
                grant = context.checkSelfPermission(permission);
            }
        } else {
            return true;
        }
        if (grant == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        return result;
    }

    //反分身模拟检测
    public static void checkFenshenApp(final Context context) {
        // Any Throwable, including one from creating the executor, is logged here and never
        // reaches the caller.
        try {
            if (mockCheckDisabled) {
                Logger.d("AntiMockProvider", "checkFenshenApp donot check fenshen app return directly");
                return;
            }
            if (checkTimedOut) {
                Logger.d("AntiMockProvider", "donot check fenshen app because is blocked return directly");
                return;
            }
            if (context == null) {
                return;
            }
            // A new single-thread executor is created on each call, and shutdownNow in the finally
            // block releases its thread on every path.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            //创建执行任务
            FutureTask<Void> futureTask = new FutureTask<>(new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    // Root status is stored before the storage probes, so it is kept even if the
                    // later shell calls push the task past its limit.
                    setFakeLocationActive(ShellExecutor.isRooted());
                    AntiMockConfig.initEnvironmentCheck(context);
                    Logger.d("AntiMockProvider", "futureTask excute finished");
                    return null;
                }
            });

            executor.execute(futureTask);
            try {
                // Blocks the caller for up to 1000 ms. A timeout, an interruption or an exception
                // thrown inside call all reach the catch block, which stops future runs. Bits
                // already set by a partial run stay in the mask.
                futureTask.get(1000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                // cancel(true) interrupts the worker thread, and shutdownNow in the finally block
                // interrupts it again.
                futureTask.cancel(true);
                checkTimedOut = true;
                Logger.d("AntiMockProvider", "Task was timeout and cancelled");
            } finally {
                executor.shutdownNow();
                Logger.d("AntiMockProvider", "executor.shutdownNow()");
            }
        } catch (Throwable e) {
            Logger.e("AntiMockProvider", "", e);
        }
    }


    //检查/data/user/0/pacakge 和 /data/data/package路径包名与app的包名是否一致，一致返回true，否则false
    private static boolean checkPrivateFilePath(Context context, String privateFilePath, String rootDirPrefix) {
        // For /data/user/0/<pkg>/files with the prefix /data/user/0 (12 characters), the substring
        // runs from index 13 up to the first "/files", which yields <pkg>. A path without "/files"
        // fails the check.
        Logger.d("AntiMockProvider", "privateFilePath: " + privateFilePath);
        Logger.d("AntiMockProvider", "rootDirPrefix: " + rootDirPrefix);
        if (privateFilePath.contains("/files")) {
            int end = privateFilePath.indexOf("/files");
            //rooDirPrefix + 1跳过/分隔符，end表示/files的位置，取中间为包名
            String packageNameInPath = privateFilePath.substring(rootDirPrefix.length() + 1, end);
            Logger.d("AntiMockProvider", "packageNameInPath: " + packageNameInPath);
            Logger.d("AntiMockProvider", "getPackageName: " + context.getPackageName());
            if (!context.getPackageName().equals(packageNameInPath)) {
                Logger.d("AntiMockProvider", "packageNameInPath check failed");
                return false;
            }
            Logger.d("AntiMockProvider", "packageNameInPath check ok");
            return true;
        }
        Logger.d("AntiMockProvider", "packageNameInPath check failed");
        return false;
    }

    /**
     * Runs ls through ShellExecutor and inspects only stderr. A null or empty stderr, or any error
     * other than "Permission denied", counts as accessible.
     */
    private static boolean isPathAccessible(String filePath) {
        String shell = "ls -all " + filePath;
        ShellExecutor.ShellResult mShellResult = ShellExecutor.execute(shell, false);
        //判断错误信息是否中包含异常
        if (mShellResult.errorOutput != null && mShellResult.errorOutput.length() > 0 && mShellResult.errorOutput.contains("Permission denied")) {
            return false;
        }
        return true;
    }
}
