/*
 * Provides two static hooks that take a callback and a permission type; both bodies are empty.
 */
package permission;

import com.briletia.lib.utils.permission.PermissionType;

/**
 * 权限工具类
 */
public final class PermissionUtils {

    public static void notifyPermissionDenied(PermissionCallback callback, PermissionType type) {
    }

    public static void notifyPermissionDeniedForever(PermissionCallback callback, PermissionType type) {
    }
}
