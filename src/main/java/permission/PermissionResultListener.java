package permission;

import com.briletia.lib.utils.permission.PermissionType;

import java.util.List;

/**
 * 权限结果监听器接口
 * 用于接收权限请求的详细结果
 */
public interface PermissionResultListener {
    /**
     * 权限请求完成回调
     * @param granted 已授予的权限列表
     * @param denied 未授予的权限列表
     */
    void onResult(List<PermissionType> granted, List<PermissionType> denied);
}
