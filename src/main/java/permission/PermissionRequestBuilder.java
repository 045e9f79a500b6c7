package permission;

import androidx.annotation.NonNull;

import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.lib.utils.permission.T3PopType;

import java.util.List;

/**
 * 权限请求构建器接口
 * 提供链式调用的API来配置和执行权限请求
 */
public interface PermissionRequestBuilder {
    /**
     * 设置弹框样式
     * @param popType 弹框类型
     * @param oppoPopType 弹框类型
     * @return 构建器实例，支持链式调用
     */
    PermissionRequestBuilder setPopType(T3PopType popType, T3PopType oppoPopType);

    /**
     * 请求单个权限
     * @param type 权限类型
     * @param callback 权限回调
     * @return 构建器实例，支持链式调用
     */
    PermissionRequestBuilder requestPermission(@NonNull PermissionType type, PermissionCallback callback);

    /**
     * 请求单个权限，同 requestPermission
     */
    default PermissionRequestBuilder request(@NonNull PermissionType type, PermissionCallback callback) {
        return requestPermission(type, callback);
    }

    /**
     * 请求多个权限
     * @param permissions 权限类型列表
     * @param callback 权限回调
     * @return 构建器实例，支持链式调用
     */
    PermissionRequestBuilder requestPermissions(@NonNull List<PermissionType> permissions, PermissionCallback callback);

    /**
     * 请求多个权限 - 带详细结果监听器
     * @param permissions 权限类型列表
     * @param listener 权限结果监听器，包含成功和失败的权限列表
     */
    void requestPermissionsWithResult(@NonNull List<PermissionType> permissions, PermissionResultListener listener);

    /**
     * 自定义弹框文本
     * @param type 权限类型
     * @param title 弹框标题
     * @param subtitle 弹框副标题
     * @return 构建器实例，支持链式调用
     */
    PermissionRequestBuilder setDialogText(PermissionType type, String title, String subtitle);

    /**
     * 是否正在请求权限
     * @return 是否正在请求
     */
    boolean isRequesting();
}
