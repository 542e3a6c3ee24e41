package app.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** A cache of decoded images keyed by Coil memory-cache keys. */
interface ImageCache {
    fun isCached(key: MemoryCache.Key): Boolean
    fun getCached(key: MemoryCache.Key): MemoryCache.Value?
    fun putBitmap(key: MemoryCache.Key, bitmap: Bitmap?, extras: Map<String, String>?, size: Int)
    fun onTrimLevel(level: Int)
    fun clearCache()
}
