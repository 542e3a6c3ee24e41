// Stand-in for an R8-renamed library type: androidx.collection.LruCache under its shrunk name,
// with the shrunk members the code calls: g (get) and k (put). The real LruCache does the work.
package Z0

import androidx.collection.LruCache

open class p0_2<K : Any, V : Any>(maxSize: Int) : LruCache<K, V>(maxSize) {
    /** get */
    fun g(key: K): V? = get(key)

    /** put */
    fun k(key: K, value: V): V? = put(key, value)
}
