/*
 * Maps font sizes between sp and dp through two paired lookup tables, calling the registry's
 * interpolate in either direction by swapping which array is the input. Equality and hashing
 * compare array contents.
 */
package app.ui.fontscale

import app.util2.ListenerRegistry

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : FontScaleConversion {

  init {
    // Both tables must be non-empty and equally long, since each fromSpValues entry pairs with the
    // toDpValues entry at the same index.
    if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
      throw IllegalArgumentException("Array lengths must match and be nonzero")
    }
  }

  override fun convertDpToSp(dp: Float): Float {
    return ListenerRegistry.interpolate(dp, toDpValues, fromSpValues)
  }

  override fun convertSpToDp(sp: Float): Float {
    return ListenerRegistry.interpolate(sp, fromSpValues, toDpValues)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (other !is FontScaleConverter) return false

    return (fromSpValues.contentEquals(other.fromSpValues) &&
        toDpValues.contentEquals(other.toDpValues))
  }

  override fun hashCode(): Int {
    var result = fromSpValues.contentHashCode()
    result = 31 * result + toDpValues.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "FontScaleConverter{" +
        "fromSpValues=" +
        fromSpValues.contentToString() +
        ", toDpValues=" +
        toDpValues.contentToString() +
        "}"
  }
}
