/*
 * RoomResponse holding one nullable value; equality and hashing depend only on that value, and a
 * null value hashes to zero.
 */
package app.util2

class RoomSuccess(val data: Any?) : RoomResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomSuccess) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Success(data=$data)"
    }
}
