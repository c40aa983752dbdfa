package app.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import details.DetailTopBar
import pages.PageTopBar
import ally.settings.HomeSettingsIcons

/**
 * Kind pairs build top bars: each odd kind draws a TopAppBar whose navigation slot is the
 * ScreenComposable with kind one less, which draws the back button. The kinds in the build are
 * here; the rest wait in the twin under src/outside/java.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ScreenComposable(val navController: NavController, val kind: Int) {
    @Composable
    operator fun invoke() {
        val controller = navController
        when (kind) {
            0 -> {
                val onClick = remember(controller) { NavigateLambda(controller, 0) }
                IconButton(onClick = { onClick() }, content = SettingsTopBar.navigationIcon)
            }
            1 -> TopAppBar(
                title = SettingsTopBar.title,
                navigationIcon = { ScreenComposable(controller, 0)() },
                colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.background, titleContentColor = MaterialTheme.colorScheme.onBackground),
            )
            2 -> {
                val onClick = remember(controller) { NavigateLambda(controller, 1) }
                IconButton(onClick = { onClick() }, content = SettingsDetailTopBar.navigationIcon)
            }
            3 -> TopAppBar(
                title = SettingsDetailTopBar.title,
                navigationIcon = { ScreenComposable(controller, 2)() },
                colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.background, titleContentColor = MaterialTheme.colorScheme.onBackground),
            )
            6 -> {
                val onClick = remember(controller) { NavigateLambda(controller, 12) }
                IconButton(onClick = { onClick() }, content = HomeSettingsIcons.navigationIcon)
            }
            7 -> TopAppBar(
                title = HomeSettingsIcons.title,
                navigationIcon = { ScreenComposable(controller, 6)() },
                colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.background, titleContentColor = MaterialTheme.colorScheme.onBackground),
            )
            8 -> {
                val onClick = remember(controller) { NavigateLambda(controller, 13) }
                IconButton(onClick = { onClick() }, content = PageTopBar.navigationIcon)
            }
            9 -> TopAppBar(
                title = PageTopBar.title,
                navigationIcon = { ScreenComposable(controller, 8)() },
                colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.background, titleContentColor = MaterialTheme.colorScheme.onBackground),
            )
            10 -> {
                val onClick = remember(controller) { NavigateLambda(controller, 14) }
                IconButton(onClick = { onClick() }, content = DetailTopBar.navigationIcon)
            }
            // Any kind from 11 upward draws the detail top bar.
            else -> TopAppBar(
                title = DetailTopBar.title,
                navigationIcon = { ScreenComposable(controller, 10)() },
                colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.background, titleContentColor = MaterialTheme.colorScheme.onBackground),
            )
        }
    }
}
