/*
 * Keeps one loading dialog per helper, created lazily for the first live activity passed in and
 * reused on later calls. showLoading skips finishing or destroyed activities and a dialog already
 * on screen. dismissLoading only acts on a dialog that is showing.
 */
package app.common;

import android.app.Activity;

import com.t3.car.driver.base.lib.R;

import loading.LoadingDialog2;

public class LoadingHelper {
    public volatile LoadingDialog2 loadingDialog;

    public void showLoading(Activity activity, boolean cancelable) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (loadingDialog == null) {
            // The lock is the class object, so creation is serialized across all helper instances.
            // The volatile field makes the new dialog visible to other threads.
            synchronized (LoadingHelper.class) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(activity);
                }
            }
        }

        if (loadingDialog == null || loadingDialog.isShowing()
                || !FragmentUtil.isActivityAlive(activity)) {
            return;
        }

        loadingDialog.setCancelable(cancelable);
        loadingDialog.showMessage(activity.getResources().getString(R.string.base_loading));
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissLoading();
        }
    }
}
