package com.briletia.lib.utils.permission;

/**
 * 权限提示的弹出方式：横幅、弹窗或不弹
 */
public enum T3PopType {
    NONE,
    BANNER,
    DIALOG
}
