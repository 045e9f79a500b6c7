package com.melberen.network.cookie

import java.io.Serializable
import okhttp3.Cookie

class SerializableCookie : Serializable {

    /**
     * Transient, so default Java serialization skips it and it reads back as null.
     */
    @JvmField
    @Transient
    var cookie: Cookie? = null
}
