package com.t3.network.cookie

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
 * The cookie field is transient, so default serialization writes only this wrapper and decode
 * always gets a null cookie back from a stream produced by encode.
 */
class SerializableCookie : Serializable {

    @Throws(IOException::class, ClassNotFoundException::class)
    fun decode(encodedCookie: String): Cookie? {
        var result: Cookie? = null
        ByteArrayInputStream(encodedCookie.hexToByteArray()).let {
            ObjectInputStream(it).use {
                result = (it.readObject() as SerializableCookie).cookie
            }
        }
        return result
    }

    /**
     * Stores the cookie on this instance before writing, so the same object is mutated on every
     * call; the result is the hex form of the serialized bytes.
     */
    fun encode(cookie: Cookie): String? {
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
}
