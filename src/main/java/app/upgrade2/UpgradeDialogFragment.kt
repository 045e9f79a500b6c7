/*
 * Shows an app-upgrade dialog that moves through three panels: an upgrade prompt, a
 * download-progress panel and an install prompt. onCreateView reads the upgrade entity and the
 * starting download state from the arguments, then initView wires the four buttons and picks the
 * first panel. Starting a download hands the entity to UpgradeManager and puts a listener on its
 * shared upgradeListener field. That listener moves the progress bar, switches to the install
 * panel and stores the downloaded file that the install button later needs. onDestroyView clears
 * the listener, and each button click is reported through EventTracker.
 */
package app.upgrade2

import analytics.AnalyticsTracker
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.api.BaseApplication
import app.ui.binding.UpgradeAppDialogBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.melberen.common.utils.isFastClick
import com.t3.upgrade.T3UpgradeManager
import com.t3.upgrade.entity.UpgradeEntity
import com.briletia.car.driver.home.old.HomeActivityNew
import java.io.File
import app.tracking.EventTracker
import app.upgrade3.UpgradeManager

@Route(
    path = "/app/upgrade"
)
class UpgradeDialogFragment : DialogFragment() {

    private lateinit var binding: UpgradeAppDialogBinding
    private var upgradeEntity: UpgradeEntity? = null
    private var downloadState: Int = 0
    /**
     * Only the download-success callback sets this; the install button reads it and dismisses the
     * dialog when it is null or the file no longer exists.
     */
    private var downloadedFile: File? = null
        set(value) {
            field = value
        }

    private fun initView() {
        // When version is null or empty the label is left with the layout's own text.
        if (!TextUtils.isEmpty(upgradeEntity?.version)) {
            binding.versionName.text = "V ${upgradeEntity?.version}"
        }
        binding.upgradeContent.movementMethod = ScrollingMovementMethod()
        binding.upgradeContent.text = upgradeEntity?.dec
        binding.backgroundDownloadButton.setOnClickListener {
            onDismissClick(it)
        }
        binding.cancelButton.setOnClickListener {
            onLaterClick(it)
        }
        binding.downloadButton.setOnClickListener {
            onIgnoreClick(it)
        }
        binding.installButton.setOnClickListener {
            onInstallClick(it)
        }
        // 1: downloading, 2: download finished
        when (downloadState) {
            1 -> {
                showDownloading()
            }
            2 -> {
                showInstallPrompt()
            }
            else -> {
                showUpgradePrompt()
            }
        }
    }

    /**
     * 展示下载中状态
     */
    private fun showDownloading() {
        binding.downloadLayout.visibility = View.GONE
        binding.installLayout.visibility = View.GONE

        binding.downloadingLayout.visibility = View.VISIBLE
        binding.downloadProgress.progress = 0
        binding.progressTips.text = ""

        // On a forced upgrade the background-download button stays hidden, so there is no way to
        // close the dialog while downloading.
        if (upgradeEntity?.isForceUpgrade != true) {
            binding.backgroundDownloadButton.visibility = View.VISIBLE
        }

        // Size is kept in whole megabytes by integer division: an appSize of 52,428,800 bytes
        // gives 50, and anything under 1 MB gives 0, which turns off the size text below.
        var sizeMb = 0
        if (upgradeEntity!!.appSize > 0) {
            sizeMb = upgradeEntity!!.appSize / (1024 * 1024)
        }

        // This replaces any listener already on the shared UpgradeManager field, so only this
        // panel receives the download callbacks.
        UpgradeManager.upgradeListener = (object : UpgradeManager.UpgradeListener {
            override fun onDownloadSuccess(file: File?) {
                // The fragment may be detached when the callback arrives, so the UI change is
                // guarded by isAdded while the file is still stored.
                if (isAdded) {
                    showInstallPrompt()
                }
                downloadedFile = file
                UpgradeManager.upgradeListener = null
            }

            override fun onDownloadFailure() {
                dismissAllowingStateLoss()
            }

            override fun onDownloadProgress(progress: Int) {
                if (isAdded) {
                    binding.downloadProgress.progress = progress
                    if (sizeMb > 0) {
                        // This uses integer arithmetic: with sizeMb 50 and progress 40 it gives
                        // 20, shown as "20M / 50M".
                        val currentSizeMb = sizeMb * progress / 100
                        binding.progressTips.text = "${currentSizeMb}M / ${sizeMb}M"
                    }
                }
            }
        })
    }

    /**
     * 展示更新提示文案
     */
    private fun showUpgradePrompt() {
        binding.backgroundDownloadButton.visibility = View.GONE
        binding.downloadingLayout.visibility = View.GONE
        binding.installLayout.visibility = View.GONE
        binding.downloadLayout.visibility = View.VISIBLE
        // On a forced upgrade the cancel button is hidden, which leaves download as the only way
        // forward from this panel.
        binding.cancelButton.visibility =
            if (upgradeEntity?.isForceUpgrade == true) View.GONE else View.VISIBLE
    }

    /**
     * 展示安装提示文案
     */
    private fun showInstallPrompt() {
        binding.downloadLayout.visibility = View.GONE
        binding.downloadingLayout.visibility = View.GONE
        binding.backgroundDownloadButton.visibility = View.GONE
        binding.installLayout.visibility = View.VISIBLE
    }

    /**
     * 下载APK包
     */
    private fun onIgnoreClick(
        view: View
    ) {

        if (isFastClick(view)) {
            return
        }

        // upgradeEntity must be non-null here, otherwise the !! throws before the download starts.
        UpgradeManager.downloadApk(upgradeEntity!!)
        showDownloading()

        trackButtonClick(view as TextView)

    }

    /**
     * 安装Apk
     */
    private fun onInstallClick(
        view: View
    ) {
        if (isFastClick(view)) {
            return
        }

        val file = downloadedFile
        // If the file was never delivered or has since been deleted, nothing is installed and the
        // dialog just closes.
        if (file != null && file.exists()) {
            T3UpgradeManager.getInstance()
                .installAndReportUpgradeInfo(activity, downloadedFile)
        } else {
            dismissAllowingStateLoss()
        }

        trackButtonClick(view as TextView)

    }

    /**
     * 稍后更新弹层
     */
    private fun onLaterClick(
        view: View
    ) {
        if (isFastClick(view)) {
            return
        }

        // When the user postpones, the entity is saved through T3UpgradeManager before the dialog
        // closes.
        T3UpgradeManager.getInstance().saveUpdateData(upgradeEntity)
        dismissAllowingStateLoss()

        trackButtonClick(view as TextView)

    }

    private fun onDismissClick(
        view: View
    ) {
        if (isFastClick(view)) {
            return
        }

        dismissAllowingStateLoss()
        trackButtonClick(view as TextView)
    }

    private fun trackButtonClick(textView: TextView) {
        // ext0 is 1 for a forced upgrade and 2 otherwise, and ext1 carries UpgradeManager's
        // current upgradeState.
        EventTracker.event("B_UpgradeDialog_Click", "button_name", textView.text)
            .put("ext0", if (upgradeEntity?.isForceUpgrade == true) 1 else 2)
            .put("ext1", UpgradeManager.upgradeState)
            .report()
    }

    /**
     * This is called from onStart, when the dialog window exists. The dialog is made
     * non-cancelable and sized to a share of the display width.
     */
    private fun setupWindow() {
        val screenWidth = DisplayMetrics().let { displayMetrics ->
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }

        dialog?.apply {
            setCancelable(false)
        }
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.7f)
            // On a screen 1080 pixels wide this gives 810 pixels; the height wraps the content.
            val width = (screenWidth * 0.75).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onStart() {
        super.onStart()
        setupWindow()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title feature has to be requested before the dialog's content is set, so this runs
        // first in onCreateView.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding =
            UpgradeAppDialogBinding.inflate(inflater, container, false)
        arguments?.apply {
            upgradeEntity = getParcelable("KEY_UPGRADE_ENTITY")
            downloadState = getInt("KEY_DOWNLOAD_STATE")
        }
        initView()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no dialog, setting showsDialog to false makes the fragment show its view as an
        // ordinary fragment instead of inside a dialog.
        if (dialog == null) {
            showsDialog = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This restores the home page name for analytics, which onResume cleared while the dialog
        // was on screen.
        if (activity is HomeActivityNew) {
            if (BaseApplication.isOnline()) {
                AnalyticsTracker.setPageName("home_online")
            } else {
                AnalyticsTracker.setPageName("home_offline")
            }
        }
        // Clearing the shared listener stops download callbacks from reaching this view's binding
        // after it is destroyed.
        UpgradeManager.upgradeListener = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.setPageName("")
    }
}
