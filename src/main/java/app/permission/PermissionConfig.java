package app.permission;

/**
 * permission 项目配置类
 */
public final class PermissionConfig {

    // Debug 开关
    public static final boolean DEBUG_ENABLED = false;

    // BuildConfig.BUILD_TYPE
    public static final String BUILD_TYPE = "release";

    // 包名
    public static final String PERMISSION_PACKAGE = "com.example.platform_permission";
}
