package permission;

import com.briletia.lib.utils.permission.PermissionType;

/**
 * 权限请求回调接口
 * 定义权限请求过程中各种结果的回调方法
 */
public interface PermissionCallback {
    /**
     * 权限被拒绝回调（默认不处理）
     * @param type 被拒绝的权限类型
     */
    default void onDenied(PermissionType type) {
    }

    /**
     * 权限被永久拒绝回调（默认不处理）
     * @param type 被永久拒绝的权限类型
     */
    default void onNeverAskAgain(PermissionType type) {
    }

    /**
     * 权限授予成功回调
     */
    void onSuccess();
}
