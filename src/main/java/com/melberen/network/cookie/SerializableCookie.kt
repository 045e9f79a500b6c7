package com.melberen.network.cookie

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import okhttp3.Cookie

class SerializableCookie : Serializable {

    /**
     * Transient (okhttp's Cookie is not Serializable); writeObject and readObject write and read
     * its fields instead.
     */
    @JvmField
    @Transient
    var cookie: Cookie? = null

    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        out.writeCookie(cookie!!)
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(input: ObjectInputStream) {
        cookie = input.readCookie()
    }
}

/** Writes the cookie's fields (an expiry of -1 for a session cookie), in the order readCookie reads them. */
@Throws(IOException::class)
internal fun ObjectOutputStream.writeCookie(c: Cookie) {
    writeObject(c.name)
    writeObject(c.value)
    writeLong(if (c.persistent) c.expiresAt else -1L)
    writeObject(c.domain)
    writeObject(c.path)
    writeBoolean(c.secure)
    writeBoolean(c.httpOnly)
    writeBoolean(c.hostOnly)
}

@Throws(IOException::class, ClassNotFoundException::class)
internal fun ObjectInputStream.readCookie(): Cookie {
    val builder = Cookie.Builder()
        .name(readObject() as String)
        .value(readObject() as String)
    val expiresAt = readLong()
    if (expiresAt != -1L) builder.expiresAt(expiresAt)
    val domain = readObject() as String
    builder.domain(domain).path(readObject() as String)
    if (readBoolean()) builder.secure()
    if (readBoolean()) builder.httpOnly()
    if (readBoolean()) builder.hostOnlyDomain(domain)
    return builder.build()
}
