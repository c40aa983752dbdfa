/*
 * Draws the top app bars of several screens from one class chosen by an integer kind. Each odd
 * kind renders a TopAppBar using the background and onBackground colours, and puts in its
 * navigation slot a new ScreenComposable for the even kind one below. That even kind renders an
 * IconButton whose click runs a NavigateLambda. Titles and icons come from per-screen holder
 * objects, so a new screen needs a matching pair of kinds.
 */
package app.screens

import ally.settings.AllyScreenContent
import ally.settings.HomeSettingsIcons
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

/**
 * Kind pairs build top bars: each odd kind draws a TopAppBar whose navigation slot is the
 * ScreenComposable with kind one less, which draws the back button. The kinds in the build are
 * here; the rest wait in the twin under src/outside/java.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ScreenComposable(val navController: NavController, val kind: Int) {

    @Composable
    operator fun invoke() {
        // Pairs 0/1 use SettingsTopBar, 2/3 SettingsDetailTopBar, 4/5 AllyScreenContent, 6/7
        // HomeSettingsIcons, 8/9 PageTopBar, and 10 with else DetailTopBar; any kind outside 0–10,
        // such as 11 or -1, draws the DetailTopBar bar.
        when (kind) {
            4 -> {
                // Keyed on navController, so the click handler is rebuilt only when the controller
                // changes, not on every recomposition.
                val onClick = remember(navController) { NavigateLambda(navController, 11) }
                IconButton(onClick = { onClick.invoke() }, content = AllyScreenContent.EMPTY_STATE_ICON)
            }
            5 -> {
                // Kind 5 puts its colours into a local first; the other bars pass the same two
                // colours inline, with containerColor given by position.
                val barColors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    titleContentColor = MaterialTheme.colorScheme.onBackground,
                )
                // navigationIcon builds ScreenComposable(navController, 4), so the back button
                // comes from the kind-4 branch and uses the same controller.
                TopAppBar(
                    title = AllyScreenContent.LOWERCASE_TITLE,
                    navigationIcon = { ScreenComposable(navController, 4).invoke() },
                    colors = barColors,
                )
            }
            0 -> {
                val onClick = remember(navController) { NavigateLambda(navController, 0) }
                // The back-button kinds map to NavigateLambda kinds 0, 1, 11, 12, 13 and 14, which
                // are not the same numbers as the bar kinds.
                IconButton(onClick = { onClick() }, content = SettingsTopBar.navigationIcon)
            }
            1 -> TopAppBar(
                title = SettingsTopBar.title,
                navigationIcon = { ScreenComposable(navController, 0)() },
                colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.background, titleContentColor = MaterialTheme.colorScheme.onBackground),
            )
            2 -> {
                val onClick = remember(navController) { NavigateLambda(navController, 1) }
                IconButton(onClick = { onClick() }, content = SettingsDetailTopBar.navigationIcon)
            }
            3 -> TopAppBar(
                title = SettingsDetailTopBar.title,
                navigationIcon = { ScreenComposable(navController, 2)() },
                colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.background, titleContentColor = MaterialTheme.colorScheme.onBackground),
            )
            6 -> {
                val onClick = remember(navController) { NavigateLambda(navController, 12) }
                IconButton(onClick = { onClick() }, content = HomeSettingsIcons.navigationIcon)
            }
            7 -> TopAppBar(
                title = HomeSettingsIcons.title,
                navigationIcon = { ScreenComposable(navController, 6)() },
                colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.background, titleContentColor = MaterialTheme.colorScheme.onBackground),
            )
            8 -> {
                val onClick = remember(navController) { NavigateLambda(navController, 13) }
                IconButton(onClick = { onClick() }, content = PageTopBar.navigationIcon)
            }
            9 -> TopAppBar(
                title = PageTopBar.title,
                navigationIcon = { ScreenComposable(navController, 8)() },
                colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.background, titleContentColor = MaterialTheme.colorScheme.onBackground),
            )
            // Kind 10 is the back button of the else branch, which every unmatched kind reaches.
            10 -> {
                val onClick = remember(navController) { NavigateLambda(navController, 14) }
                IconButton(onClick = { onClick() }, content = DetailTopBar.navigationIcon)
            }
            else -> TopAppBar(
                title = DetailTopBar.title,
                navigationIcon = { ScreenComposable(navController, 10)() },
                colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.background, titleContentColor = MaterialTheme.colorScheme.onBackground),
            )
        }
    }
}
