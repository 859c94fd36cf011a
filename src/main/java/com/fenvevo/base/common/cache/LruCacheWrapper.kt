/*
 * Wraps Android's LruCache, ten entries by default, with indexed get and set, single or full
 * eviction and a snapshot map; being abstract, it is used through subclasses that fix the key and
 * value types.
 */
package com.fenvevo.base.common.cache

import android.util.LruCache

public abstract class LruCacheWrapper<T : Any, R>(capacity: Int = 10) {
    private val cache = LruCache<T, R>(capacity)

    public fun evict(key: T): R? = cache.remove(key)

    public fun evictAll() {
        cache.evictAll()
    }

    public operator fun get(key: T): R? = cache[key]

    public fun getSnapshot(): Map<T, R> {
        return cache.snapshot()
    }

    public operator fun set(key: T, value: R) {
        cache.put(key, value)
    }
}
