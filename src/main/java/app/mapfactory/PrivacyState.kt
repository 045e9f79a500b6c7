package app.mapfactory

/**
 * File-private. It stays false until setPrivacyAgreed runs, which TencentMapFactory.init does at
 * its end.
 */
private var privacyAgreed: Boolean = false

fun isPrivacyAgreed(): Boolean = privacyAgreed

fun setPrivacyAgreed(agreed: Boolean) {
    privacyAgreed = agreed
}
