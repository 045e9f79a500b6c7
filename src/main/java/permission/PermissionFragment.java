/*
 * Runs runtime permission requests and settings-page launches for an activity and routes each
 * result to the callback registered for it. Each call draws a random request code, stores its
 * callback under that code, then starts the request. onRequestPermissionsResult or
 * onActivityResult removes the entry and calls the callback only while the fragment is still added
 * to a live activity. The instance is retained so pending callbacks survive configuration changes,
 * and the lifecycle overrides also report to an analytics tracking helper.
 */
package permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Random;

/**
 * 权限处理Fragment
 * 保留Fragment实例，用于处理权限请求和设置页面返回
 * 使用 SparseArray 管理多个并发的权限请求回调
 */
public class PermissionFragment extends Fragment {

    public static PermissionFragment newInstance() {
        return new PermissionFragment();
    }

    // 使用 SparseArray 管理多个并发的权限请求回调
    public final SparseArray<PermissionResultCallback> pendingCallbacks = new SparseArray<>();
    // 管理设置页面返回回调
    public final SparseArray<OnSettingsReturnListener> pendingSettingsCallbacks = new SparseArray<>();

    // 权限请求结果回调接口
    public interface PermissionResultCallback {
        void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults);
    }

    // 设置页面返回监听接口
    public interface OnSettingsReturnListener {
        void onSettingsReturned();
    }

    // 用于生成随机请求码
    public final Random random = new Random();

    /**
     * 生成请求码，最多尝试10次避开进行中的权限请求
     * @return 随机请求码（0-65534范围内）
     */
    public final int nextRequestCode() {
        int code;
        int attempts = 0;
        do {
            // The bound is exclusive, so codes run from 0 to 65534 and stay within the 16 bits a
            // fragment request code may use.
            code = random.nextInt(0xFFFF);
            attempts++;
        } while (pendingCallbacks.indexOfKey(code) >= 0 && attempts < 10);
        return code;
    }

    /**
     * 打开应用权限设置页面
     * @param requestCode 请求码
     */
    public void openAppSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Needs the fragment attached, since getActivity supplies the package name that points the
        // settings page at this app.
        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 打开定位设置页面
     * @param requestCode 请求码
     */
    public void openLocationSettings(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 请求权限并设置回调
     * @param permissions 权限数组
     * @param callback 权限结果回调
     */
    public void requestPermissionsWithCallback(@NonNull String[] permissions, PermissionResultCallback callback) {
        int requestCode = nextRequestCode();
        // The callback is registered before the request starts, so the result handler can find it
        // under the same code.
        pendingCallbacks.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    /**
     * 启动设置页面并设置回调
     * @param callback 设置页面返回监听器
     * @param isLocationSettings 是否为定位设置
     */
    public void startSettings(OnSettingsReturnListener callback, boolean isLocationSettings) {
        int requestCode = nextRequestCode();
        // Settings launches use their own map, which only onActivityResult reads.
        pendingSettingsCallbacks.put(requestCode, callback);

        if (isLocationSettings) {
            openLocationSettings(requestCode);
        } else {
            openAppSettings(requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 处理设置页面返回
        OnSettingsReturnListener settingsCallback = pendingSettingsCallbacks.get(requestCode);
        // The entry is removed before the state check, so a result that arrives while the activity
        // is finishing is dropped, not kept for later; resultCode is not read, and any return from
        // the page counts.
        pendingSettingsCallbacks.remove(requestCode);

        if (settingsCallback != null) {
            if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached()) {
                return;
            }
            settingsCallback.onSettingsReturned();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保留Fragment实例，避免在配置变化时销毁
        setRetainInstance(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 找到对应的回调并执行
        PermissionResultCallback callback = pendingCallbacks.get(requestCode);
        // Same order as onActivityResult: the entry is removed first, then the callback is skipped
        // when the host is gone, so no entry outlives its result.
        pendingCallbacks.remove(requestCode);

        if (callback != null) {
            if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached()) {
                return;
            }
            callback.onPermissionsResult(permissions, grantResults);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
