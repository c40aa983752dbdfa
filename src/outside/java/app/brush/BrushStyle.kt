/*
 * Holds a color value and an alpha as a fixed style, with equality and hashing over both fields.
 */
package app.brush

import app.graphics.ColorValue
import app.graphics.ColorValues

class BrushStyle(value: ColorValue, alpha: Float) : BrushStyleProvider {

    override val value: ColorValue = value
    override val alpha: Float = alpha
    override val defaultDuration: Long
        get() = ColorValues.defaultValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (value != other.value) return false
        // Float compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the hash.
        return alpha.compareTo(other.alpha) == 0
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$value, alpha=$alpha)"
    }
}
