package app.screens

import ally.settings.AllyScreenContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

/**
 * Kind pairs build top bars: each odd kind draws a TopAppBar whose navigation slot is the
 * ScreenComposable with kind one less, which draws the back button. The kinds in the build are
 * here; the rest wait in the twin under src/outside/java.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ScreenComposable(val navController: NavController, val kind: Int) {

    @Composable
    fun invoke() {
        val controller = navController
        when (kind) {
            4 -> {
                // Back buttons in kinds 4, 6, 8 and 10 use NavigateLambda kinds 11 to 14, each of
                // which pops the back stack.
                val onClick = remember(controller) { NavigateLambda(controller, 11) }
                IconButton(onClick = { onClick.invoke() }, content = AllyScreenContent.EMPTY_STATE_ICON)
            }
            5 -> {
                val barColors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    titleContentColor = MaterialTheme.colorScheme.onBackground,
                )
                TopAppBar(
                    title = AllyScreenContent.LOWERCASE_TITLE,
                    navigationIcon = { ScreenComposable(controller, 4).invoke() },
                    colors = barColors,
                )
            }
        }
    }
}
