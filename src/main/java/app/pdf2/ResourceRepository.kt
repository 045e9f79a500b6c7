/*
 * Base for id-keyed stores backed by one HashMap. put overwrites any item under the same id, get
 * throws RepositoryItemNotFoundException for absent ids, and the base remove ignores them.
 */
package app.pdf2

import io.scer.pdfx.resources.RepositoryItemNotFoundException
import java.io.IOException

abstract class ResourceRepository<T : Any> {

    val items = hashMapOf<String, T>()

    fun clear() = items.clear()

    @Throws(RepositoryItemNotFoundException::class, IOException::class)
    open fun remove(id: String) {
        items.remove(id)
    }

    fun contains(id: String) = items.contains(id)

    @Throws(RepositoryItemNotFoundException::class)
    operator fun get(id: String): T {
        if (!contains(id)) {
            throw RepositoryItemNotFoundException(id)
        }
        // The contains check above, together with T excluding null, makes this non-null.
        return items[id]!!
    }

    fun put(id: String, item: T) {
        items[id] = item
    }

}
