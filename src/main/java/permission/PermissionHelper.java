/*
 * Checks and requests Android runtime permissions and the location service switch, using a
 * registry of PermissionInfo entries keyed by PermissionType and held by PermissionManager. Static
 * helpers report whether a type is granted and open system settings screens.
 * PermissionRequestImpl, created by newRequest, walks a list of types one at a time. For each type
 * it shows a rationale dialog on the first ask and a go-to-settings dialog on later asks, keeping
 * a per-type asked flag in preferences. System prompts and settings round trips run through a
 * headless PermissionFragment attached to the activity, and each outcome goes both to
 * PermissionManager.notifyResult and to the caller's callback.
 */
package permission;

import app.api.BaseApplication;
import app.common.PreferenceCache;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.lib.utils.permission.T3PopType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PermissionHelper {

    /**
     * Internal per-type result callback whose state is one of the STATE_ constants below. When the
     * sequential chain completes, it calls this with a null type and STATE_GRANTED.
     */
    public interface PermissionCallback {
        void onResult(PermissionType type, int state);
    }

    /**
     * STATE_PERMANENTLY_DENIED is reported when the user accepts a go-to-settings dialog, not from
     * any system never-ask-again flag.
     */
    public static final int STATE_GRANTED = 0;
    public static final int STATE_DENIED = 1;
    public static final int STATE_PERMANENTLY_DENIED = 2;
    public static final String TAG = "PermissionHelper";


    /**
     * Untyped view of the same registry that getPermissionMap returns, so callers in this file
     * cast each value to PermissionInfo.
     */
    public static HashMap getRegisteredPermissions() {
        return getPermissionMap();
    }


    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the map passed to PermissionManager.init, which is null until init has run.
     */
    public static HashMap<PermissionType, PermissionInfo> getPermissionMap() {
        return PermissionManager.getInstance().permissionMap;
    }

    /**
     * Resolves the resource through the application context, so no activity is needed.
     */
    public static String getString(int resId) {

        return ApplicationKt.getContext().getString(resId);
    }

    /**
     * ACCESS_BACKGROUND_LOCATION exists only from Android 10 (Q), so on earlier versions the check
     * reports true.
     */
    public static boolean hasBackgroundLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A type counts as granted only when every permission in its array is granted, so an empty
     * array yields true.
     */
    public static boolean isPermissionGranted(@NonNull PermissionType type) {
        PermissionInfo permissionInfo = getPermissionMap().get(type);
        // A type that is unregistered or has no permission array counts as denied. The exception
        // is GPS, a service switch rather than a runtime permission, which isLocationEnabled
        // answers.
        if (permissionInfo == null || permissionInfo.getPermissionArray() == null) {

            if (type == PermissionType.GPS) {
                return isLocationEnabled();
            }
            return false;
        }
        for (String permission : permissionInfo.getPermissionArray()) {
            if (!hasPermission(ApplicationKt.getContext(), permission)) {
                return false;
            }
        }


        return true;
    }

    /**
     * Either provider is enough, so a device with only network location turned on reports true.
     */
    public static boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) BaseApplication.getBaseApp().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


        return gpsEnabled || networkEnabled;
    }

    /**
     * Opens this app's details page in system settings. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start it.
     */
    public static void openAppSettings(Context context) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        Intent intent =new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the system location source settings, with the same new-task flag for non-activity
     * contexts.
     */
    public static void openLocationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 创建权限请求链式构造器。
     *
     * @param activity 所属页面
     * @return PermissionRequestBuilder 构造器实例
     */
    public static PermissionRequestBuilder newRequest(FragmentActivity activity) {
        return new PermissionRequestImpl(activity);
    }

    /**
     * 链式请求权限的实现类（内部类），负责简化权限检查和引导流程。
     */
    public static class PermissionRequestImpl implements PermissionRequestBuilder {
        /**
         * Per-type overrides set by setDialogText. Index 0 replaces the first-request dialog text
         * and index 1 replaces the settings dialog text; an empty entry falls back to the
         * PermissionInfo default.
         */
        public final HashMap<PermissionType, String[]> customTexts = new HashMap<>();
        public final FragmentActivity activity;
        /**
         * Set to true by requestPermissions and cleared by dispatchResult when an outcome is
         * delivered.
         */
        public boolean requesting;
        /**
         * Working copy of the requested types. requestSinglePermission may append GPS to it while
         * the chain runs, which makes the walk longer.
         */
        public List<PermissionType> pendingTypes;
        /**
         * Pop style for the first-request dialog; dialogPopType is used for the settings dialog.
         */
        public T3PopType bannerPopType = T3PopType.BANNER;
        public T3PopType dialogPopType = T3PopType.DIALOG;


        public PermissionRequestImpl(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * The type is marked as asked whatever the outcome, so the next attempt shows the settings
         * dialog. A single non-granted entry makes the whole type DENIED: results [GRANTED,
         * DENIED] give STATE_DENIED, while an empty results array gives STATE_GRANTED.
         */
        private void onRequestPermissionsResult(PermissionInfo permissionInfo, PermissionType permissionType, PermissionCallback callback, String[] supportPermissions, int[] grantResults) {
            markAsRequested(permissionInfo.getSpKeyValue());
            boolean hasDenied = false;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    hasDenied = true;
                    break;
                }
            }
            int state = hasDenied ? STATE_DENIED : STATE_GRANTED;
            PermissionManager.getInstance().notifyResult(permissionType, state);
            callback.onResult(permissionType, state);
        }

        /**
         * Rationale accepted: asks the system through the headless fragment, and the outcome
         * arrives later in onRequestPermissionsResult. The click is then passed to the tracking
         * helper.
         */
        @SensorsDataInstrumented
        private void onRationalePositive(PermissionInfo permissionInfo, PermissionType permissionType, PermissionCallback callback, DialogInterface dialog, int which) {
            PermissionFragment fragment = getPermissionFragment();
            fragment.requestPermissionsWithCallback(permissionInfo.getPermissionArray(), (supportPermissions, grantResults) -> {
                onRequestPermissionsResult(permissionInfo, permissionType, callback, supportPermissions, grantResults);
            });
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }

        /**
         * Rationale declined: the type is still marked as asked, so the settings dialog replaces
         * the rationale next time. DENIED is reported without any system prompt.
         */
        @SensorsDataInstrumented
        private void onRationaleNegative(PermissionInfo permissionInfo, PermissionType permissionType, PermissionCallback callback, DialogInterface dialog, int which) {
            markAsRequested(permissionInfo.getSpKeyValue());
            PermissionManager.getInstance().notifyResult(permissionType, STATE_DENIED);
            callback.onResult(permissionType, STATE_DENIED);
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);

        }

        /**
         * Re-checks a type after the user returns from settings and reports only GRANTED or
         * DENIED.
         */
        public static void checkPermissionState(PermissionCallback callback, PermissionType permissionType) {
            boolean isGranted = isPermissionGranted(permissionType);
            int code = isGranted ? STATE_GRANTED : STATE_DENIED;
            callback.onResult(permissionType, code);
        }

        /**
         * Same re-check for the location service switch, always reported under GPS.
         */
        public static void checkLocationState(PermissionCallback callback) {
            boolean isLocationEnabled = isLocationEnabled();
            int code = isLocationEnabled ? STATE_GRANTED : STATE_DENIED;
            callback.onResult(PermissionType.GPS, code);
        }

        /**
         * Settings accepted: opens the settings screen and reports PERMANENTLY_DENIED at once.
         * When the user returns, checkPermissionState calls the same callback a second time with
         * the current state. Inside a chain, a GRANTED at that point resumes
         * onSinglePermissionResult at the next type.
         */
        @SensorsDataInstrumented
        private void onSettingsPositive(PermissionCallback callback, PermissionType permissionType, DialogInterface dialog, int which) {
            PermissionFragment fragment = getPermissionFragment();
            fragment.startSettings(()-> checkPermissionState(callback, permissionType), false);
            PermissionManager.getInstance().notifyResult(permissionType, STATE_PERMANENTLY_DENIED);
            callback.onResult(permissionType, STATE_PERMANENTLY_DENIED);
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }

        /**
         * Settings declined: reported as plain DENIED, not PERMANENTLY_DENIED.
         */
        @SensorsDataInstrumented
        public static void onSettingsNegative(PermissionType permissionType, PermissionCallback callback, DialogInterface dialog, int which) {

            PermissionManager.getInstance().notifyResult(permissionType, STATE_DENIED);
            callback.onResult(permissionType, STATE_DENIED);
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }

        /**
         * supportPermissions and grantResults are read index by index as parallel arrays and
         * grouped by type, with no type repeated within one list. A type whose permissions are
         * only partly granted appears in both lists. A permission missing from the registry is
         * collected under a null type.
         */
        private void onMultiPermissionResult(PermissionResultListener permissionResultListener, String[] supportPermissions, int[] grantResults) {
            List<PermissionType> granted = new ArrayList<>();
            List<PermissionType> denied = new ArrayList<>();
            for (int i = 0; i < supportPermissions.length; i++) {
                String permission = supportPermissions[i];
                PermissionType type = findPermissionType(permission);
                PermissionInfo info = (PermissionInfo) getRegisteredPermissions().get(type);
                if (info != null) {
                    markAsRequested(info.getSpKeyValue());
                }
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (!granted.contains(type)) {
                        granted.add(type);
                    }
                } else {
                    if (!denied.contains(type)) {
                        denied.add(type);
                    }
                }
            }
            permissionResultListener.onResult(granted, denied);
        }

        /**
         * Maps the internal state onto the public callback. GRANTED only arrives here when the
         * whole chain has finished, while DENIED and PERMANENTLY_DENIED carry the type that
         * stopped it. requesting is cleared even when callback is null.
         */
        private void dispatchResult(permission.PermissionCallback callback, PermissionType type, int state) {
            if (callback != null) {
                if (state == STATE_GRANTED) {
                    callback.onSuccess();
                } else if (state == STATE_DENIED) {
                    callback.onDenied(type);
                } else {
                    callback.onNeverAskAgain(type);
                }
            }
            requesting = false;
        }

        @Override
        public boolean isRequesting() {
            return requesting;
        }

        /**
         * The chain advances only on GRANTED. Any other state ends the walk and is passed up with
         * the failing type, so the types after it are never asked.
         */
        private void onSinglePermissionResult(List<PermissionType> types, int index, PermissionCallback permissionCallback, PermissionType result, int state) {

            if (state == STATE_GRANTED) {
                requestPermissionsSequentially(types, index + 1, permissionCallback);
            } else {
                permissionCallback.onResult(result, state);
            }
        }

        /**
         * Location is off and the user chose settings: opens location settings and reports GPS as
         * PERMANENTLY_DENIED at once. A second report comes from checkLocationState after the user
         * returns.
         */
        @SensorsDataInstrumented
        private void onLocationClosePositive(PermissionCallback permissionCallback, DialogInterface dialog, int which) {

            PermissionFragment fragment = getPermissionFragment();
            fragment.startSettings(()-> checkLocationState(permissionCallback), true);
            PermissionManager.getInstance().notifyResult(PermissionType.GPS, STATE_PERMANENTLY_DENIED);

            permissionCallback.onResult(PermissionType.GPS, STATE_PERMANENTLY_DENIED);

            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }

        /**
         * The user declined to turn location on, which is reported as GPS DENIED.
         */
        @SensorsDataInstrumented
        public static void onLocationCloseNegative(PermissionCallback permissionCallback, DialogInterface dialog, int which) {
            PermissionManager.getInstance().notifyResult(PermissionType.GPS, STATE_DENIED);

            permissionCallback.onResult(PermissionType.GPS, STATE_DENIED);
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }

        @Override
        public PermissionRequestBuilder requestPermissions(@NonNull List<PermissionType> permissionTypes, permission.PermissionCallback permissionCallback) {
            // An empty list throws before any state changes.
            if (permissionTypes.isEmpty()) {
                throw new IllegalArgumentException("permissionTypes cannot be empty.");
            }
            // The copy is needed because requestPermission passes an immutable singleton list, and
            // requestSinglePermission may add GPS to this one.
            pendingTypes = new ArrayList<>(permissionTypes);
            requesting = true;

            requestPermissionsSequentially(pendingTypes, 0, (type, state) -> dispatchResult(permissionCallback, type, state));
            return this;
        }

        /**
         * Single-type form of requestPermissions. A LOCATION request still grows into LOCATION
         * followed by GPS.
         */
        @Override
        public PermissionRequestBuilder requestPermission(@NonNull PermissionType type, permission.PermissionCallback permissionCallback) {
            return requestPermissions(Collections.singletonList(type), permissionCallback);
        }

        /**
         * Stores both override texts for one type; a later call for the same type replaces both.
         */
        @Override
        public PermissionRequestBuilder setDialogText(PermissionType type, String text0onTips, String text1negativeTips) {
            customTexts.put(type, new String[]{text0onTips, text1negativeTips});
            return this;
        }

        /**
         * Either value may be null, because showDialog falls back to BANNER.
         */
        @Override
        public PermissionRequestBuilder setPopType(T3PopType bannerPopType, T3PopType dialogPopType) {
            this.bannerPopType = bannerPopType;
            this.dialogPopType = dialogPopType;
            return this;
        }

        /**
         * One step of the sequential chain. An index past the end means every type passed, which
         * is reported as a null type with GRANTED. Each step continues only from the previous
         * result callback, so only one dialog or system prompt is active at a time.
         */
        public final void requestPermissionsSequentially(@NonNull List<PermissionType> permissionTypes, int index, PermissionCallback permissionCallback) {
            if (index >= permissionTypes.size()) {
                permissionCallback.onResult(null, STATE_GRANTED);
                return;
            }
            requestSinglePermission(permissionTypes.get(index), (type, state) -> onSinglePermissionResult(permissionTypes, index, permissionCallback, type, state));
        }

        /**
         * 一次请求多个权限
         *
         * @param permissionTypes  权限类型列表，不能为空
         * @param permissionResult result 结果以参数形式返回
         */
        @Override
        public void requestPermissionsWithResult(@NonNull List<PermissionType> permissionTypes, PermissionResultListener permissionResult) {
            // Unlike the sequential chain, this shows no rationale or settings dialog and does not
            // skip permissions that are already granted. The arrays of all types are flattened
            // into one system request.
            if (permissionTypes.size() == 0) {
                throw new IllegalArgumentException("permissionTypes cannot be empty.");
            }

            List<String> permissionList = new ArrayList<>();
            for (int i = 0; i < permissionTypes.size(); i++) {
                PermissionType permissionType = permissionTypes.get(i);
                PermissionInfo permissionInfo = (PermissionInfo) getRegisteredPermissions().get(permissionType);
                // An unregistered type, or one with an empty array, aborts the whole request
                // before anything is shown.
                if (permissionInfo == null || permissionInfo.getPermissionArray().length == 0) {
                    throw new IllegalArgumentException(permissionType + " permission is not exist!");
                }

                // A permission shared by two types is added twice; onMultiPermissionResult removes
                // repeats by type.
                permissionList.addAll(Arrays.asList(permissionInfo.getPermissionArray()));
            }

            PermissionFragment fragment = getPermissionFragment();
            fragment.requestPermissionsWithCallback(permissionList.toArray(new String[]{}), (supportPermissions, grantResults) -> {
                onMultiPermissionResult(permissionResult, supportPermissions, grantResults);
            });
        }

        /**
         * Reports GPS GRANTED at once when a provider is on. Otherwise it shows a settings-mode
         * dialog with fixed location texts and the DIALOG style, so setPopType and setDialogText
         * have no effect here.
         */
        public final void requestLocationService(@NonNull PermissionCallback groupCallback) {
            if (isLocationEnabled()) {
                groupCallback.onResult(PermissionType.GPS, STATE_GRANTED);
            } else {

                showDialog(PermissionManager.PermissionUiDelegate.MODE_SETTINGS, PermissionType.GPS, T3PopType.DIALOG,
                        getString(R.string.location_close_title),
                        getString(R.string.location_close_content),
                        (dialog, which) -> onLocationClosePositive(groupCallback, dialog, which),
                        (dialog, which) -> onLocationCloseNegative(groupCallback, dialog, which)
                );
            }
        }

        public final void requestSinglePermission(PermissionType permissionType, PermissionCallback permissionCallback) {
            // LOCATION also queues GPS at the end of pendingTypes, at most once, so the location
            // service check follows the location permission.
            if (permissionType == PermissionType.LOCATION) {
                if (!pendingTypes.contains(PermissionType.GPS)) {
                    pendingTypes.add(PermissionType.GPS);
                }
            }
            PermissionInfo permissionInfo = (PermissionInfo) getRegisteredPermissions().get(permissionType);
            // Registered types go through the permission dialogs. An unregistered GPS type goes to
            // the location service check.
            if (permissionInfo != null) {
                requestPermissionWithDialog(permissionInfo, permissionCallback);
            } else {
                if (permissionType == PermissionType.GPS) {
                    requestLocationService(permissionCallback);
                }
            }
        }

        /**
         * A type that is already granted is reported at once with no dialog. Otherwise the stored
         * flag picks the path: a type never asked gets the rationale in MODE_REQUEST with
         * bannerPopType, and a type already asked gets the settings dialog in MODE_SETTINGS with
         * dialogPopType.
         */
        public final void requestPermissionWithDialog(PermissionInfo permissionInfo, PermissionCallback callback) {
            PermissionType permissionType = permissionInfo.getPermissionType();

            if (isPermissionGranted(permissionType)) {
                callback.onResult(permissionType, STATE_GRANTED);
                return;
            }

            // isRequesting is true when this type has no stored asked flag yet.
            boolean isRequesting = isFirstRequest(permissionInfo.getSpKeyValue());
            if (isRequesting) {
                showDialog(PermissionManager.PermissionUiDelegate.MODE_REQUEST, permissionInfo.getPermissionType(), bannerPopType,
                        permissionInfo.getTitleText(),
                        getPositiveText(permissionType, permissionInfo.getFirstTipText()),
                        (dialog, which) -> onRationalePositive(permissionInfo, permissionType, callback, dialog, which),
                        (dialog, which) -> onRationaleNegative(permissionInfo, permissionType, callback, dialog, which));

            } else {
                showDialog(PermissionManager.PermissionUiDelegate.MODE_SETTINGS, permissionInfo.getPermissionType(), dialogPopType,
                        permissionInfo.getTitleText(),
                        getNegativeText(permissionType, permissionInfo.getGuideTipText()),
                        (dialog, which) -> onSettingsPositive(callback, permissionType, dialog, which),
                        (dialog, which) -> onSettingsNegative(permissionType, callback, dialog, which)
                );
            }
        }

        /**
         * Linear search that returns the first type whose array contains the permission, or null
         * if none does. HashMap iteration order is unspecified, so a permission listed under two
         * types may resolve to either one.
         */
        public final PermissionType findPermissionType(@NonNull String permission) {
            HashMap<PermissionType, PermissionInfo> permissions = getRegisteredPermissions();
            for (PermissionInfo item : permissions.values()) {
                if (Arrays.asList(item.getPermissionArray()).contains(permission)) {
                    return item.getPermissionType();
                }
            }

            return null;
        }

        /**
         * Uses customTexts entry 0 when it is set and non-empty, otherwise the PermissionInfo
         * default.
         */
        public final String getPositiveText(PermissionType type, String defaultText) {
            String[] texts = customTexts.get(type);
            if (texts != null && texts.length > 0 && !TextUtils.isEmpty(texts[0])) {
                return texts[0];
            }
            return defaultText;
        }

        /**
         * Uses customTexts entry 1 for the settings dialog text, with the same fallback.
         */
        public final String getNegativeText(PermissionType type, String defaultText) {
            String[] texts = customTexts.get(type);
            if (texts != null && texts.length > 1 && !TextUtils.isEmpty(texts[1])) {
                return texts[1];
            }
            return defaultText;
        }

        /**
         * Reuses the fragment tagged tag_permission, or adds one if it is missing.
         * executePendingTransactions attaches it at once, so the caller can use it right away and
         * the next lookup finds it instead of adding a second one. commitAllowingStateLoss lets
         * the add proceed after the activity state has been saved.
         */
        public final PermissionFragment getPermissionFragment() {
            PermissionFragment fragment = (PermissionFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_permission");
            if (fragment == null) {
                fragment = PermissionFragment.newInstance();
                FragmentManager fm = activity.getSupportFragmentManager();
                fm.beginTransaction().add(fragment, "tag_permission").commitAllowingStateLoss();
                fm.executePendingTransactions();
            }

            return fragment;
        }

        /**
         * The preference key is the decimal string of spKeyValue, so 12 becomes "12". A missing
         * key reads as false, so a type counts as a first request until markAsRequested stores
         * true.
         */
        public final boolean isFirstRequest(@NonNull int spKeyValue) {
            return !new PreferenceCache(activity).getBooleanWithDefault(String.valueOf(spKeyValue), false);
        }

        public final void markAsRequested(@NonNull int spKeyValue) {
            new PreferenceCache(activity).putBoolean(String.valueOf(spKeyValue), Boolean.TRUE);
        }

        /**
         * A null pop type falls back to BANNER. When PermissionManager has no UI delegate, nothing
         * is shown and neither listener ever runs.
         */
        public final void showDialog(int type, PermissionType permissionType, T3PopType t3PopType, String title, String text,
                                DialogInterface.OnClickListener positiveListener,
                                DialogInterface.OnClickListener negativeListener) {
            t3PopType = t3PopType == null ? T3PopType.BANNER : t3PopType;
            PermissionManager.getInstance().showPermissionDialog(activity, type, permissionType, t3PopType, title, text, positiveListener, negativeListener);
        }
    }
}
