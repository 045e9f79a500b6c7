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
        val c = cookie!!
        out.writeObject(c.name)
        out.writeObject(c.value)
        out.writeLong(if (c.persistent) c.expiresAt else -1L)
        out.writeObject(c.domain)
        out.writeObject(c.path)
        out.writeBoolean(c.secure)
        out.writeBoolean(c.httpOnly)
        out.writeBoolean(c.hostOnly)
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(input: ObjectInputStream) {
        val builder = Cookie.Builder()
            .name(input.readObject() as String)
            .value(input.readObject() as String)
        val expiresAt = input.readLong()
        if (expiresAt != -1L) builder.expiresAt(expiresAt)
        val domain = input.readObject() as String
        builder.domain(domain).path(input.readObject() as String)
        if (input.readBoolean()) builder.secure()
        if (input.readBoolean()) builder.httpOnly()
        if (input.readBoolean()) builder.hostOnlyDomain(domain)
        cookie = builder.build()
    }
}
