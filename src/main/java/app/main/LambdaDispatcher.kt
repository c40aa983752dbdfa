package app.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.chat.navigation.ComposableRoute as RouteContent

// Shared lambda bodies; factoryId selects which body runs with the two captured values. Kind 5,
// the navigation graph, is in the build with the routes whose screens are; the rest waits in the
// twin under src/outside/java.
class LambdaDispatcher(val factoryId: Int, val captured0: Any?, val captured1: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (factoryId) {
            5 -> {
                val navGraph = p1 as NavGraphBuilder
                val navController = captured0 as NavHostController
                navGraph.composable("Home") { RouteContent(navController, 9).invoke(this, it) }
                navGraph.composable("OnboardingScreen1") { RouteContent(navController, 15).invoke(this, it) }
                return Unit
            }
            else -> return Unit
        }
    }
}
