/*
 * Initializes the upgrade manager in the background, with NetworkInitializer as its declared
 * dependency, using a key and secret chosen by environment and cluster. run gets the credentials
 * from upgradeInfoFor and maps the environment to an EnvironmentType. It also registers a listener
 * that calls reportInstalledPackages whenever the upgrade manager invokes it. That method loads
 * the driver dictionary and applies it to the driver strategy under the cached city's scope. It
 * then checks each name in the comma-separated packageInstalled field against the PackageManager
 * and reports the installed ones in a single tracking event.
 */
package com.briletia.adriver.startup

import android.content.Context
import android.content.pm.PackageManager
import app.common.AppConfig2
import app.common.DictionaryUtils
import app.common.Logger2
import app.common.PreferenceCache
import app.tracking.EventTracker
import com.melberen.common.getContext
import com.t3.common.model.EnvironmentType
import com.t3.upgrade.T3UpgradeManager
import com.t3.upgrade.callback.IConfigUpdateListener
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.lib.config.AppConfig
import com.briletia.lib.network.RetrofitRequestTool
import threads.ThreadPools
import initializer.FlutterBaseInitializer
import java.util.concurrent.Executor

class UpgradeInitializer : FlutterBaseInitializer() {
    
    override fun dependencies(): MutableList<Class<out FlutterBaseInitializer>> {
        val initializers = mutableListOf<Class<out FlutterBaseInitializer>>()
        initializers.add(NetworkInitializer::class.java)
        return initializers
    }
    
    override fun isAsync(): Boolean {
        return true
    }
    
    override fun executor(): Executor {
        return ThreadPools.IO
    }
    
    override fun run() {
        val appContext = getContext()
        val upgradeInfo: UpgradeInfo = upgradeInfoFor(AppConfig.ENVIRONMENT_E)
        val listener = IConfigUpdateListener {
            reportInstalledPackages(appContext)
        }
        // TEST and PRE both initialize against EnvironmentType.TEST with the extra true argument.
        // Every other value, including an unknown one, uses PRODUCT through the overload without
        // that argument.
        if (AppConfig.ENVIRONMENT_E == "TEST") {
            T3UpgradeManager.getInstance().init(upgradeInfo.key, upgradeInfo.secret, EnvironmentType.TEST, true, listener)
        } else if (AppConfig.ENVIRONMENT_E == "PRE") {
            T3UpgradeManager.getInstance().init(upgradeInfo.key, upgradeInfo.secret, EnvironmentType.TEST, true, listener)
        } else {
            T3UpgradeManager.getInstance().init(upgradeInfo.key, upgradeInfo.secret, EnvironmentType.PRODUCT, listener)
        }
    }
    
    
    /**
     * Cluster one is checked before cluster two, so it wins if both report true; any other cluster
     * gets the third pair. TEST and PRE return identical pairs, and every other environment gets
     * the production pairs. Example: "PRE" with isClusterOne false and isClusterTwo true returns
     * the second test pair, exactly as "TEST" would.
     */
    fun upgradeInfoFor(environmentType: String): UpgradeInfo {
        //此处根据服务的环境区分environment的属性,一一对应
        if ("TEST" == environmentType) {
            return if (AppConfig2.isClusterOne()) UpgradeInfo("YOUR_UPGRADE_KEY_TEST_1", "YOUR_UPGRADE_SECRET_TEST_1") else if (AppConfig2.isClusterTwo()) UpgradeInfo(
                "YOUR_UPGRADE_KEY_TEST_2",
                "YOUR_UPGRADE_SECRET_TEST_2"
            ) else UpgradeInfo("YOUR_UPGRADE_KEY_TEST_3", "YOUR_UPGRADE_SECRET_TEST_3")
        } else if ("PRE" == environmentType) {
            return if (AppConfig2.isClusterOne()) UpgradeInfo("YOUR_UPGRADE_KEY_TEST_1", "YOUR_UPGRADE_SECRET_TEST_1") else if (AppConfig2.isClusterTwo()) UpgradeInfo(
                "YOUR_UPGRADE_KEY_TEST_2",
                "YOUR_UPGRADE_SECRET_TEST_2"
            ) else UpgradeInfo("YOUR_UPGRADE_KEY_TEST_3", "YOUR_UPGRADE_SECRET_TEST_3")
        }
        return if (AppConfig2.isClusterOne()) UpgradeInfo("YOUR_UPGRADE_KEY_PRODUCT_1", "YOUR_UPGRADE_SECRET_PRODUCT_1") else if (AppConfig2.isClusterTwo()) UpgradeInfo(
            "YOUR_UPGRADE_KEY_PRODUCT_2",
            "YOUR_UPGRADE_SECRET_PRODUCT_2"
        ) else UpgradeInfo("YOUR_UPGRADE_KEY_PRODUCT_3", "YOUR_UPGRADE_SECRET_PRODUCT_3")
    }
    
    data class UpgradeInfo(val key: String, val secret: String)
    
    companion object {
        /**
         * Returns without reporting when the dictionary is null or empty, or when it has no
         * packageInstalled field. markScopes with the cached city code runs before setConfig, and
         * the field is read only after both.
         */
        fun reportInstalledPackages(context: Context) {
            val DRIVER_DICT = DictionaryUtils.loadDictionary()
            Logger2.infoTagged("DownloadInitializer", DRIVER_DICT)
            if (DRIVER_DICT.isNullOrEmpty()) {
                return
            }
            val cityCode = RetrofitRequestTool.getCityCode(PreferenceCache.getInstance())
            DriverAppStrategy.markScopes(cityCode)
            DriverAppStrategy.setConfig(DRIVER_DICT)
            val packageListStr = DriverAppStrategy.getRemoteConfigField("packageInstalled")
            if (packageListStr.isNullOrEmpty()) {
                return
            }
            val pm: PackageManager = context.getPackageManager()
            val packageListBuilder = StringBuilder()
            // dropLastWhile removes only the empty pieces left by a trailing comma, so "a,b,"
            // gives [a, b]. Empty pieces in the middle and names with spaces are still passed to
            // getPackageInfo as they are.
            val packageNames = packageListStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (packageName in packageNames) {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so the catch skips it. Found names are joined with commas, with no leading
                // separator.
                try {
                    val packageInfo = pm.getPackageInfo(packageName, 0)
                    if (packageInfo != null) {
                        if (packageListBuilder.isNotEmpty()) {
                            packageListBuilder.append(",")
                        }
                        packageListBuilder.append(packageName)
                    }
                } catch (e: Exception) {
                    // 未安装的包直接跳过
                }
            }
            // 上报事件：PACKAGE_INSTALLED_LIST
            if (packageListBuilder.isNotEmpty()) {
                // No event is sent when none of the listed packages is installed.
                EventTracker.event(
                    "PACKAGE_INSTALLED_LIST",
                    "content",
                    packageListBuilder.toString()
                ).report()
            }
        }
    }
    
}
