package com.t3.socket.common

/**
 * Reordering or renaming entries changes each constant's ordinal and name.
 */
enum class DeviceType {
    /** 默认 */
    DEFAULT,
    /** 关联乘客 */
    PASSENGER,
    /** 关联司机 */
    DRIVER,
    /** 关联车辆 */
    VEHICLE,
    /** 关联服务端 */
    SERVER
}
