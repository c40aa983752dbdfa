/*
 * Supplies two pieces of screen chrome, a coloured top app bar and a rounded surface, and each
 * hands a single tap back through its onClick. The surface keeps its close icon fixed while only
 * the text below it scrolls.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.navigation.BackButton
import app.ui.title.ScreenTitle
import java.util.Locale

/**
 * Top app bar showing [label] with a navigation icon that calls [onClick].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenTopBar(label: String, onClick: () -> Unit) {
    // Only the container and title colours are overridden; the others keep their TopAppBarDefaults
    // values.
    TopAppBar(
        title = { ScreenTitle(label) },
        navigationIcon = { BackButton(onClick) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            titleContentColor = MaterialTheme.colorScheme.primary,
        ),
    )
}

/**
 * Surface with a close icon that calls [onClick] and the scrollable, lower-cased [label] below it.
 */
@Composable
fun ScreenContent(label: String, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
    ) {
        // The 20dp padding sits inside the surface and applies to both the icon and the text.
        Column(modifier = Modifier.padding(20.dp)) {
            // Alignment.End follows layout direction, so the icon sits on the right in
            // left-to-right layouts and on the left in right-to-left ones. Because clickable comes
            // after size, the tap area is the 24dp icon.
            Image(
                painter = painterResource(2131231037),
                contentDescription = stringResource(2131820731),
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.End)
                    .clickable { onClick() },
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
            )
            // Only this inner column scrolls, so the close icon stays in place when a long label
            // needs more height than the surface gets.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // Locale.ROOT makes the lower-casing independent of the device locale.
                Text(
                    text = label.lowercase(Locale.ROOT),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
