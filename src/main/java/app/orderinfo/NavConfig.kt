package app.orderinfo

class NavConfig {

    var isEnableVoice = false
    var isEnableTraffic = false
    var isEnableReroute = false
    var label: String? = null
    var retryCount = 0
    var isHideBanner = false
    var isShowBanner = false
    var isShowCompass = false
    /**
     * Timeouts are in milliseconds: 10 s default, 20 s maximum.
     */
    var timeoutMs = 10000
    var maxTimeoutMs = 20000
    var isEnableAnimation = true

    /** The navigation account is the driver, whose uuid the label holds. */
    val accountId: String?
        get() = label

    /** Debug mode: isEnableVoice, which callers set from the debug environment. */
    fun isDebuggable(): Boolean = isEnableVoice

}
