package com.t3.network.helper

import com.google.gson.Gson
import com.t3.network.common.IModelProtocol
import com.t3.network.common.jsonMediaType
import com.t3.network.common.networkCacheDir
import java.io.File
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.ByteString.Companion.encodeUtf8

/**
 * Response texts kept on disk, one file per request: the key is the md5 of the full url and the
 * model's JSON, so the same request with other params has its own entry.
 */
class NetCache(private val baseUrl: String) {

    private fun fileOf(model: IModelProtocol): File {
        val url = if (model.urlOrPath.matches("^(https|http)://.*".toRegex())) model.urlOrPath
        else baseUrl + model.urlOrPath
        val key = (url + gson.toJson(model)).encodeUtf8().md5().hex()
        return File(networkCacheDir, key)
    }

    /**
     * The cached body, or an empty one (length 0) when there is none.
     */
    fun load(model: IModelProtocol): ResponseBody {
        val text = try {
            val file = fileOf(model)
            if (file.isFile) file.readText() else ""
        } catch (e: Exception) {
            ""
        }
        return text.toResponseBody(jsonMediaType)
    }

    fun save(model: IModelProtocol, text: String) {
        try {
            val file = fileOf(model)
            val tmp = File(file.parentFile, file.name + ".tmp")
            tmp.writeText(text)
            if (!tmp.renameTo(file)) {
                file.writeText(text)
                tmp.delete()
            }
        } catch (_: Exception) {
        }
    }

    companion object {
        private val gson = Gson()
    }
}
