package app.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.home.HomeViewModelType
import app.main.LambdaDispatcher
import app.media.PermissionState
import org.koin.androidx.compose.koinViewModel

/**
 * The app's navigation host: the graph of LambdaDispatcher kind 5, starting at [startDestination].
 * The graph's second capture is the camera and chat routes' shared state, one per activity.
 */
@Composable
fun AppNavHost(navController: NavHostController?, startDestination: String, homeViewModel: HomeViewModelType) {
    // koinViewModel scopes this to the current owner, here the activity, so camera and chat routes
    // share one instance.
    val chatState: PermissionState = koinViewModel()
    // navController must not be null, or the assertion throws.
    NavHost(navController!!, startDestination) { LambdaDispatcher(5, navController, chatState).invoke(this) }
}
