package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A dot lit in [color] while its speaker speaks, dimmed otherwise. */
@Composable
fun SpeakingIndicator(speaking: Boolean, color: Color) {
    Box(Modifier.padding(8.dp).size(if (speaking) 24.dp else 12.dp).background(if (speaking) color else color.copy(alpha = 0.3f), CircleShape))
}

/** The voice chat's microphone button: its icon and label follow the microphone's state. */
@Composable
fun VoiceToggleButton(label: String, iconRes: Int, tint: Color, enabled: Boolean, modifier: Modifier?, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier ?: Modifier, enabled = enabled) {
        Icon(painterResource(iconRes), null, tint = tint)
        Text(label, Modifier.padding(start = 8.dp))
    }
}
