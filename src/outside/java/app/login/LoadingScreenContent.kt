package app.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTypography

/**
 * kind 0 draws the loading column; every other kind draws the dialog surface.
 */
class LoadingScreenContent(val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The spinner and the text share onSurface so both stay readable on the same
                    // background.
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    Text(
                        text = "Just a moment... great things are coming!".lowercase(),
                        modifier = Modifier.padding(16.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTypography.bodyStyle,
                    )
                }
            }
            else -> {
                // Both colours and the shape are read from the current composer, so they follow
                // the active theme.
                val contentColor = y0.L_2.e(A0.q_2.f, currentComposer)
                val containerColor = y0.L_2.e(A0.q_2.c, currentComposer)
                // The surface's body is taken from SurfaceContent, not written inline here.
                Surface(
                    shape = y0.U1.b(A0.q_2.d, currentComposer),
                    color = containerColor,
                    contentColor = contentColor,
                    tonalElevation = y0.a_2.a,
                    content = SurfaceContent.body,
                )
            }
        }
    }

    /**
     * One shared instance exists per kind, so callers never build these themselves.
     */
    companion object {
        @JvmField val loading = LoadingScreenContent(0)
        @JvmField val dialogSurface = LoadingScreenContent(1)
    }
}
