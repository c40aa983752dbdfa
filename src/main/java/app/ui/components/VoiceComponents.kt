package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.cysarex.assistant.tools.BitmapModel

/**
 * A null modifier becomes a plain Modifier; a null description marks the image as decorative for
 * accessibility.
 */
@Composable
fun BitmapImage(model: BitmapModel, modifier: Modifier?, contentDescription: String?) {
    Image(model.bitmap.asImageBitmap(), contentDescription, modifier ?: Modifier)
}

/**
 * The voice screen's bar: its microphone ([leadingIcon]) and [label]; a tap on the label opens or
 * closes it, and open it shows [content].
 */
@Composable
fun InputBar(
    label: String,
    active: Boolean,
    modifier: Modifier?,
    onSearch: () -> Unit,
    onQueryChange: (String) -> Unit,
    onClear: () -> Unit,
    onActiveChange: (Boolean) -> Unit,
    leadingIcon: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier ?: Modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            leadingIcon()
            // Only the label is tappable; each tap reports the opposite of [active].
            Text(label, Modifier.clickable { onActiveChange(!active) }.padding(8.dp))
        }
        // Content is composed only while the bar is open.
        if (active) content()
    }
}

/** The words last said in the room, over [background]. */
@Composable
fun TranscriptText(text: String, background: @Composable () -> Unit) {
    // The background is drawn first and the text over it, both centred.
    Box(Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.Center) {
        background()
        Text(text, Modifier.padding(16.dp))
    }
}
