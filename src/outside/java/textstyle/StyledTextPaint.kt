/*
 * Extends TextPaint with setters that take Compose drawing values (brush, color, blend mode, draw
 * style, shadow, text decoration) and apply them to the platform paint. Most setters remember the
 * last value and do nothing when given an equal one. A Compose AndroidPaint wrapping this same
 * object is created on first use and reused, so properties set through it change this paint.
 * Shader brushes become shaders through a derived state that is kept while the brush and size stay
 * the same.
 */
package textstyle

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration

internal class StyledTextPaint(flags: Int) : TextPaint(flags) {
    private var platformPaint: AndroidPaint? = null

    fun getPlatformPaint(): AndroidPaint {
        // Created once and kept, so every caller shares the same wrapper around this paint.
        return platformPaint ?: AndroidPaint(this).also { platformPaint = it }
    }
    var shaderBrush: Brush? = null

    // This is a cache of shader created by brush. This should be updated at the same time as
    // |shaderBrush|
    var shaderCache: State<Shader?>? = null
    /**
     * The size the cached shader was made for, compared with each new size to decide whether to
     * rebuild.
     */
    var shaderSize: Size? = null
    /**
     * Last applied style, shadow and decoration; a new value equal to the stored one is skipped.
     */
    private var drawStyle: DrawStyle? = null
    /**
     * Starts at SrcOver, the paint's own default mode, so only a different mode touches the paint.
     */
    private var blendMode: BlendMode = BlendMode.SrcOver
    private var shadow: Shadow? = null
    private var textDecoration: TextDecoration? = null

    fun setBlendMode(blendMode: BlendMode) {
        if (blendMode == this.blendMode) return

        getPlatformPaint().blendMode = blendMode
        this.blendMode = blendMode
    }
    /**
     * A null brush clears the shader and its cache; a SolidColor is passed through modulate with
     * alpha and applied as a plain color, which also drops any shader; a ShaderBrush reuses the
     * cached shader when brush and size match.
     */
    fun applyBrush(brush: Brush?, size: Size, alpha: Float) {
        if (brush == null) {
            shaderCache = null
            shaderBrush = null
            shaderSize = null
            setShader(null)
        } else if (brush is SolidColor) {
            val color = brush.value.modulate(alpha)
            applyColor(color)
        } else if (brush is ShaderBrush) {
            // Cache the shader object if we have the same shader brush and size.
            if (shaderBrush != brush || shaderSize != size) {
                // With an unspecified size the previous brush, size and cache stay in place, so
                // the old shader, or none, is set below.
                if (size.isSpecified) {
                    shaderBrush = brush
                    shaderSize = size
                    // derivedStateOf runs createShader on the first read of value and runs it
                    // again only if snapshot state it read has changed.
                    shaderCache = derivedStateOf {
                        brush.createShader(size)
                    }
                }
            }
            getPlatformPaint().shader = shaderCache?.value
            applyAlpha(alpha)
        }
    }

    fun applyColor(color: Color) {
        // Color.Unspecified is ignored entirely, leaving both the color and any shader untouched.
        if (color != Color.Unspecified) {
            this.color = color.toArgb()
            // Remove the shader.
            shaderCache = null
            shaderBrush = null
            shaderSize = null
            setShader(null)
        }
    }

    fun setDrawStyle(new: DrawStyle?) {
        if (new == null) return

        if (drawStyle != new) {
            drawStyle = new
            // Fill sets this paint's style directly, while Stroke goes through the wrapper and
            // also copies width, miter, join, cap and path effect; any other DrawStyle is recorded
            // but changes nothing.
            when (new) {
                Fill -> style = Paint.Style.FILL
                is Stroke -> {
                    getPlatformPaint().style = PaintingStyle.Stroke
                    getPlatformPaint().strokeWidth = new.width
                    getPlatformPaint().strokeMiterLimit = new.miter
                    getPlatformPaint().strokeJoin = new.join
                    getPlatformPaint().strokeCap = new.cap
                    getPlatformPaint().pathEffect = new.pathEffect
                }
            }
        }
    }

    fun setShadow(new: Shadow?) {
        if (new == null) return
        if (shadow != new) {
            shadow = new
            // Shadow.None removes the layer instead of drawing an invisible shadow.
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                setShadowLayer(
                    // A zero radius would remove the shadow layer, so use the smallest positive value.
                    shadow!!.blurRadius.let { if (it == 0f) Float.MIN_VALUE else it },
                    shadow!!.offset.x,
                    shadow!!.offset.y,
                    shadow!!.color.toArgb()
                )
            }
        }
    }

    fun setTextDecoration(new: TextDecoration?) {
        if (new == null) return
        if (textDecoration != new) {
            textDecoration = new
            // Each flag is read from its own bit of the mask, so Underline combined with
            // LineThrough turns both on, and None turns both off.
            setUnderlineText((textDecoration!!.mask and TextDecoration.Underline.mask) != 0)
            setStrikeThruText((textDecoration!!.mask and TextDecoration.LineThrough.mask) != 0)
        }
    }
}
