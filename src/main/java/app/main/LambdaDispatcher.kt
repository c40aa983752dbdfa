package app.main

import android.app.Activity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.login.LoginPhoneViewModel
import app.login.PhoneAuthState
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit
import app.chat.navigation.ComposableRoute as RouteContent

// Shared lambda bodies; factoryId selects which body runs with the two captured values. Kind 5,
// the navigation graph, is in the build with the routes whose screens are, and kind 6 (the phone
// login's send-code action); the rest waits in the twin under src/outside/java.
class LambdaDispatcher(val factoryId: Int, val captured0: Any?, val captured1: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (factoryId) {
            5 -> {
                val navGraph = p1 as NavGraphBuilder
                val navController = captured0 as NavHostController
                navGraph.composable("Home") { RouteContent(navController, 9).invoke(this, it) }
                navGraph.composable("OnboardingScreen1") { RouteContent(navController, 15).invoke(this, it) }
                navGraph.composable("SettingsLandingScreen") { RouteContent(navController, 1).invoke(this, it) }
                navGraph.composable("ChatModeSettingsScreen") { RouteContent(navController, 2).invoke(this, it) }
                navGraph.composable("HomeSettingsScreen") { RouteContent(navController, 3).invoke(this, it) }
                navGraph.composable("UserBioSettingsScreen") { RouteContent(navController, 4).invoke(this, it) }
                navGraph.composable("DevSettingsScreen") { RouteContent(navController, 7).invoke(this, it) }
                navGraph.composable("SubscriptionInfoScreen") { RouteContent(navController, 14).invoke(this, it) }
                return Unit
            }
            6 -> {
                val phoneNumber = p1 as String
                val phoneViewModel = captured0 as LoginPhoneViewModel
                // The state is set before the request starts, so the UI can reflect it while the
                // SMS verification runs.
                phoneViewModel.mutableState.value = PhoneAuthState
                val context = (captured1 as Activity?)!!
                val pendingRequest = phoneViewModel.pendingRequest
                val repo = phoneViewModel.repository
                val auth = repo.auth!!
                // Verification waits at most 60 seconds for automatic code retrieval before the
                // callbacks report a timeout.
                val builder = PhoneAuthOptions.newBuilder(auth)
                    .setPhoneNumber(phoneNumber)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(context)
                    .setCallbacks(phoneViewModel.verifyAction)
                // A resend token is passed only when an earlier request left one, so a first
                // request starts a new verification.
                if (pendingRequest != null) {
                    builder.setForceResendingToken(pendingRequest)
                }
                PhoneAuthProvider.verifyPhoneNumber(builder.build())
                return Unit
            }
            else -> return Unit
        }
    }
}
