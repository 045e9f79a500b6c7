package cache

import java.io.File
import java.io.IOException

/**
 * A disk cache of one file an entry, bounded by maxSize: the least recently used entries are
 * dropped first. An entry is written through an Editor into a dirty file and becomes readable
 * when the edit completes. The journal records the cache's format and app version; a journal
 * from another version is rejected by readJournal.
 */
class DiskLruCache(val directory: File, private val appVersion: Int, private val maxSize: Long = 10L * 1024 * 1024) {
    val journalFile = File(directory, "journal")
    private val entries = LinkedHashMap<String, Long>(0, 0.75f, true)
    private var size = 0L

    @Throws(IOException::class)
    fun readJournal() {
        val lines = journalFile.readLines(CacheIoUtil.charset)
        if (lines.size < 2 || lines[0] != MAGIC || lines[1] != appVersion.toString()) {
            throw IOException("unexpected journal header: $lines")
        }
    }

    /**
     * Drops leftover dirty files and loads the clean entries with their sizes.
     */
    @Synchronized
    fun processJournal() {
        directory.listFiles()?.sortedBy { it.lastModified() }?.forEach { file ->
            when {
                file.name.endsWith(DIRTY) -> file.delete()
                file.name.endsWith(CLEAN) -> {
                    entries[file.name.removeSuffix(CLEAN)] = file.length()
                    size += file.length()
                }
            }
        }
    }

    @Synchronized
    @Throws(IOException::class)
    fun rebuildJournal() {
        directory.mkdirs()
        journalFile.writeText("$MAGIC\n$appVersion\n", CacheIoUtil.charset)
    }

    @Synchronized
    fun get(key: String): Snapshot? {
        if (entries[key] == null) return null
        val file = cleanFile(key)
        return if (file.exists()) Snapshot(file) else null
    }

    @Synchronized
    fun edit(key: String): Editor? = Editor(this, key)

    @Synchronized
    fun flush() {
        trimToSize()
    }

    @Synchronized
    fun close() {
        entries.clear()
        size = 0
    }

    private fun cleanFile(key: String) = File(directory, key + CLEAN)

    @Synchronized
    private fun trimToSize() {
        val iterator = entries.entries.iterator()
        while (size > maxSize && iterator.hasNext()) {
            val eldest = iterator.next()
            cleanFile(eldest.key).delete()
            size -= eldest.value
            iterator.remove()
        }
    }

    class Snapshot(private val file: File) {
        fun getFile(index: Int): File = file
    }

    class Editor(val diskLruCache: DiskLruCache, val key: String) {
        fun dirtyFile(): File = File(diskLruCache.directory, key + DIRTY)

        fun abort() {
            completeEdit(diskLruCache, this, false)
        }
    }

    companion object {
        private const val MAGIC = "cache.DiskLruCache"
        private const val CLEAN = ".0"
        private const val DIRTY = ".0.tmp"

        /**
         * On success the dirty file replaces the entry; otherwise it is deleted.
         */
        @JvmStatic
        fun completeEdit(cache: DiskLruCache, editor: Editor, success: Boolean) {
            synchronized(cache) {
                val dirty = editor.dirtyFile()
                if (!success || !dirty.exists()) {
                    dirty.delete()
                    return
                }
                val clean = cache.cleanFile(editor.key)
                cache.entries.remove(editor.key)?.let { cache.size -= it }
                clean.delete()
                if (dirty.renameTo(clean)) {
                    cache.entries[editor.key] = clean.length()
                    cache.size += clean.length()
                    cache.trimToSize()
                }
            }
        }
    }
}
