package oaid.vendor

/** Lenovo's id service is read by LenovoIdFetcher (aidl zui.deviceidservice); one reader for both names. */
typealias LenovoOaIdReader = LenovoIdFetcher
