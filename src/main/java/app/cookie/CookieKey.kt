/*
 * Identity key for a cookie in hashed collections: keys are equal when name, domain, path, secure
 * and host-only flags all match, so cookies that differ only in value or expiry collide. equals
 * and hashCode read the same five fields, so equal keys always hash alike.
 */
package app.cookie

import okhttp3.Cookie

/**
 * 可以识别具有相同名称、域和路径的Cookie的对象.
 */
class CookieKey {
    val cookie: Cookie

    /**
     * 创建Cookie键
     *
     * @param cookie 用于实例化的Cookie
     */
    constructor(cookie: Cookie) {
        this.cookie = cookie
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CookieKey) {
            return false
        }
        return other.cookie.name == cookie.name && other.cookie.domain == cookie.domain && other.cookie.path == cookie.path && other.cookie.secure == cookie.secure && other.cookie.hostOnly == cookie.hostOnly
    }

    override fun hashCode(): Int {
        var hash = 17
        hash = 31 * hash + cookie.name.hashCode()
        hash = 31 * hash + cookie.domain.hashCode()
        hash = 31 * hash + cookie.path.hashCode()
        hash = 31 * hash + if (!cookie.secure) 1 else 0
        hash = 31 * hash + if (!cookie.hostOnly) 1 else 0
        return hash
    }
}
