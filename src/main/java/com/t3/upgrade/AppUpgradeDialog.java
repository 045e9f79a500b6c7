package com.t3.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.t3.upgrade.callback.IDownloadListener;
import com.t3.upgrade.callback.IUpgradeListener;
import com.t3.upgrade.entity.UpgradeEntity;

import java.io.File;

/**
 * The library's own upgrade prompt (used when the app shows no custom UI): the new version and its
 * notes, "立即更新" downloads and installs the apk showing the progress, "取消" (absent for a
 * forced upgrade) tells the listener.
 */
public class AppUpgradeDialog extends DialogFragment {
    private static final String TAG = "AppUpgradeDialog";
    private static final String KEY_ENTITY = "upgrade_entity";

    private UpgradeEntity mEntity;
    private IUpgradeListener mUpgradeListener;

    public static AppUpgradeDialog newInstance(UpgradeEntity upgradeEntity) {
        AppUpgradeDialog dialog = new AppUpgradeDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ENTITY, upgradeEntity);
        dialog.setArguments(args);
        return dialog;
    }

    public void setIUpgradeListener(IUpgradeListener upgradeListener) {
        this.mUpgradeListener = upgradeListener;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mEntity = getArguments() != null ? getArguments().getParcelable(KEY_ENTITY) : null;
        if (mEntity == null) {
            mEntity = new UpgradeEntity();
        }
        boolean force = mEntity.isForceUpgrade();
        setCancelable(!force);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle("发现新版本" + (TextUtils.isEmpty(mEntity.version) ? "" : " " + mEntity.version))
                .setMessage(TextUtils.isEmpty(mEntity.dec) ? "" : mEntity.dec)
                .setPositiveButton("立即更新", null);
        if (!force) {
            builder.setNegativeButton("取消", (d, which) -> {
                if (mUpgradeListener != null) {
                    mUpgradeListener.cancelUpgrade();
                }
            });
        }
        AlertDialog dialog = builder.create();
        // The positive button is set after showing so that a click keeps the dialog open for the
        // download progress.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> startDownload(dialog)));
        return dialog;
    }

    private void startDownload(AlertDialog dialog) {
        Context context = requireContext().getApplicationContext();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        T3UpgradeManager.getInstance().startDownloadApk(context, mEntity, new IDownloadListener() {
            @Override
            public void updateDownloadProgress(int progress) {
                dialog.setMessage("下载中 " + progress + "%");
            }

            @Override
            public void onDownloadFailure() {
                Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }

            @Override
            public void onDownloadSuccess(File apkFile) {
                if (!mEntity.isForceUpgrade()) {
                    dismissAllowingStateLoss();
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                }
            }

            @Override
            public void onDownloadStart() {
                dialog.setMessage("下载中 0%");
            }
        });
    }
}
