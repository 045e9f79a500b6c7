/*
 * Exposes an optional INetNormal implementation, which may be null.
 */
package com.t3.network.common

/**
 * 用于实现，对各种网络设置的监听
 */
interface INetSettingListener {

    val netNormal: INetNormal?

}
