/*
 * Turns an okhttp Cookie into a string and back, using Java serialization of this wrapper class.
 * encode stores the cookie in the transient field and serializes the wrapper, which invokes the
 * private writeObject hook, and then passes the bytes through toHexString. decode reverses this:
 * hexToByteArray, then ObjectInputStream, whose readObject hook fills the field of a fresh
 * instance.
 */
package com.t3.network.cookie

import com.melberen.network.cookie.readCookie
import com.melberen.network.cookie.writeCookie
import com.t3.common.utils.hexToByteArray
import com.t3.common.utils.toHexString
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import okhttp3.Cookie

/**
 * The cookie field is transient (okhttp's Cookie is not Serializable); writeObject and readObject
 * write and read its fields, so decode gets back the cookie encode was given.
 */
class SerializableCookie : Serializable {

    @Throws(IOException::class, ClassNotFoundException::class)
    fun decode(encodedCookie: String): Cookie? {
        var result: Cookie? = null
        ByteArrayInputStream(encodedCookie.hexToByteArray()).let {
            ObjectInputStream(it).use {
                // The cast throws ClassCastException if the stream holds a different type. The
                // returned cookie comes from the deserialized instance, not from this one.
                result = (it.readObject() as SerializableCookie).cookie
            }
        }
        return result
    }

    fun encode(cookie: Cookie): String? {
        // The field must be set before writeObject runs, because the writeObject hook reads it
        // with !!. Each call also overwrites whatever an earlier encode left there.
        this.cookie = cookie
        val os = ByteArrayOutputStream()
        ObjectOutputStream(os).use {
            it.writeObject(this)
        }
        val bytes = os.toByteArray()
        return bytes.toHexString()
    }

    @Transient
    private var cookie: Cookie? = null

    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        // This throws NullPointerException if the instance is serialized without encode having set
        // cookie first.
        out.writeCookie(cookie!!)
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(input: ObjectInputStream) {
        cookie = input.readCookie()
    }
}
