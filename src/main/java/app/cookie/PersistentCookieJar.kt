package app.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.io.IOException

/**
 * Concrete parameter types are needed because loadCookies exists only on
 * SharedPrefsCookiePersistor.
 */
class PersistentCookieJar @Throws(IOException::class, ClassNotFoundException::class) constructor(cache: CookieSet, persist: SharedPrefsCookiePersistor) : CookieJar {
    private val cookieStore: CookieCollection = cache
    private val persistor: CookiePersistor = persist

    /**
     * @param cache:      this is where the cookies are put, and retrieved from in this class, so it should be efficient.
     * @param persist:    The persistor reads from and writes to an actual persistent storage
     */
    init {
        // Restores stored cookies before first use; read or deserialization failures escape the
        // constructor.
        cache.addAll(persist.loadCookies())
    }

    override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
        val removedCookies: MutableList<Cookie> = ArrayList()
        val matchingCookies: MutableList<Cookie> = ArrayList()
        val it: MutableIterator<Cookie> = cookieStore.iterator()
        while (it.hasNext()) {
            val currentCookie = it.next()
            // Expired cookies are dropped from memory and storage even when they match the URL.
            if (currentCookie.expiresAt < System.currentTimeMillis()) {
                removedCookies.add(currentCookie)
                it.remove()
            } else if (currentCookie.matches(url)) {
                matchingCookies.add(currentCookie)
            }
        }
        // The cast holds because removedCookies was created as an ArrayList.
        persistor.removeCookies(removedCookies as ArrayList<Cookie>)
        return matchingCookies
    }

    @Throws(IOException::class)
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore.addAll(cookies)
        // Only persistent cookies reach storage; session cookies live only in memory.
        persistor.saveCookies(cookies.filter { it.persistent } as ArrayList<Cookie>)
    }
}
