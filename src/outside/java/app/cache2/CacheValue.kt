/*
 * Cache value whose equality and hash combine the image's own equals and hashCode with the extras;
 * the extras are held through toImmutableMap.
 */
package app.cache2

import app.shared.toImmutableMap
import k4.j_2

/** Value of a cache entry: an image plus extras. */
class CacheValue(
    val image: j_2,
    extras: Map<String, String?>,
) {

    val extras: Map<String, String?> = extras.toImmutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is CacheValue) {
            // Extras are compared as maps, so entry order does not matter.
            return image == other.image && extras == other.extras
        }

        return false
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Value(image=$image, extras=$extras)"
    }
}
