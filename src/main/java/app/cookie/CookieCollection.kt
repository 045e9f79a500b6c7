/*
 * Mutable, iterable cookie store that can take in a whole batch of cookies at once.
 */
package app.cookie

import okhttp3.Cookie

interface CookieCollection : MutableIterable<Cookie> {
    fun addAll(cookies: Collection<Cookie>)
}
