/*
 * Wraps T3UpgradeManager for version checks, the upgrade dialog and APK download.
 * checkUpgradeSilently caches its result in upgradeEntity, upgradeMode and lastCheckTime.
 * resumeCheck reuses that cache for up to five minutes before checking again. showUpgradeDialog
 * builds "/app/upgrade" through ARouter and shows the returned DialogFragment on the top activity.
 * downloadApk records downloadingEntity and forwards progress, success and failure to
 * upgradeListener; a successful download also triggers installation.
 */
package app.upgrade3

import android.text.TextUtils
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.api.BaseApplication
import app.tracking.EventTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.context
import com.melberen.common.utils.AppManager
import com.melberen.common.utils.log
import com.t3.upgrade.T3UpgradeManager
import com.t3.upgrade.callback.ICheckUpgradeListener
import com.t3.upgrade.callback.IDownloadListener
import com.t3.upgrade.entity.UpgradeEntity
import java.io.File

/**
 * 升级处理 代理管理
 * 1 检测更新
 * 2 下载并安装
 * 3 升级描述弹窗
 */
object UpgradeManager {

    private const val TAG = "AppUpgradeManager"

    /**
     * Starts at 0. resumeCheck sets it to 1 and checkUpgradeWithCallback sets it to 2;
     * showUpgradeDialog reports the value as ext1.
     */
    var upgradeState = 0

    /** This manager, for callers that reach it through an instance. */
    val instance: UpgradeManager
        get() = this
    /**
     * 0 means there is no usable cached result, either initially or after a failure. 1 means the
     * last silent check found upgrade or justUpgrade. 2 means it found neither.
     */
    private var upgradeMode = 0

    private var lastCheckTime: Long = 0

    /**
     * 检测更新
     * @param listener 检测最新版本结果回调
     */
    fun checkUpgrade(listener: ICheckUpgradeListener) {
        // The driver UUID is sent only while a token exists; otherwise an empty string is passed.
        val userRepository = BaseApplication.getBaseApp().appComponent.userRepository()

        T3UpgradeManager.getInstance().checkUpgradeWithCustomView(
            if(!TextUtils.isEmpty(userRepository.token))userRepository.localDriverUuid else "",
            listener
        )

    }

    /**
     * 恢复升级弹框
     */
    fun resumeCheck() {
        upgradeState = 1

        // Checks again when nothing is cached or the cache is older than 5 * 1000 * 60 = 300000
        // ms. For example, a mode-1 result from six minutes ago triggers a new check. Setting the
        // mode to 0 first means another resumeCheck made before this check returns will also check
        // again.
        if (upgradeMode == 0 || System.currentTimeMillis() - lastCheckTime > 5 * 1000 * 60L) {
            upgradeMode = 0
            checkUpgradeSilently(true)
        } else if (upgradeMode == 1) {
            upgradeEntity?.run {
                if (!T3UpgradeManager.isIgnoreUpgrade(this)) {
                    showUpgradeDialog(this)
                }
            }
        }
    }

    /**
     * Builds an entity locally without running a check. It has type 2 and upgrade set to true, and
     * uses a built-in tip when tips is null.
     */
    fun showForceUpgrade(downloadUrl: String, tips: String?) {
        val ue = UpgradeEntity()
        ue.currentVersionUpgradeType = 2
        ue.upgrade = true
        ue.url = downloadUrl
        ue.dec = tips ?: "当前版本较低，需升级至新版本后使用"
        showUpgradeDialog(ue)
    }

    /**
     * 检测更新并回调是否需要升级
     */
    fun checkUpgradeWithCallback(showDialog: Boolean, callback: Consumer<Boolean>?) {
        upgradeState = 2

        checkUpgrade(object : ICheckUpgradeListener {
            override fun startCheckUpgrade() {
                log(TAG, "startCheckUpgrade")
            }

            override fun checkUpgradeSuccess(
                upgradeEntity: UpgradeEntity, needUpgrade: Boolean, msg: String
            ) {
                log(TAG, "checkUpgradeSuccess:$upgradeEntity")

                // Combines upgrade and justUpgrade instead of using the needUpgrade argument; the
                // callback gets this value before any dialog is shown.
                val needUpdate = upgradeEntity.upgrade || upgradeEntity.justUpgrade
                callback?.accept(needUpdate)
                if (showDialog && needUpdate) {
                    showUpgradeDialog(upgradeEntity)
                }
            }

            // The result is handled by the overload above; the check calls both.
            override fun checkUpgradeSuccess(justUpgrade: Boolean, upgradeEntity: UpgradeEntity) {
            }

            override fun checkUpgradeFailure(code: Int, msg: String) {
                log(TAG, "checkUpgradeFailure")
                callback?.accept(false)
            }
        })
    }

    /**
     * 检测更新
     * @param showDialog 是否要主动弹出更新界面
     */
    fun checkUpgradeSilently(showDialog: Boolean) {

        checkUpgrade(object : ICheckUpgradeListener {
            override fun startCheckUpgrade() {
                log(TAG, "startCheckUpgrade")
            }

            override fun checkUpgradeSuccess(
                entity: UpgradeEntity, needUpgrade: Boolean, msg: String
            ) {
                log(TAG, "checkUpgradeSuccess:$entity")

                // Unlike checkUpgradeWithCallback, this caches the result. The dialog here depends
                // on needUpgrade, so mode 1 can be set without a dialog being shown.
                upgradeMode = when {
                    entity.upgrade || entity.justUpgrade -> 1
                    else -> 2
                }
                this@UpgradeManager.upgradeEntity = entity
                lastCheckTime = System.currentTimeMillis()
                if (showDialog && needUpgrade) {
                    showUpgradeDialog(entity)
                }
            }

            // The result is handled by the overload above; the check calls both.
            override fun checkUpgradeSuccess(justUpgrade: Boolean, upgradeEntity: UpgradeEntity) {
            }

            override fun checkUpgradeFailure(code: Int, msg: String) {
                log(TAG, "checkUpgradeFailure")
                // The next resumeCheck will check again; the previous upgradeEntity is left
                // stored.
                upgradeMode = 0
            }
        })
    }

    private var upgradeEntity: UpgradeEntity? = null
    /**
     * Set by downloadApk and cleared on download success or failure.
     */
    private var downloadingEntity: UpgradeEntity? = null

    /**
     * 显示升级弹框
     */
    fun showUpgradeDialog(upgradeEntity: UpgradeEntity) {
        // Returns early, and also skips the tracking event, when there is no top FragmentActivity
        // whose supportFragmentManager can host the dialog.
        val topActivity = AppManager.getTopActivity() ?: return
        if (topActivity !is FragmentActivity) {
            return
        }
        // Download state 1 tells the dialog that this same URL is still downloading.
        val download = downloadingEntity?.url == upgradeEntity.url
        val result = ARouter.getInstance().build("/app/upgrade")
            .withParcelable("KEY_UPGRADE_ENTITY", upgradeEntity)
            .withInt("KEY_DOWNLOAD_STATE", if (download) 1 else 0)
            .navigation()

        // If navigation returns anything other than a DialogFragment, nothing is shown, but the
        // exposure event below is still reported.
        if (result is DialogFragment) {
            val dialog = result
            dialog.show(
                topActivity.supportFragmentManager, "AppUpgradeManager"
            )
        }

        // ext0 is 1 for a forced upgrade and 2 otherwise.
        EventTracker.event(
            "B_UpgradeDialog_Exposure",
            "ext0",
            if (upgradeEntity.isForceUpgrade) 1 else 2
        ).put("ext1", upgradeState).report()
    }

    interface UpgradeListener {
        fun onDownloadFailure()
        fun onDownloadSuccess(downloadedFile: File?)
        fun onDownloadProgress(progress: Int)
    }

    /**
     * 下载apk
     */
    fun downloadApk(upgradeEntity: UpgradeEntity) {
        downloadingEntity = upgradeEntity
        T3UpgradeManager.getInstance().startDownloadApk(
            context, upgradeEntity, UpgradeDownloadListener()
        )
    }

    var upgradeListener: UpgradeListener? = null

    class UpgradeDownloadListener : IDownloadListener {
        override fun onDownloadStart() {

        }

        /**
         * downloadingEntity is cleared before the listener runs, and installation starts after it.
         */
        override fun onDownloadSuccess(file: File?) {
            log(TAG, "onDownloadSuccess")
            downloadingEntity = null
            upgradeListener?.onDownloadSuccess(file)
            T3UpgradeManager.getInstance().installAndReportUpgradeInfo(
                context, file
            )
        }

        override fun onDownloadFailure() {
            log(TAG, "onDownloadFailure")
            downloadingEntity = null
            upgradeListener?.onDownloadFailure()
        }

        override fun updateDownloadProgress(progress: Int) {
            upgradeListener?.onDownloadProgress(progress)
        }
    }
}
