/*
 * Storage backend that writes newly received cookies and deletes expired ones.
 */
package app.cookie

import okhttp3.Cookie
import java.io.IOException

interface CookiePersistor {
    @Throws(IOException::class)
    fun saveCookies(cookies: ArrayList<Cookie>)

    fun removeCookies(cookies: ArrayList<Cookie>)
}
