/*
 * Draws a closed, wavy ring centred in the bounds, starting from a circle whose radius is half the
 * shorter side. At each sampled angle the radius is scaled by one plus the sum of the distortion
 * waves' sines, and the points are joined by straight lines into a generic outline.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.cysarex.assistant.ui.screens.DistortionWave
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class WaveShape(
    private val distortionWaves: List<DistortionWave>,
    private val phase: Float
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        val center = Offset(size.width / 2f, size.height / 2f)
        val baseRadius = size.width.coerceAtMost(size.height) / 2f

        // There are 361 samples, one per degree; the last sits at 2π, the same angle as the first,
        // before close() seals the path.
        for (i in 0..360) {
            val angle = (i.toFloat() / 360f) * 2f * PI.toFloat()
            var totalDistortion = 0.0
            for (wave in distortionWaves) {
                val waveAngle = wave.frequency * angle
                val phaseAngle = phase * 2f * PI.toFloat()
                totalDistortion += sin(wave.phase * phaseAngle + waveAngle).toDouble() * wave.amplitude
            }
            // A summed distortion of 0.1 with baseRadius 50 gives r = 55; a sum below -1 makes r
            // negative and puts the point across the centre.
            val r = (1f + totalDistortion.toFloat()) * baseRadius
            val x = (cos(angle) * r) + center.x
            val y = (sin(angle) * r) + center.y
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return Outline.Generic(path)
    }
}
