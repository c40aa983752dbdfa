/*
 * Cache key in which both the string key and the extras decide equality and hash, so one key with
 * different extras gives separate entries; the extras are held through toImmutableMap.
 */
package app.cache2

import app.shared.toImmutableMap

/** Key of a cache entry: a string key plus extras. */
class CacheKey(
    extras: Map<String, String?>,
    val key: String,
) {

    val extras: Map<String, String?> = extras.toImmutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is CacheKey) {
            // Extras are compared as maps, so entry order does not matter.
            return key == other.key && extras == other.extras
        }

        return false
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }
}
