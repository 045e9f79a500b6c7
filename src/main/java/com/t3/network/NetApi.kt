package com.t3.network

import com.t3.network.common.INetNormal
import com.t3.network.common.INetSettingListener
import okhttp3.OkHttpClient

/**
 * What a NetProvider is made from: the server's base url, the debug flag, an optional OkHttp client
 * to start from and an optional INetNormal for the responses. Made with NetBuilder; baseUrl and
 * debug can still be set on the built api.
 */
class NetApi private constructor(builder: NetBuilder) : INetSettingListener {
    var baseUrl: String = builder.baseUrl
        private set
    var debug: Boolean = builder.debug
        private set
    val okHttpClient: OkHttpClient? = builder.okHttpClient
    override val netNormal: INetNormal? = builder.netNormal

    fun baseUrl(baseUrl: String): NetApi = apply { this.baseUrl = baseUrl }

    fun debug(debug: Boolean): NetApi = apply { this.debug = debug }

    class NetBuilder {
        internal var baseUrl: String = ""
        internal var debug = false
        internal var okHttpClient: OkHttpClient? = null
        internal var netNormal: INetNormal? = null

        fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        fun debug(debug: Boolean) = apply { this.debug = debug }

        fun okHttpClient(client: OkHttpClient?) = apply { this.okHttpClient = client }

        fun netNormal(netNormal: INetNormal?) = apply { this.netNormal = netNormal }

        fun build() = NetApi(this)
    }
}
