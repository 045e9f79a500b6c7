/*
 * Stores each cookie in SharedPreferences under a key built from its secure flag, domain, path and
 * name. The value is the Java-serialized SerializableCookie wrapper, held as lowercase hex.
 * saveCookies and removeCookies build the key the same way, so a removal hits the entry its save
 * created. loadCookies reverses the hex and serialization steps for every stored entry. All edits
 * of one call go through a single editor and are applied together.
 */
package app.cookie

import android.content.SharedPreferences
import com.melberen.network.cookie.SerializableCookie
import okhttp3.Cookie
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * 使用SharedPreferences保存和读取Cookie.
 */
class SharedPrefsCookiePersistor(private val preference: SharedPreferences) : CookiePersistor {
    /**
     * Reused wrapper: its cookie is overwritten before each serialization, so one instance serves
     * every cookie in a call.
     */
    private val cookieHolder = SerializableCookie()

    @Throws(IOException::class)
    override fun saveCookies(cookies: ArrayList<Cookie>) {
        val editor = preference.edit()
        for (cookie in cookies) {
            // Cookies sharing secure flag, domain, path and name get the same key, so a later one
            // in the list overwrites the earlier.
            val index = ((if (cookie.secure) "https" else "http") + "://"
                    + cookie.domain
                    + cookie.path
                    + "|"
                    + cookie.name)
            cookieHolder.cookie = cookie
            val byteOS = ByteArrayOutputStream()
            ObjectOutputStream(byteOS).apply {
                use {
                    it.writeObject(cookieHolder)
                }
            }

            val bytes = byteOS.toByteArray()
            // lowercase hex encoding of the serialized cookie
            val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
            val hexChars = CharArray(bytes.size shl 1)
            var pos = 0
            for (b in bytes) {
                // Masking after ushr is needed because bytes are sign-extended: byte -1 becomes
                // int -1, ushr 4 leaves 0x0FFFFFFF, and masking with 0xf gives 15, written as 'f'.
                hexChars[pos++] = hexDigits[b.toInt() ushr 4 and 0xf]
                hexChars[pos++] = hexDigits[b.toInt() and 0xf]
            }
            editor.putString(index, String(hexChars))
        }
        editor.apply()
    }

    override fun removeCookies(cookies: ArrayList<Cookie>) {
        val editor = preference.edit()
        for (cookie in cookies) {
            val index = ((if (cookie.secure) "https" else "http") + "://"
                    + cookie.domain
                    + cookie.path
                    + "|"
                    + cookie.name)
            editor.remove(index)
        }
        editor.apply()
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    fun loadCookies(): ArrayList<Cookie> {
        val cookies = ArrayList<Cookie>(preference.all.size)
        for ((_, value) in preference.all) {
            // Every stored value must be a String written by saveCookies; any other value type
            // makes this cast throw.
            val encodedCookie = value as String
            // decode the hex string back into the serialized bytes
            val length = encodedCookie.length
            val bytes = ByteArray(length / 2)
            var i = 0
            while (i < length) {
                bytes[i / 2] = ((Character.digit(encodedCookie[i], 16) shl 4) + Character.digit(encodedCookie[i + 1], 16)).toByte()
                i += 2
            }

            val bais = ByteArrayInputStream(bytes)
            val cookie = ObjectInputStream(bais).use {
                (it.readObject() as SerializableCookie).cookie
            }
            if (cookie != null) {
                cookies.add(cookie)
            }
        }
        return cookies
    }
}
