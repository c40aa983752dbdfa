/*
 * Provides two voice-chat controls: an orb whose size, opacity and animated outline follow a
 * speaking flag, and a button that pairs an icon resource with a label.
 */
package app.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.main.LambdaDispatcher
import com.cysarex.assistant.ui.screens.DistortionWave

/**
 * An orb in [color] whose outline (WaveShape, through LambdaDispatcher kind 2) waves while its speaker
 * speaks; dimmed and still otherwise.
 */
@Composable
fun SpeakingIndicator(speaking: Boolean, color: Color) {
    // While speaking, phase runs linearly from 0 to 1 over 2000 ms and repeats; when speaking
    // turns false the effect restarts and snaps phase to 0, which cancels the loop.
    val phase = remember { Animatable(0f) }
    // The two waves are remembered, so the graphicsLayer block gets the same list on every frame.
    val waves = remember { listOf(DistortionWave(3f, 0.08f, 1f), DistortionWave(5f, 0.05f, -2f)) }
    LaunchedEffect(speaking) {
        if (speaking) phase.animateTo(1f, infiniteRepeatable(tween(2000, easing = LinearEasing))) else phase.snapTo(0f)
    }
    // Speaking grows the orb from 64 dp to 96 dp and draws it in the full colour; silent, it uses
    // the colour at 30% alpha.
    Box(
        Modifier.padding(8.dp).size(if (speaking) 96.dp else 64.dp)
            .graphicsLayer(LambdaDispatcher(2, waves, phase) as GraphicsLayerScope.() -> Unit)
            .background(if (speaking) color else color.copy(alpha = 0.3f))
    )
}

/** The voice chat's microphone button: its icon and label follow the microphone's state. */
@Composable
fun VoiceToggleButton(label: String, iconRes: Int, tint: Color, enabled: Boolean, modifier: Modifier?, onClick: () -> Unit) {
    // A null modifier falls back to the empty Modifier.
    Button(onClick = onClick, modifier = modifier ?: Modifier, enabled = enabled) {
        Icon(painterResource(iconRes), null, tint = tint)
        Text(label, Modifier.padding(start = 8.dp))
    }
}
