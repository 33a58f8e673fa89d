/*
 * Adapts an LruDiskCache to the Cache interface, storing each entry as a metadata file and a data
 * file. Entries are looked up by a hashed form of the caller's key. Snapshots read a committed
 * entry and editors write one; each wraps the matching LruDiskCache object, and any null that
 * object returns passes through as null.
 */
package app.diskcache

import pm.i0_2
import yn.f_2
import yn.j_2
import yn.p0_2

class DiskCache(
    val maxSize: Long,
    val directory: p0_2,
    override val fileSystem: j_2,
    cleanupDispatcher: i0_2
) : Cache {

    // Version 1, two files per entry: metadata (index 0) and data (index 1)
    private val lruCache = LruDiskCache(fileSystem, directory, cleanupDispatcher, maxSize, 1, 2)

    /**
     * A given key always hashes the same way, so edit and snapshot reach the same entry.
     */
    private fun hashKey(key: String): String = f_2.x.d(key).V().s()

    override fun edit(key: String): Cache.Editor? =
        lruCache.edit(hashKey(key))?.let { DiskEditor(it) }

    override fun snapshot(key: String): Cache.Snapshot? =
        lruCache.get(hashKey(key))?.let { DiskSnapshot(it) }

    private class DiskSnapshot(
        private val lruSnapshot: LruDiskCache.LruSnapshot
    ) : Cache.Snapshot {

        /**
         * The snapshot is closed before the editor for the same entry is returned.
         */
        override fun edit(): Cache.Editor? =
            lruSnapshot.closeAndEdit()?.let { DiskEditor(it) }

        override val metadata: p0_2
            get() = lruSnapshot.file(0)

        override val data: p0_2
            get() = lruSnapshot.file(1)

        override fun close() = lruSnapshot.close()
    }

    private class DiskEditor(
        private val lruEditor: LruDiskCache.LruEditor
    ) : Cache.Editor {

        override val metadata: p0_2
            get() = lruEditor.file(0)

        override val data: p0_2
            get() = lruEditor.file(1)

        /**
         * Commits the edit and returns a snapshot of the written entry, or null when the commit
         * yields none.
         */
        override fun snapshot(): Cache.Snapshot? =
            lruEditor.commitAndGet()?.let { DiskSnapshot(it) }

        override fun abort() {
            lruEditor.abort()
        }
    }

    companion object
}
