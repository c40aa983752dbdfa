package login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.auth.FirebaseAuthWrapper
import app.compose.helpers.ParcelReader
import app.login.LoginHeaderContent
import app.screens.NavigateLambda
import app.sync2.DataSyncUseCase
import org.koin.compose.koinInject

/** The login success screen (LoginSuccessScreen?isNewUser=) and the landing screen's method button. */
object LoginScreen {
    /**
     * After a sign-in: the user's data is uploaded (a new user) or downloaded into Room (an
     * existing one), then the button leads on to Home.
     */
    @Composable
    fun show(
        navController: NavHostController,
        isNewUser: Boolean,
        auth: FirebaseAuthWrapper = koinInject(),
        dataSync: DataSyncUseCase = koinInject(),
    ) {
        // Remembered without a key, so recomposition keeps the flag; leaving the composition
        // resets it.
        val synced = remember { mutableStateOf(false) }
        // Keyed on isNewUser: a change cancels the running sync and starts the other one.
        LaunchedEffect(isNewUser) {
            if (isNewUser) dataSync.initialDataUpload(auth.getCurrentUser()!!) else dataSync.downloadUserData(auth.getCurrentUser())
            // Set only after the sync call returns; if it throws, the continue button never shows.
            synced.value = true
        }
        screenContent(navController, isNewUser, synced.value)
    }

    @Composable
    fun screenContent(navController: NavController, isNewUser: Boolean, synced: Boolean) {
        Column(Modifier.fillMaxSize()) {
            // isSignIn is the opposite of isNewUser, so existing users get the sign-in header.
            LoginHeaderContent(isSignIn = !isNewUser)
            // The continue button appears only once synced is true, so Home opens only after the
            // upload or download has returned. The lambda is kept per navController.
            if (synced) actionButton(remember(navController) { NavigateLambda(navController, 21) })
        }
    }

    @Composable
    fun actionButton(onClick: () -> Any?) {
        ParcelReader.PrimaryButton("continue") { onClick() }
    }

    /** A sign-in method's button; loginMethod names it for tests and accessibility tools. */
    @Composable
    fun Content(loginMethod: String, onClick: () -> Any?, content: @Composable RowScope.() -> Unit) {
        OutlinedButton(onClick = { onClick() }, modifier = Modifier.fillMaxWidth().testTag(loginMethod), content = content)
    }
}
