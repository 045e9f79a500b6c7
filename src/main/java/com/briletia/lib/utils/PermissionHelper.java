/*
 * Manages Android runtime permission requests through one shared helper for the whole process,
 * which holds the current FragmentActivity only weakly. Callers get it from getInstance and ask
 * for permissions with requestPermissionsWithCallbacks or requestPermissionsWithRationale. The
 * host activity then passes onRequestPermissionsResult and onActivityResult to it, and the helper
 * keeps the success and deny callbacks in between. On a denial it runs the deny callback and then
 * shows a dialog built by the inner ActionFactory, chosen by request code or by permission; the
 * dialog's confirm button opens the app's system settings page. Coming back from settings
 * re-checks the pending permissions and either reports the failure again or runs the success
 * callback, and a lifecycle observer clears the bound state when the bound activity is destroyed.
 */
package com.briletia.lib.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.t3.car.driver.base.lib.R;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;
import com.briletia.lib.common.dialog.TwoSelectorDialog;

import io.reactivex.functions.Action;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implements LifecycleObserver so the ON_DESTROY of each activity it is bound to reaches
 * onOwnerDestroy; the private constructor means the only way to get an instance is getInstance.
 */
public final class PermissionHelper implements LifecycleObserver {
    private static final String TAG = "PermissionHelper";

    /**
     * Request codes passed to ActivityCompat.requestPermissions; onRequestPermissionsResult only
     * handles codes from REQUEST_DEFAULT to REQUEST_CODE_MAX inclusive, so new codes must stay in
     * that range. Several codes also choose the one-time explanation text and the denial dialog.
     */
    public static final int REQUEST_DEFAULT = 1001;
    public static final int REQUEST_CAMERA_WRITE = 1002;
    public static final int REQUEST_CAMERA = 1003;
    public static final int REQUEST_STORAGE = 1004;
    public static final int REQUEST_LOCATION = 1005;
    public static final int REQUEST_CAMERA_WRITE_TIPS = 1006;
    public static final int REQUEST_AUDIO = 1007;
    public static final int REQUEST_CAMERA_REGISTER = 1009;
    public static final int REQUEST_CALL = 1008;
    /**
     * Upper bound of the accepted request-code range; REQUEST_SETTINGS (1027) lies inside it but
     * comes back through onActivityResult rather than the permission callback.
     */
    public static final int REQUEST_CODE_MAX = 1100;

    /**
     * 拨打110的type
     */
    public static final int TYPE_CALL_110 = 5;
    //无事件
    private final int typeNoop = 2;
    // 存储空间权限设置失败
    private final int typeStorage = 9;
    // 相机、存储权限设置失败
    private final int typeCameraWrite = 11;
    // 录音权限
    private final int typeRecord = 13;
    // 摄像头权限
    private final int typeCamera = 7;
    // 摄像头权限 注册页面专用
    private final int typeCameraRegister = 17;
    // 共用的权限设置失败
    private final int typeCommon = 10000;
    // 工作权限设置失败
    private final int typeWork = 15;
    // 拨打电话权限设置失败
    private final int typeCallFail = 6;
    // 首页权限设置失败
    private final int typeHome = 10001;
    // 定位权限设置失败
    private final int typeLocation = 4;

    /**
     * Prefix of the SP key that records whether the explanation for a request code was already
     * shown; for REQUEST_LOCATION the key is is_first_request_permission_1005. A missing key reads
     * as true, so each code gets the explanation once.
     */
    private static final String FIRST_REQUEST_KEY_PREFIX = "is_first_request_permission_";

    /**
     * One instance for the process; volatile so the double-checked creation in getInstance
     * publishes a fully built object to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile PermissionHelper instance = null;

    /**
     * Weak so the shared instance does not keep a finished activity alive; after recycle it is
     * null, which makes the request methods return early and resolveActivity fall back.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Callbacks of the latest request that reached the system prompt; they are read again after
     * the permission result or the settings screen, and recycle clears them.
     */
    private Action successAction;
    private Action denyAction;
    /**
     * Request code of the last denied request; it is set only on denial in
     * onRequestPermissionsResult and reused by onPermissionFailed after the settings screen.
     */
    private int lastRequestCode;

    /**
     * Permissions found missing at the latest request, or null when all were already granted;
     * re-checked when the settings screen returns.
     */
    private List<String> pendingPermissions = null;

    public boolean retryFlag;

    /**
     * Factory that owns the dialog currently tracked; it is replaced on every createAction or
     * createDeniedAction call, so the isShowing checks only ever see the latest dialog.
     */
    private ActionFactory actionFactory = null;

    private PermissionHelper(@NonNull FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Uses the bound activity while it is alive, otherwise whatever BaseApp reports as the current
     * activity, so dialogs from the inner actions may attach to a screen other than the requester.
     */
    private Activity resolveActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        TLogExtKt.logInfo(TAG, "you must set a activity or fragment");
        return BaseApp.getCurrentActivity();
    }

    /**
     * Returns the shared helper, creating it on the first call and otherwise rebinding it to the
     * given activity, or to the fragment's activity when activity is null. If no instance exists
     * yet and neither argument yields an activity, nothing is created and null is returned.
     */
    public static PermissionHelper getInstance(FragmentActivity activity, Fragment fragment) {
        if (instance == null) {
            // 双重锁
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    if (activity != null) {
                        instance = new PermissionHelper(activity);
                        // Every bound activity is observed. Only the ON_DESTROY of the activity
                        // currently bound clears the reference and callbacks of the shared
                        // instance.
                        activity.getLifecycle().addObserver(instance);
                    } else if (fragment != null && fragment.getActivity() != null) {
                        instance = new PermissionHelper(fragment.getActivity());
                        fragment.getActivity().getLifecycle().addObserver(instance);
                    } else {
                        TLogExtKt.logInfo(TAG, "you must set a activity or fragment");
                    }
                } else {
                    // Another thread created the instance while this one waited for the lock, so
                    // this thread only rebinds it.
                    instance.updateActivity(activity, fragment);
                }
            }
        } else {
            instance.updateActivity(activity, fragment);
        }
        return instance;
    }

    /**
     * Maps a request code to the explanation text shown before the first system prompt; codes not
     * listed leave tips at its initial empty value.
     */
    private String getRequestTips(int requestCode) {
        String tips = "";
        switch (requestCode) {
            case PermissionHelper.REQUEST_CAMERA_WRITE_TIPS:
                tips = ResUtils.getString(R.string.permission_camera_write_tips);
                break;
            case PermissionHelper.REQUEST_LOCATION:
                tips = ResUtils.getString(R.string.permission_location_tips);
                break;
            case PermissionHelper.REQUEST_CAMERA:
            case PermissionHelper.REQUEST_CAMERA_REGISTER:
                tips = ResUtils.getString(R.string.permission_camera_tips);
                break;
            case PermissionHelper.REQUEST_STORAGE:
                tips = ResUtils.getString(R.string.permission_storage_tips);
                break;
            case PermissionHelper.REQUEST_AUDIO:
                tips = ResUtils.getString(R.string.audio_permisstion_tips);
                break;
            case PermissionHelper.REQUEST_CALL:
                tips = ResUtils.getString(R.string.permission_call_tips);
                break;
        }
        return tips;
    }

    /**
     * Reached from the explanation dialog's confirm button; the SP flag is already false by then,
     * so this pass skips the explanation and goes on to the system prompt.
     */
    private void retryRequest(String[] permissions, Action successAction, Action denyAction, int
            requestCode) {
        requestPermissionsWithCallbacks(permissions, successAction, denyAction, requestCode);
    }

    /**
     * Handles every denial: the deny callback runs first, even when the activity is gone, and then
     * a settings dialog is picked. A request code with its own dialog wins; otherwise a single
     * location, storage or call permission chooses the dialog, and two or more permissions get the
     * common dialog naming the denied groups. grantResults is null when this is called from
     * onPermissionFailed or from a failed launch.
     */
    private void onPermissionDenied(final int requestCode, String[] permissions, int[] grantResults) {
        if (denyAction != null) {
            try {
                denyAction.run();
            } catch (Exception e) {
                TLogExtKt.logError(TAG, e.toString());
            }
        }
        // A dialog needs a live activity that is not destroyed, so none is shown otherwise.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            return;
        }
        // Keeps dialogs from stacking: audio denials use the counter dialog, so they check that
        // one, and all other codes check the current factory's selector dialog.
        if (requestCode == REQUEST_AUDIO) {
            if (actionFactory != null && actionFactory.isCounterDialogShowing()) {
                return;
            }
        } else {
            if (actionFactory != null && actionFactory.isSelectorDialogShowing()) {
                return;
            }
        }

        // Each dialog action runs in its own try, so an exception while building a dialog is
        // logged and does not leave this method.
        if (requestCode == REQUEST_LOCATION) {
            try {
                createAction(typeLocation).run();
            } catch (Exception e) {
                TLogExtKt.logError(TAG, e.toString());
            }
        } else if (requestCode == REQUEST_STORAGE) {
            try {
                createAction(typeStorage).run();
            } catch (Exception e) {
                TLogExtKt.logError(TAG, e.toString());
            }
        } else if (requestCode == REQUEST_AUDIO) {
            try {
                createAction(typeRecord).run();
            } catch (Exception e) {
                TLogExtKt.logError(TAG, e.toString());
            }
        } else if (requestCode == REQUEST_CAMERA) {
            try {
                createAction(typeCamera).run();
            } catch (Exception e) {
                TLogExtKt.logError(TAG, e.toString());
            }
        } else if (requestCode == REQUEST_CAMERA_REGISTER) {
            try {
                createAction(typeCameraRegister).run();
            } catch (Exception e) {
                TLogExtKt.logError(TAG, e.toString());
            }
        } else {
            // Codes without a dialog of their own, such as REQUEST_DEFAULT or REQUEST_CALL, choose
            // by permission here; a single permission not listed shows no dialog.
            if (permissions.length == 1) {
                switch (permissions[0]) {
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        try {
                            createAction(typeLocation).run();
                        } catch (Exception e) {
                            TLogExtKt.logError(TAG, e.toString());
                        }
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        try {
                            createAction(typeStorage).run();
                        } catch (Exception e) {
                            TLogExtKt.logError(TAG, e.toString());
                        }
                        break;
                    case Manifest.permission.CALL_PHONE:
                        try {
                            TLogExtKt.logInfo(TAG, "permission apply failed dialog");
                            createAction(typeCallFail).run();
                        } catch (Exception e) {
                            TLogExtKt.logError(TAG, e.toString());
                        }
                        break;
                    default:
                        break;
                }
            } else if (permissions.length > 1) {
                try {
                    createDeniedAction(typeCommon, permissions, grantResults).run();
                } catch (Exception e) {
                    TLogExtKt.logError(TAG, e.toString());
                }
            }
        }

    }

    /**
     * Shows a one-time explanation before the system prompt for the listed codes. A true result
     * means the caller must stop: the callbacks are held only by the confirm lambda, and the real
     * request starts only when the user confirms.
     */
    private boolean showFirstRequestDialogIfNeeded(String[] permissions, Action successAction,
                                                   Action denyAction, int requestCode) {
        switch (requestCode) {
            case REQUEST_CAMERA_WRITE_TIPS:
            case REQUEST_LOCATION:
            case REQUEST_STORAGE:
            case REQUEST_CAMERA:
            case REQUEST_CAMERA_REGISTER:
            case REQUEST_AUDIO:
            case REQUEST_CALL:
                // The dialog builder needs a FragmentActivity; with any other activity, or once
                // the flag is false, the caller goes straight to the system prompt.
                if (resolveActivity() instanceof FragmentActivity
                        && SP.getInstance().getBoolean(FIRST_REQUEST_KEY_PREFIX + requestCode, true)) {
                    new CounterBaseDialog.Builder((FragmentActivity) resolveActivity())
                            .setTitle(ResUtils.getString(R.string.permission_common_title))
                            .setContent(getRequestTips(requestCode))
                            .setCancelable(false)
                            .setConfirmText(ResUtils
                                    .getString(R.string.permission_request_next))
                            .setConfirmListener(() -> retryRequest(permissions,
                                    successAction, denyAction, requestCode)).build();
                    // The flag is saved right after the dialog is built, so the explanation is not
                    // repeated even if the user never confirms; the dialog itself cannot be
                    // cancelled.
                    SP.getInstance().put(FIRST_REQUEST_KEY_PREFIX + requestCode, Boolean.FALSE);
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * Builds a list of labels for the denied entries, each preceded by the separator 、; location
     * and storage appear once however many of their permissions were denied, while call, camera
     * and audio add a label for every denied entry. Example: FINE and COARSE location plus CAMERA
     * all denied give 、定位权限、拍照权限. Entries are read by the same index in both arrays, so
     * permissions must be at least as long as grantResults.
     */
    @NotNull
    public StringBuilder buildDeniedMessage(String[] permissions, int[] grantResults) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                switch (permissions[i]) {
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        // The indexOf check keeps a single location label when both location
                        // permissions are denied; the storage case works the same way.
                        if (builder.indexOf("定位权限") == -1) {
                            builder.append("、");
                            builder.append("定位权限");
                        }
                        break;
                    case Manifest.permission.CALL_PHONE:
                        builder.append("、");
                        builder.append("拨打电话权限");
                        break;
                    case Manifest.permission.CAMERA:
                        builder.append("、");
                        builder.append("拍照权限");
                        break;
                    case Manifest.permission
                            .READ_EXTERNAL_STORAGE:
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        if (builder.indexOf("存储权限") == -1) {
                            builder.append("、");
                            builder.append("存储权限");
                        }
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        builder.append("、");
                        builder.append("录音权限");
                        break;
                    default:
                        break;
                }
            }
        }
        return builder;
    }

    /**
     * Each call dismisses the previous factory's selector dialog and drops that factory; the new
     * factory carries no fail tips.
     */
    public Action createAction(int type) {
        if (actionFactory != null) {
            actionFactory.dismissDialogs();
            actionFactory = null;
        }
        actionFactory = new ActionFactory();
        return actionFactory.createAction(type);
    }

    /**
     * Returns null when no denied entry maps to a label, for example when every result is granted
     * or only unlisted permissions were denied.
     */
    public Action createDeniedAction(int type, String[] permissions, int[] grantResults) {
        if (actionFactory != null) {
            actionFactory.dismissDialogs();
            actionFactory = null;
        }
        StringBuilder builder = buildDeniedMessage(permissions, grantResults);
        if (!TextUtils.isEmpty(builder)) {
            // Drops the leading separator, so 、定位权限、拍照权限 becomes 定位权限、拍照权限 for the dialog text.
            String failTips = builder.toString().replaceFirst("、", "");
            actionFactory = new ActionFactory(failTips);
            return actionFactory.createAction(type);
        }
        return null;
    }

    /**
     * Acts only on REQUEST_SETTINGS, after the user comes back from the page opened by
     * openAppSettings. The latest pending permissions are checked again; any still denied go
     * through onPermissionFailed with the last denied code, otherwise the stored success callback
     * runs.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityRef == null || activityRef.get() == null) {
            TLogExtKt.logInfo(TAG, "you must set a activity or fragment");
            return;
        }
        TLogExtKt.logTrace(activityRef.get().getClass().getSimpleName() + " ; onActivityResult ");
        if (requestCode == REQUEST_SETTINGS) {
            List<String> failList = new ArrayList<>();
            // A null pendingPermissions means nothing was missing, so an empty failList counts as
            // all granted.
            if (pendingPermissions != null) {
                for (String permission : pendingPermissions) {
                    if (ContextCompat.checkSelfPermission(activityRef.get(), permission) == PackageManager.PERMISSION_DENIED) {
                        failList.add(permission);
                    }
                }
            }
            if (failList.size() > 0) {
                onPermissionFailed(failList.toArray(new String[]{}));
            } else {
                // For audio, shows the current factory's counter dialog again before running the
                // success callback.
                if (lastRequestCode == REQUEST_AUDIO && actionFactory != null) {
                    actionFactory.showCounterDialog();
                }
                if (successAction != null) {
                    try {
                        successAction.run();
                    } catch (Exception e) {
                        TLogExtKt.logError(TAG, e.toString());
                    }
                }
            }
        }
    }

    /**
     * Feeds a result that is still denied after settings back into the denial flow without grant
     * results; lastRequestCode picks the dialog.
     */
    public void onPermissionFailed(String[] needPermissions) {
        TLogExtKt.logInfo(TAG, "permission set failed");
        onPermissionDenied(lastRequestCode, needPermissions, null);
    }

    /**
     * The system delivers permission results to the host activity, so this runs only when the host
     * passes them on.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (activityRef != null && activityRef.get() != null) {
            TLogExtKt.logTrace(activityRef.get().getClass().getSimpleName() + " ; onRequestPermissionsResult ");
            TLogExtKt.logDebug(TAG + "onRequestPermissionsResult,requestCode：" + requestCode
                    + ",permissions：" + Arrays.toString(permissions)
                    + ",grantResults：" + Arrays.toString(grantResults));
        }
        // Codes outside 1001 to 1100 belong to other callers and are ignored without touching any
        // stored state.
        if (requestCode < REQUEST_DEFAULT || requestCode > REQUEST_CODE_MAX) {
            return;
        }
        // An empty grantResults array means the request was cancelled, so it counts as not
        // granted.
        boolean isFullyGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isFullyGranted = false;
                break;
            }
        }
        if (!isFullyGranted) {
            // Stored only on denial, so a later trip through settings knows which dialog to show
            // again.
            lastRequestCode = requestCode;
            TLogExtKt.logInfo(TAG, "permission apply failed");
            onPermissionDenied(requestCode, permissions, grantResults);
        } else {
            // The success callback is the one stored by the latest request that reached the
            // prompt, whatever requestCode this result carries.
            if (successAction != null) {
                try {
                    successAction.run();
                } catch (Exception e) {
                    TLogExtKt.logError(TAG, e.toString());
                }
            }
        }
    }

    /**
     * Checks grants first: if every permission is already granted, successAction runs at once and
     * the stored callbacks are left unchanged. Otherwise the one-time explanation may take over;
     * if it does not, the callbacks are stored and only the missing permissions are requested with
     * requestCode. Without a bound activity it only logs, and denyAction does not run either.
     */
    public void requestPermissionsWithCallbacks(String[] needPermissions, Action successAction, Action denyAction, int requestCode) {
        if (activityRef == null || activityRef.get() == null) {
            TLogExtKt.logInfo(TAG, "you must set a activity or fragment");
            return;
        }
        // Reset so permissions left over from an earlier request are not re-checked after
        // settings.
        pendingPermissions = null;
        for (String permission : needPermissions) {
            if (ContextCompat.checkSelfPermission(activityRef.get(), permission) != PackageManager.PERMISSION_GRANTED) {
                if (pendingPermissions == null) {
                    pendingPermissions = new ArrayList<>();
                }
                pendingPermissions.add(permission);
            }
        }
        // Nothing missing: success runs at once, with no dialog and no change to the stored
        // callbacks.
        if (pendingPermissions == null) {
            if (successAction != null) {
                try {
                    successAction.run();
                } catch (Exception e) {
                    TLogExtKt.logError(TAG, e.toString());
                }
            }
            return;
        }
        // The explanation receives the full list; its retry calls this method again, which works
        // out once more what is missing.
        if (showFirstRequestDialogIfNeeded(needPermissions, successAction, denyAction, requestCode)) {
            return;
        }
        // Stored just before the prompt so onRequestPermissionsResult and onActivityResult can run
        // them later.
        this.successAction = successAction;
        this.denyAction = denyAction;
        launchPermissionRequest(pendingPermissions, requestCode);
    }

    /**
     * When the system says a rationale should be shown for any missing permission, needDialog runs
     * instead of the prompt and no request is started; otherwise the missing permissions are
     * requested with REQUEST_DEFAULT. Unlike requestPermissionsWithCallbacks, having no bound
     * activity throws RuntimeException, and the callbacks are stored before the rationale check.
     */
    public void requestPermissionsWithRationale(String[] permissions, Action successAction,
                                                Action denyAction,
                                                Action needDialog) {
        if (activityRef == null || activityRef.get() == null) {
            throw new RuntimeException("you must set a fragment or activity");
        }
        pendingPermissions = null;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activityRef.get(), permission) != PackageManager.PERMISSION_GRANTED) {
                if (pendingPermissions == null) {
                    pendingPermissions = new ArrayList<>();
                }
                pendingPermissions.add(permission);
            }
        }
        if (pendingPermissions == null) {
            if (successAction != null) {
                try {
                    successAction.run();
                } catch (Exception e) {
                    TLogExtKt.logError(TAG, e.toString());
                }
            }
            return;
        }
        this.successAction = successAction;
        this.denyAction = denyAction;

        boolean shouldShowExplanation = false;
        for (String permission : pendingPermissions) {
            // shouldShowRequestPermissionRationale is true for a permission the user denied before
            // without choosing not to be asked again; one such permission is enough.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activityRef.get(), permission)) {
                shouldShowExplanation = true;
                break;
            }
        }
        if (shouldShowExplanation) {
            try {
                needDialog.run();
            } catch (Exception e) {
                TLogExtKt.logError(TAG, e.toString());
            }
        } else {
            launchPermissionRequest(pendingPermissions, REQUEST_DEFAULT);
        }
    }

    /**
     * An exception thrown by requestPermissions counts as a denial with null grant results, so the
     * deny callback and dialog still run.
     */
    private void launchPermissionRequest(List<String> needPermissions, final int requestCode) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        try {
            ActivityCompat.requestPermissions(activityRef.get(),
                    needPermissions.toArray(new String[]{}), requestCode);
        } catch (Exception e) {
            onPermissionDenied(requestCode, needPermissions.toArray(new String[]{}), null);
        }
    }

    /**
     * Also recycles when the weak reference is already empty, so callbacks and dialogs do not
     * outlive the activity they were made for.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onOwnerDestroy(LifecycleOwner owner) {
        if (activityRef == null || activityRef.get() == null || activityRef.get() == owner) {
            recycle();
        }
    }

    /**
     * Drops the activity, the callbacks and the current factory after dismissing its selector
     * dialog. The shared instance stays, and the next getInstance call rebinds it;
     * pendingPermissions and lastRequestCode are kept.
     */
    public void recycle() {
        activityRef = null;
        successAction = null;
        denyAction = null;
        if (actionFactory != null) {
            actionFactory.dismissDialogs();
        }
        actionFactory = null;

    }

    /**
     * Request code for the settings screen; onActivityResult acts only on this code.
     */
    public final static int REQUEST_SETTINGS = 1027;

    /**
     * Opens this app's system details page, where the user can grant permissions by hand; the
     * result returns through the activity's onActivityResult with REQUEST_SETTINGS, and nothing
     * opens without a bound activity.
     */
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        if (activityRef != null && activityRef.get() != null) {
            intent.setData(Uri.parse("package:" + activityRef.get().getPackageName()));
            activityRef.get().startActivityForResult(intent, REQUEST_SETTINGS);
        } else {
            TLogExtKt.logInfo(TAG, "you must set a activity or fragment");
        }
    }

    /**
     * Rebinds the helper and observes the new activity's lifecycle; an activity argument wins over
     * the fragment, and passing neither keeps the old binding.
     */
    public void updateActivity(FragmentActivity activity, Fragment fragment) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            activity.getLifecycle().addObserver(this);
        } else if (fragment != null && fragment.getActivity() != null) {
            activityRef = new WeakReference<>(fragment.getActivity());
            fragment.getActivity().getLifecycle().addObserver(this);
        } else {
            TLogExtKt.logInfo(TAG, "you must set a activity or fragment");
        }
    }

    /**
     * Inner class, so its dialogs act through the enclosing helper, for example calling
     * openAppSettings on confirm. It keeps the last selector dialog and the last counter dialog it
     * built, which the showing checks read.
     */
    public class ActionFactory {
        private TwoSelectorDialog selectorDialog;
        private CounterBaseDialog counterDialog;
        private Action action = null;
        private String failTips;

        public ActionFactory() {
        }

        public ActionFactory(String tips) {
            failTips = tips;
        }

        /**
         * Maps a type constant to its dialog action; the constants are compile-time values and all
         * distinct, as switch labels require. A type not listed returns the factory's current
         * action, which is null for a fresh factory, and typeHome has no break but only reaches
         * the empty default.
         */
        public Action createAction(int type) {
            switch (type) {
                case typeStorage:
                    action = new StorageFailDialog();
                    break;
                case typeCameraWrite:
                    action = new CameraAndWriteFailDialog();
                    break;
                case typeRecord:
                    action = new RecordFailDialog();
                    break;
                case typeCamera:
                    action = new CameraFailDialog();
                    break;
                case typeCameraRegister:
                    action = new CameraRegisterFailDialog();
                    break;
                case typeWork:
                    action = new WorkFailDialog();
                    break;
                case typeLocation:
                    action = new LocationFailDialog();
                    break;
                // typeNoop yields an action that does nothing when run.
                case typeNoop:
                    action = () -> {
                    };
                    break;
                case typeCommon:
                    action = new CommonFailDialog(failTips);
                    break;
                case TYPE_CALL_110:
                    action = new CallPhone110SucDialog();
                    break;
                case typeCallFail:
                    action = new CallPhone110FailDialog();
                    break;
                case typeHome:
                    action = new HomePermissionFailDialog();
                default:
                    break;
            }
            return action;
        }

        /**
         * Logs and returns whether the last selector dialog this factory built is currently
         * showing.
         */
        public boolean isSelectorDialogShowing() {
            boolean isSelectorDialogShowing = selectorDialog != null && selectorDialog.isShowing();
            TLogExtKt.logBoolean(PermissionHelper.getTag(), isSelectorDialogShowing);
            return selectorDialog != null && selectorDialog.isShowing();
        }

        /**
         * Treats the counter dialog as showing while isAdded is true; the value it logs is the
         * selector dialog's state.
         */
        public boolean isCounterDialogShowing() {
            boolean isSelectorDialogShowing = selectorDialog != null && selectorDialog.isShowing();
            TLogExtKt.logBoolean(PermissionHelper.getTag(), isSelectorDialogShowing);
            return counterDialog != null && counterDialog.isAdded();
        }

        /**
         * Shows the stored counter dialog again through the support fragment manager, which
         * requires the resolved activity to be a FragmentActivity.
         */
        public void showCounterDialog(){
            if (counterDialog != null){
                counterDialog.showAgain(((FragmentActivity) PermissionHelper.getActivity(PermissionHelper.this)).getSupportFragmentManager(),counterDialog);
            }
        }

        /**
         * Dismisses only the selector dialog and leaves any counter dialog as it is; clearing
         * action makes a later unlisted type return null.
         */
        public void dismissDialogs() {
            if (selectorDialog != null) {
                selectorDialog.dismiss();
            }
            action = null;
        }

        /**
         * All selector-dialog actions follow one pattern: cancel only dismisses, confirm dismisses
         * and opens app settings, the back key closes the dialog and a touch outside does not. The
         * dialog is stored in selectorDialog so the showing checks can see it.
         */
        public class StorageFailDialog implements Action {
            private StorageFailDialog() {
            }

            @Override
            public void run() {
                selectorDialog = new TwoSelectorDialog(PermissionHelper.getActivity(PermissionHelper.this), ResUtils.getString(R.string.permission_storage_title), ResUtils.getString(R.string.permission_storage_content), ResUtils.getString(R.string.permission_storage_cancel), ResUtils.getString(R.string.permission_storage_set));
                selectorDialog
                        .setCancelListener(Dialog::dismiss)
                        .setConfirmListener(this::onStorageSetClicked)
                        .setBackCancelable(true).setTouchOutsideCancelable(false).show();
            }

            private void onStorageSetClicked(ExSweetAlertDialog dialog) {
                dialog.dismiss();
                openAppSettings();
            }
        }

        public class CameraAndWriteFailDialog implements Action {
            private CameraAndWriteFailDialog() {
            }

            @Override
            public void run() {
                selectorDialog = new TwoSelectorDialog(PermissionHelper.getActivity(PermissionHelper.this), ResUtils.getString(R.string.permission_camera_write_title), ResUtils.getString(R.string.permission_camera_write_content), ResUtils.getString(R.string.permission_camera_write_cancel), ResUtils.getString(R.string.permission_camera_write_set));
                selectorDialog
                        .setCancelListener(Dialog::dismiss)
                        .setConfirmListener(this::onCameraWriteSetClicked)
                        .setBackCancelable(true).setTouchOutsideCancelable(false).show();
            }

            private void onCameraWriteSetClicked(ExSweetAlertDialog dialog) {
                dialog.dismiss();
                PermissionHelper.this.openAppSettings();
            }
        }

        /**
         * Counter-dialog actions store the built dialog in counterDialog; confirm dismisses it and
         * opens settings, and no cancel listener is set here.
         */
        public class RecordFailDialog implements Action {
            private RecordFailDialog() {
            }

            @Override
            public void run() {
                // Casts the resolved activity to FragmentActivity, so the fallback activity from
                // resolveActivity must be one too.
                counterDialog = new CounterBaseDialog.Builder((FragmentActivity) PermissionHelper.getActivity(PermissionHelper.this))
                        .setTitle(ResUtils.getString(R.string.permisstion_apply))
                        .setContent(ResUtils.getString(R.string.audio_permisstion_tips))
                        .setConfirmText(ResUtils.getString(R.string.permisstion_allow))
                        .setCancelText(ResUtils.getString(R.string.cancel))
                        .setConfirmListener(this::onRecordAllowClicked).build();
            }

            private void onRecordAllowClicked() {
                if (counterDialog != null) {
                    counterDialog.dismiss();
                }
                PermissionHelper.this.openAppSettings();
            }
        }

        public class CameraFailDialog implements Action {
            private CameraFailDialog() {
            }

            @Override
            public void run() {
                counterDialog = new CounterBaseDialog.Builder((FragmentActivity) PermissionHelper.getActivity(PermissionHelper.this))
                        .setTitle(ResUtils.getString(R.string.permisstion_apply))
                        .setContent(ResUtils.getString(R.string.audio_permisstion_tips_camera))
                        .setConfirmText(ResUtils.getString(R.string.permisstion_allow))
                        .setCancelText(ResUtils.getString(R.string.cancel))
                        .setConfirmListener(this::onCameraAllowClicked).build();
            }

            private void onCameraAllowClicked() {
                if (counterDialog != null) {
                    counterDialog.dismiss();
                }
                PermissionHelper.this.openAppSettings();
            }
        }


        /**
         * Same flow as the camera dialog, with the text for the registration page.
         */
        public class CameraRegisterFailDialog implements Action {
            private CameraRegisterFailDialog() {
            }

            @Override
            public void run() {
                counterDialog = new CounterBaseDialog.Builder((FragmentActivity) PermissionHelper.getActivity(PermissionHelper.this))
                        .setTitle(ResUtils.getString(R.string.permisstion_apply))
                        .setContent(ResUtils.getString(R.string.audio_permisstion_tips_camera_register))
                        .setConfirmText(ResUtils.getString(R.string.permisstion_allow))
                        .setCancelText(ResUtils.getString(R.string.cancel))
                        .setConfirmListener(this::onCameraRegisterAllowClicked).build();
            }

            private void onCameraRegisterAllowClicked() {
                if (counterDialog != null) {
                    counterDialog.dismiss();
                }
                PermissionHelper.this.openAppSettings();
            }
        }


        public class LocationFailDialog implements Action {
            private LocationFailDialog() {
            }

            @Override
            public void run() {
                selectorDialog = new TwoSelectorDialog(PermissionHelper.getActivity(PermissionHelper.this), ResUtils.getString(R.string.permission_location_title), ResUtils.getString(R.string.permission_location_content), ResUtils.getString(R.string.permission_location_cancel), ResUtils.getString(R.string.permission_location_set));
                selectorDialog
                        .setCancelListener(Dialog::dismiss)
                        .setConfirmListener(this::onLocationSetClicked)
                        .setBackCancelable(true).setTouchOutsideCancelable(false).show();
            }

            private void onLocationSetClicked(ExSweetAlertDialog dialog) {
                dialog.dismiss();
                PermissionHelper.this.openAppSettings();
            }
        }

        public class WorkFailDialog implements Action {
            private WorkFailDialog() {
            }

            @Override
            public void run() {
                selectorDialog = new TwoSelectorDialog(PermissionHelper.getActivity(PermissionHelper.this), ResUtils.getString(R.string.permission_work_title), ResUtils.getString(R.string.permission_work_content), ResUtils.getString(R.string.permission_work_cancel), ResUtils.getString(R.string.permission_work_set));
                selectorDialog
                        .setCancelListener(Dialog::dismiss)
                        .setConfirmListener(this::onWorkSetClicked)
                        .setBackCancelable(true).setTouchOutsideCancelable(false).show();
            }

            private void onWorkSetClicked(ExSweetAlertDialog dialog) {
                dialog.dismiss();
                PermissionHelper.this.openAppSettings();
            }
        }

        /**
         * Uses the generic text when no denied labels were given, and otherwise puts the labels,
         * such as 定位权限、拍照权限, into the second template.
         */
        public class CommonFailDialog implements Action {
            private String failTips;

            public CommonFailDialog(String tips) {
                failTips = tips;
            }

            @Override
            public void run() {
                selectorDialog = new TwoSelectorDialog(PermissionHelper.getActivity(PermissionHelper.this),
                        ResUtils.getString(R.string.permission_common_title),
                        TextUtils.isEmpty(failTips) ? ResUtils.getString(R.string.permission_common_content) : ResUtils.getFormattedString(R.string.permission_common_content2, failTips),
                        ResUtils.getString(R.string.permission_common_cancel),
                        ResUtils.getString(R.string.permission_common_set));
                selectorDialog
                        .setCancelListener(Dialog::dismiss)
                        .setConfirmListener(this::onCommonSetClicked)
                        .setBackCancelable(true).setTouchOutsideCancelable(false).show();
            }

            private void onCommonSetClicked(ExSweetAlertDialog dialog) {
                dialog.dismiss();
                PermissionHelper.this.openAppSettings();
            }
        }

        public class HomePermissionFailDialog implements Action {
            private HomePermissionFailDialog() {
            }

            @Override
            public void run() {
                selectorDialog = new TwoSelectorDialog(PermissionHelper.getActivity(PermissionHelper.this), ResUtils.getString(R.string.permission_home_title), ResUtils.getString(R.string.permission_home_content), ResUtils.getString(R.string.permission_home_cancel), ResUtils.getString(R.string.permission_home_set));
                selectorDialog
                        .setCancelListener(Dialog::dismiss)
                        .setConfirmListener(this::onHomeSetClicked)
                        .setBackCancelable(true)
                        .setTouchOutsideCancelable(false)
                        .show();
            }

            private void onHomeSetClicked(ExSweetAlertDialog dialog) {
                dialog.dismiss();
                PermissionHelper.this.openAppSettings();
            }
        }

        /**
         * Offers a call for help for type TYPE_CALL_110; it is only built when the resolved
         * activity is a FragmentActivity, so otherwise running it does nothing. It is not stored
         * in counterDialog, so the showing checks do not see it.
         */
        public class CallPhone110SucDialog implements Action {
            private CallPhone110SucDialog() {
            }

            @Override
            public void run() {
                if (PermissionHelper.getActivity(PermissionHelper.this) instanceof FragmentActivity) {
                    new CounterBaseDialog.Builder((FragmentActivity) PermissionHelper.getActivity(PermissionHelper.this))
                            .setContent(PermissionHelper.getActivity(PermissionHelper.this).getString(R.string.call_110))
                            .setConfirmText(PermissionHelper.getActivity(PermissionHelper.this).getString(R.string.call_110_go))
                            .setCancelText(PermissionHelper.getActivity(PermissionHelper.this).getString(R.string.permission_call_cancel))
                            .setConfirmListener(this::onCallGoClicked).build();
                }
            }

            private void onCallGoClicked() {
                String mobile = PermissionHelper.getActivity(PermissionHelper.this).getString(R.string.call_110_no);
                dialPhone(mobile);
            }

            /**
             * 拨打电话。
             */
            private void dialPhone(String mobile) {
                TLogExtKt.logInfo(PermissionHelper.getTag(), "-> callPhone : 打电话 : " + mobile);
                // Hyphens are removed before the number goes into the tel: URI.
                if (!TextUtils.isEmpty(mobile) && mobile.contains("-")) {
                    mobile = mobile.replace("-", "");
                }
                Intent intent;
                // A number equal to the call_110_no resource uses ACTION_DIAL, which only opens
                // the dialer and needs no CALL_PHONE permission; any other number uses
                // ACTION_CALL. Because the hyphens were removed first, a resource value containing
                // hyphens no longer matches and takes the ACTION_CALL path.
                if (PermissionHelper.getActivity(PermissionHelper.this).getString(R.string.call_110_no).equals(mobile)) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                } else {
                    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                }
                // The intent is started only when SystemIntentUtil.canResolveIntent returns true.
                if (SystemIntentUtil.canResolveIntent(PermissionHelper.getActivity(PermissionHelper.this), intent)) {
                    PermissionHelper.getActivity(PermissionHelper.this).startActivity(intent);
                }
            }
        }

        /**
         * Dialog for a denied CALL_PHONE permission, chosen by onPermissionDenied when it is the
         * only entry.
         */
        public class CallPhone110FailDialog implements Action {
            private CallPhone110FailDialog() {
            }

            @Override
            public void run() {
                selectorDialog = new TwoSelectorDialog(PermissionHelper.getActivity(PermissionHelper.this), ResUtils.getString(R.string.permission_call_title), ResUtils.getString(R.string.permission_call_content), ResUtils.getString(R.string.permission_call_cancel), ResUtils.getString(R.string.permission_call_set));
                selectorDialog
                        .setCancelListener(Dialog::dismiss)
                        .setConfirmListener(this::onCallFailSetClicked)
                        .setBackCancelable(true).setTouchOutsideCancelable(false).show();

            }

            private void onCallFailSetClicked(ExSweetAlertDialog dialog) {
                dialog.dismiss();
                PermissionHelper.this.openAppSettings();
            }
        }
    }

    /**
     * Static bridge the inner actions use to reach resolveActivity, so they get the bound activity
     * or the app's current one.
     */
    public static Activity getActivity(PermissionHelper helper) {
        return helper.resolveActivity();
    }

    /**
     * Exposes TAG for logging in the inner classes.
     */
    public static String getTag() {
        return TAG;
    }
}
