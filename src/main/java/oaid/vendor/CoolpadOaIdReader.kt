package oaid.vendor

/** Coolpad's id service is read by CoolPadIdFetcher (aidl coolpad.deviceidsupport); one reader for both names. */
typealias CoolpadOaIdReader = CoolPadIdFetcher
