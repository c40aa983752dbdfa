/*
 * Draws a horizontal sine wave across the canvas as a Compose draw function. It reads wavelength,
 * phase and amplitude from State objects on every draw and strokes the path 8 dp wide.
 */
package app.voice.session

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.sin

class WaveformDrawer(
    private val color: Color,
    private val wavelength: State<Float>,
    private val phase: State<Float>,
    private val amplitude: State<Float>
) : (DrawScope) -> Unit {
    // Draws a sine wave whose amplitude fades out toward both edges.
    override fun invoke(drawScope: DrawScope) {
        val width = drawScope.size.width
        val centerY = drawScope.size.height / 2f
        val halfFloatWidth = width / 2f
        val path = Path().apply { moveTo(0f, centerY) }
        for (xInt in 0 until width.toInt()) {
            val xFloat = xInt.toFloat()
            // Wavelength is in pixels per radian, e.g. a value of 10 gives one full cycle about
            // every 63 pixels.
            val frequency = xFloat / wavelength.value
            // Maps x to -1 at the left edge, 0 at the centre and 1 at the right edge.
            val normalizedX = (xFloat - halfFloatWidth) / halfFloatWidth
            val waveValue = sin(frequency + phase.value)
            // The envelope 1 - x² is 1 at the centre and 0 at the edges; e.g. at width 200, x = 50
            // normalizes to -0.5 and gives 0.75.
            val parabola = 1f - normalizedX * normalizedX
            path.lineTo(xFloat, centerY + amplitude.value * waveValue * parabola)
        }
        drawScope.drawPath(
            path = path,
            color = color,
            style = Stroke(width = with(drawScope) { 8.dp.toPx() })
        )
    }
}
