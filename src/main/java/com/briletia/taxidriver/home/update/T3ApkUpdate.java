/*
 * Drives the app upgrade flow through one shared instance. A check goes to T3UpgradeManager. A
 * forced or a normal upgrade dialog follows, and confirming starts a download that shows a
 * progress dialog and a notification. When a forced upgrade finishes downloading, an install
 * prompt appears. The activity, listener, upgrade entity and progress dialog are fields shared by
 * every step. Call getInstance with a live activity before checking, because reset clears the
 * activity and listener, and the dialog steps return early without an activity.
 */
package com.briletia.taxidriver.home.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.t3.upgrade.T3UpgradeManager;
import com.t3.upgrade.callback.ICheckUpgradeListener;
import com.t3.upgrade.callback.IDownloadListener;
import com.t3.upgrade.entity.UpgradeEntity;
import com.briletia.lib.common.dialog.MessageSendDialog;
import com.briletia.lib.common.dialog.ProgressBarDialog;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.AppUtil;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.taxidriver.home.R;

import java.io.File;

public class T3ApkUpdate {
    public static final String TAG = "T3ApkUpdate";
    /**
     * Compared with remindType in onNormalLater; showNormalUpgradeDialog uses the literal 2 for
     * the same case.
     */
    private static final int DEFAULT_CODE = 2;
    /**
     * Created lazily inside the synchronized getInstance and kept for the process lifetime.
     */
    private static T3ApkUpdate instance = null;
    private FragmentActivity activity;
    /**
     * When true, a remindType 2 upgrade already deferred for the installed version name is not
     * shown again.
     */
    private boolean autoCheck = true;
    private String channelId = "up_grade";
    private String channelName = "up_grade_name";
    /**
     * Built on the first notification update and reused by every later one.
     */
    private RemoteViews notificationViews = null;
    /**
     * Starts at -1 so a first progress value of 0 still posts a notification.
     */
    private int lastPercent = -1;
    private final UserRepository userRepository;
    /**
     * The most recently offered upgrade; startDownload and showInstallDialog read it.
     */
    private UpgradeEntity upgradeEntity;
    /**
     * Set while a download runs and cleared on success or failure; both prompt methods return
     * early while it is set.
     */
    private ProgressBarDialog progressDialog;
    private MessageSendDialog forceDialog;
    private MessageSendDialog normalDialog;
    private OnT3ApkUpdateListener listener;

    /**
     * onDismiss fires when a normal prompt is deferred or suppressed. onNoUpgrade fires on check
     * failure, when no upgrade is available, or when the download fails.
     */
    public interface OnT3ApkUpdateListener {
        void onDismiss();   //dismiss

        void onNoUpgrade();
    }

    /**
     * 私有化构造函数
     */
    private T3ApkUpdate(FragmentActivity activity, UserRepository mUserRepository) {
        this.activity = activity;
        this.userRepository = mUserRepository;
    }

    /**
     * 返回实例
     */
    public static synchronized T3ApkUpdate getInstance(FragmentActivity activity, UserRepository mUserRepository) {
        // Only the first call's repository is kept; later repository arguments are ignored.
        if (instance == null) {
            instance = new T3ApkUpdate(activity, mUserRepository);
        }

        // A null activity leaves the previously stored activity in place.
        if (activity != null) {//这里处理特殊情况,创建单例时使用的Activity和升级检查时的Activity不是同一个,这里使用最新的
            instance.activity = activity;
        }
        return instance;
    }

    /**
     * 清空
     */
    public void reset() {

        // Restores automatic-check behaviour. The upgrade entity and progress dialog are not
        // cleared here.
        autoCheck = true;
        this.activity = null;
        this.listener = null;
    }

    /**
     * 检查更新
     */
    public void checkForUpdate(OnT3ApkUpdateListener onApkUpdateListener) {
        // Always an automatic check, so a deferred remindType 2 prompt stays hidden.
        checkForUpdateWithAutoCheck(onApkUpdateListener, true);
    }

    /**
     * 检查更新
     *
     * @param isAutoCheck 在中小升级的情况下,需要点击了稍后后才会真正标记提醒了,这个方法传false会使逻辑上展示弹窗
     */
    public void checkForUpdateWithAutoCheck(final OnT3ApkUpdateListener updateListener, final boolean isAutoCheck) {
        autoCheck = isAutoCheck;
        final String token;
        // The local driver uuid is sent only when a non-empty token exists; logged-out or
        // repository-less callers send an empty string.
        if (userRepository != null && !TextUtils.isEmpty(userRepository.getToken())) {
            token = userRepository.getLocalDriverUuid();
        } else {
            token = "";
        }
        // Stored for the dialog and download callbacks; the check callbacks below use the
        // parameter directly.
        listener=updateListener;
        T3UpgradeManager.getInstance().checkUpgradeWithCustomView(token, new ICheckUpgradeListener() {
            @Override
            public void checkUpgradeFailure(int errorCode, String errorMsg) {
                if (updateListener != null) {
                    updateListener.onNoUpgrade();
                }
            }

            @Override
            public void checkUpgradeSuccess(UpgradeEntity upgradeEntity, boolean success, String msg) {
                TLogExtKt.logInfo(TAG, "success : " + success + " ;msg : " + msg);
                // Needs both the success flag and the entity's upgrade field; either being false
                // is reported as no upgrade.
                if (success && upgradeEntity.upgrade) {
                    if (upgradeEntity.isForceUpgrade()) {
                        showForceUpgradeDialog(upgradeEntity);
                    } else {
                        showNormalUpgradeDialog(upgradeEntity);
                    }
                } else {
                    if (updateListener != null) {
                        updateListener.onNoUpgrade();
                    }
                }
            }

            @Override
            public void checkUpgradeSuccess(boolean justUpgrade, UpgradeEntity upgradeEntity) {
                // The short variant maps justUpgrade onto the success flag with an empty message.
                checkUpgradeSuccess(upgradeEntity, justUpgrade, "");
            }

            @Override
            public void startCheckUpgrade() {
                TLogExtKt.logInfo(TAG, "startCheckUpgrade");
            }
        });
    }

    private void showForceUpgradeDialog(UpgradeEntity upgradeEntity) {
        TLogExtKt.logInfo(TAG, "show force upgrade dialog");
        this.upgradeEntity = upgradeEntity;
        // The entity is already replaced, so a prompt arriving mid-download is dropped without a
        // second dialog.
        if (progressDialog != null) {
            return;
        }
        // The old reference is dropped without being dismissed.
        if (forceDialog != null) {
            forceDialog = null;
        }
        // After reset, nothing is shown and the listener is not called.
        if (activity == null) {
            return;
        }
        // Not cancelable and has only a confirm button, so the forced flow can only continue into
        // the download.
        forceDialog = new MessageSendDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(ResUtils.getFormattedString(R.string.dlg_upgrade_title_format, upgradeEntity.version))
                .setContent(upgradeEntity.dec)
                .setRightText(ResUtils.getString(R.string.dlg_upgrade_right_now))
                .setConfirmListener(s -> onForceConfirmed(s))
                .show();
    }

    private void onForceConfirmed(String s) {
        startDownload();
    }

    private void showNormalUpgradeDialog(UpgradeEntity upgradeEntity) {
        TLogExtKt.logInfo(TAG, "show normal upgrade dialog, isAutoCheck:" + autoCheck);
        this.upgradeEntity = upgradeEntity;
        if (progressDialog != null) {
            return;
        }
        if (normalDialog != null) {
            normalDialog = null;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SP sp = SP.getInstance();
        String t;
        // For remindType 2, a boolean keyed by the installed version name records a deferral. An
        // automatic check then ends with onDismiss, while a check with isAutoCheck false shows the
        // dialog again.
        if (upgradeEntity.remindType == 2) {
            boolean isShow = sp.getBoolean(AppUtil.getVersionName(activity), false);
            TLogExtKt.logInfo(TAG, "show normal upgrade dialog, isShow:" + isShow + ", isAutoCheck:" + autoCheck);
            if (autoCheck && isShow) {
                if (listener != null) {
                    listener.onDismiss();
                }
                return;
            }
            // The left button label depends on remindType; only type 2 records the deferral.
            t = ResUtils.getString(R.string.dlg_upgrade_temporarily_not);
        } else {
            t = ResUtils.getString(R.string.dlg_upgrade_next_time);
        }

        if (activity != null && !activity.isFinishing()) {
            normalDialog = new MessageSendDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(ResUtils.getFormattedString(R.string.dlg_upgrade_title_format, upgradeEntity.version))
                    .setContent(upgradeEntity.dec)
                    .setLeftText(t)
                    .setCancelListener(s -> onNormalLater(upgradeEntity, sp,s))
                    .setRightText(ResUtils.getString(R.string.dlg_upgrade_right_now))
                    .setConfirmListener(s -> onNormalConfirmed(s))
                    .show();
        }
    }

    private void onNormalLater(UpgradeEntity upgradeEntity, SP sp, String s) {
        if (normalDialog != null) {
            // Allowing state loss lets the dismiss run even after the activity has saved its
            // state.
            normalDialog.dismissAllowingStateLoss();
            normalDialog = null;
        }
        if (listener != null) {
            listener.onDismiss();
        }
        // Other remind types write nothing, so they prompt again on every check.
        if (upgradeEntity.remindType == DEFAULT_CODE) {
            sp.put(AppUtil.getVersionName(activity), Boolean.TRUE);
        }
    }

    private void onNormalConfirmed(String s) {
        startDownload();
    }

    private void startDownload() {
        TLogExtKt.logInfo(TAG, "start download apk");
        // Assigned before the download starts, so any prompt arriving meanwhile sees it and
        // returns.
        progressDialog = new ProgressBarDialog(activity);
        progressDialog.show();
        T3UpgradeManager.getInstance().startDownloadApk(activity, upgradeEntity, new IDownloadListener() {
            @Override
            public void onDownloadStart() {
                TLogExtKt.logInfo(TAG, "onDownloadStart");
            }

            @Override
            public void updateDownloadProgress(int currentPercent) {
                TLogExtKt.logValue(TAG, currentPercent);
                // updateNotification also updates this dialog, but only when the percent changes.
                progressDialog.updateProgress(currentPercent);
                updateNotification(R.string.notification_upgrade_title_download, currentPercent);
            }

            @Override
            public void onDownloadSuccess(File apkFile) {
                // Cleared so a later check can prompt again.
                progressDialog.dismissDialog();
                progressDialog = null;
                TLogExtKt.logInfo(TAG, "apk下载成功");
                // Only forced upgrades get an install prompt; for normal ones the flow ends here.
                showInstallDialog(apkFile);
            }

            @Override
            public void onDownloadFailure() {
                TLogExtKt.logInfo(TAG, "t3升级失败");
                progressDialog.dismissDialog();
                progressDialog = null;
                // A failed download is reported the same way as having no upgrade.
                if (listener != null) {
                    listener.onNoUpgrade();
                }
            }
        });
    }

    private void showInstallDialog(File apkFile) {
        if (upgradeEntity != null && upgradeEntity.isForceUpgrade()) {
            // Not cancelable, and setDismissOnClick(false) keeps it open after tapping install.
            new MessageSendDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("温馨提示")
                    .setContent("新版本下载成功，请立即安装")
                    .setRightText("立即安装")
                    .setDismissOnClick(false)
                    .setConfirmListener(s -> installApk(apkFile, s))
                    .show();
        }
    }

    private void installApk(File file, String s) {
        TLogExtKt.logInfo(TAG, "install apk");
        T3UpgradeManager.getInstance().installAndReportUpgradeInfo(activity, file);
    }

    /**
     * With no progress argument, percent stays 0 and the duplicate check is skipped.
     */
    private void updateNotification(@StringRes int titleId, Integer... progress) {
        int percent = 0;
        if (!EmptyUtil.isEmptyArray(progress)) {
            percent = progress[0];
            TLogExtKt.logDebug(TAG, Thread.currentThread().getName() + " : " + percent);
            // A repeated value, for example 37 then 37, returns before the notification is
            // touched.
            if (lastPercent == percent) {
                return;
            }
            lastPercent = percent;
            TLogExtKt.log("percent : " + percent);
            if (progressDialog != null) {
                progressDialog.updateProgress(percent);
            }
        }
        final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating a channel with an existing id does not add
        // a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        if (notificationViews == null) {
            notificationViews = new RemoteViews(activity.getPackageName(), R.layout.view_upgrade_notification);
        }
        notificationViews.setTextViewText(R.id.tv_title, ResUtils.getString(titleId));
        notificationViews.setTextViewText(R.id.progress_hint, ResUtils.getFormattedString(R.string.notification_upgrade_process_format, percent));
        // Maximum 100 and not indeterminate, so percent maps straight onto the bar.
        notificationViews.setProgressBar(R.id.pg_index, 100, percent, false);
        // The builder uses channelId, so on O+ the notification is tied to the channel created
        // above.
        Notification notification = new NotificationCompat.Builder(activity, channelId)
                .setContent(notificationViews)
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
        // A fixed id makes each update replace the same notification instead of stacking new ones.
        notificationManager.notify(16666, notification);
        // The same id and notification are passed to the Sensors Analytics tracking helper.
        PushAutoTrackHelper.onNotify(notificationManager, 16666, notification);
    }
}
