/*
 * Keeps longs in a primitive array plus a count, doubling the array when it is full. Both fields
 * are public, so callers may scan values directly but must stop before size.
 */
package app.collections

import kotlin.math.max

/**
 * A growable list of primitive longs.
 */
class LongArrayList(capacity: Int = 32) {
    @JvmField var values = LongArray(capacity)
    @JvmField var size = 0

    fun add(elem: Long) {
        // Growth happens only when every slot is used, so 32 full slots become 64.
        if (size == values.size) values = values.copyOf(size * 2)
        values[size++] = elem
    }

    fun addUnique(elem: Long) {
        if (elem !in this) {
            val index = size
            if (index >= values.size) {
                values = values.copyOf(max(index + 1, values.size * 2))
            }
            values[index] = elem
            if (index >= size) {
                size = index + 1
            }
        }
    }

    fun addAll(other: LongArray) {
        val newSize = size + other.size
        // Grows to at least newSize: with size 30, capacity 32 and 10 new items, the array becomes
        // max(64, 40) = 64.
        if (newSize > values.size) values = values.copyOf(max(values.size * 2, newSize))
        other.copyInto(values, size)
        size = newSize
    }

    operator fun contains(elem: Long): Boolean {
        for (i in 0 until size) {
            if (values[i] == elem) return true
        }
        return false
    }

    operator fun get(index: Int): Long {
        if(index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }

        return values[index]
    }

    fun removeAt(index: Int) {
        // Indices at or past size are ignored, and the freed last slot keeps its stale value
        // outside the list.
        if(index < size) {
            val newSize = size - 1
            for(i in index until newSize) {
                values[i] = values[i + 1]
            }
            size--
        }
    }
}
