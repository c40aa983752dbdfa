package app.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.home.HomeViewModelType
import app.main.LambdaDispatcher

/**
 * The app's navigation host: the graph of LambdaDispatcher kind 5, starting at [startDestination].
 * The graph's second capture is the camera routes' permission state; those routes wait outside
 * the build.
 */
@Composable
fun AppNavHost(navController: NavHostController?, startDestination: String, homeViewModel: HomeViewModelType) {
    NavHost(navController!!, startDestination) { LambdaDispatcher(5, navController, null).invoke(this) }
}
