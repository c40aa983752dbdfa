package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.ally.AllyName
import com.cysarex.assistant.db.user_db.AllyUiModel

/**
 * Shows [content] inside a [Scaffold], padded by the padding the scaffold hands in.
 */
@Composable
fun PaddedContent(topBar: @Composable () -> Unit, content: @Composable () -> Unit) {
    // The scaffold's padding must reach the content, or the content would draw under the top bar.
    Scaffold(
        topBar = { topBar() }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            content()
        }
    }
}

/**
 * Animates the ally's name in and out; an absent ally or name shows an empty name.
 */
@Composable
fun AllyNameContent(visible: Boolean, ally: AllyUiModel?) {
    // When visible turns false the name animates out instead of vanishing at once.
    AnimatedVisibility(visible = visible) {
        // A null ally yields an empty string, so AllyName is always given text.
        AllyName(ally?.allyName ?: "", null)
    }
}
