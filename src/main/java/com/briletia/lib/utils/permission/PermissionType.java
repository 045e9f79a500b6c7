package com.briletia.lib.utils.permission;

/**
 * 权限类型
 */
public enum PermissionType {
    IMEI,
    READ_PHONE_STATE,
    SDCARD,
    LOCATION,
    GPS,
    CONTACT,
    CALL,
    AUDIO,
    CAMERA,
    NOTIFY
}
