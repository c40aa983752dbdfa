/*
 * Produces a circle outline centred in the shape's bounds, with a radius of sizeFraction times the
 * longer side, so on a non-square box the circle can reach past the shorter side.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max

class CircleShape(private val sizeFraction: Float) : Shape {
    // Centre of the circle, relative to the bounds.
    private val center = Offset(0.5f, 0.5f)

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // For a 200×100 box and sizeFraction 0.5, the radius is 100 and the centre is (100, 50),
        // which gives the oval rect (0, -50, 200, 150).
        val radius = max(size.width, size.height) * sizeFraction
        val centerX = center.x * size.width
        val centerY = center.y * size.height
        return Outline.Generic(Path().apply {
            addOval(
                Rect(
                    centerX - radius,
                    centerY - radius,
                    centerX + radius,
                    centerY + radius
                )
            )
        })
    }
}
