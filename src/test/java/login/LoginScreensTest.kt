/*
 * Walks MainActivity's login screens under Robolectric, from the onboarding "log in" button to
 * LoginLandingScreen and on to the email, phone, Google and Apple routes. After each step it reads
 * the current route through the activity's NavController. Each test launches the activity after
 * Koin is started and a fresh UserDbRepo is declared, and closes it afterwards.
 * FirebaseAuthWrapper is looked up from Koin on every read, so the current declaration is the one
 * used. Phone login is shared by the sign-out and delete-account tests, and the delete test
 * answers the backend call from its own HttpServer.
 */
package login

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.assertCountEquals
import androidx.test.core.app.ActivityScenario
import app.ally.UserDbRepo
import app.auth.FirebaseAuthWrapper
import androidx.test.core.app.ApplicationProvider
import app.auth.lastSentPhoneCode
import app.login.AuthSuccess
import com.cysarex.assistant.auth.LoginLandingUiState
import app.login.OnboardingViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysarex.assistant.MainActivity
import com.cysarex.assistant.StartApp
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private val auth get() = GlobalContext.get().get<FirebaseAuthWrapper>()

    @Before
    fun start() {
        StartApp.startProcess()
        // Earlier tests close user_db under the Koin singleton; a fresh repository, as at process start.
        GlobalContext.get().declare(UserDbRepo(ApplicationProvider.getApplicationContext(), GlobalContext.get().get(), GlobalContext.get().get()))
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun close() = scenario.close()

    /**
     * onActivity runs the block on the main thread and returns after it, so the local already
     * holds the route when it is returned.
     */
    private fun route(): String? {
        var route: String? = null
        scenario.onActivity { route = it.navController!!.currentDestination?.route }
        return route
    }

    private fun isNewUserArgument(): Boolean {
        var value = false
        // Reads the success route's isNewUser argument; a missing back stack entry or arguments
        // bundle fails the test through the non-null assertions.
        scenario.onActivity { value = it.navController!!.currentBackStackEntry!!.arguments!!.getBoolean("isNewUser") }
        return value
    }

    /**
     * Polls for up to 10 s until at least one node shows exactly this text.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** OnboardingScreen1's Login button, as a new user comes to the login landing screen. */
    private fun openLanding() {
        // The onboarding buttons show once the clips have played or after 14 s.
        compose.mainClock.advanceTimeBy(15_000)
        waitForText("log in")
        compose.onNodeWithText("log in").performClick()
        compose.waitForIdle()
        assertEquals("LoginLandingScreen", route())
    }

    private fun emailLogin(email: String, password: String) {
        // Choosing email opens a screen whose first text field takes the address and whose second
        // takes the password.
        compose.onNodeWithTag("email").performClick()
        compose.waitForIdle()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(email)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(password)
        compose.onNodeWithText("continue").performClick()
        compose.waitForIdle()
    }

    private fun phoneLogin() {
        openLanding()
        compose.onNodeWithTag("phone").performClick()
        compose.waitForIdle()
        assertEquals("LoginPhoneScreen", route())
        // A random seven-digit tail gives each run a new number, from +15551000000 to
        // +15559999999.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("+1555" + (1000000..9999999).random())
        compose.onNodeWithText("send code").performClick()
        compose.waitForIdle()
        val code = lastSentPhoneCode()
        // The wrong code is chosen to differ from the sent one: "000000" is entered unless that is
        // the sent code, in which case "111111" is.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(if (code == "000000") "111111" else "000000")
        compose.onNodeWithText("confirm").performClick()
        waitForText("error linking credential")
        compose.onNodeWithText("ok").performClick()
        compose.waitForIdle()
        // After the error dialog is dismissed, the phone screen with its resend countdown is still
        // shown.
        compose.onNodeWithText("resend code in", substring = true).assertExists()
        // The wrong code is replaced by the sent one in the same field.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement(code)
        compose.onNodeWithText("confirm").performClick()
        compose.waitUntil(10_000) { route() == "LoginSuccessScreen?isNewUser={isNewUser}" }
        // Although the number is new on each run, the success route is expected with isNewUser
        // false.
        assertFalse(isNewUserArgument())
        assertTrue(auth.isUserLoggedIn())
    }

    @Test
    fun emailSignUpThenSignInOfTheSameAddressLandOnLoginSuccessThenHome() {
        val email = "user${UUID.randomUUID().toString().take(8)}@mail.example"
        openLanding()
        emailLogin(email, "secret1")
        assertEquals("LoginSuccessScreen?isNewUser={isNewUser}", route())
        // The address is random, so this first login creates the account and arrives as a new
        // user.
        assertTrue(isNewUserArgument())
        waitForText("continue")
        compose.onNodeWithText("continue").performClick()
        compose.waitForIdle()
        assertEquals("Home", route())

        // The session moves to an anonymous user, so the next login with the same address is a
        // sign-in to the account just made.
        auth.auth!!.signInAnonymously()
        // The settings landing screen's login prompt leads here (NavigateLambda kind 4).
        scenario.onActivity { it.navController!!.navigate("LoginLandingScreen") }
        compose.waitForIdle()
        emailLogin(email, "secret1")
        assertEquals("LoginSuccessScreen?isNewUser={isNewUser}", route())
        assertFalse(isNewUserArgument())
        // The second login is not a new user, and the signed-in account is the one with this
        // address.
        assertEquals(email, auth.getCurrentUser()!!.email)
    }

    @Test
    fun aLoginSuccessOnTheLandingScreenOpensLoginSuccessOnce() {
        openLanding()
        var viewModel: OnboardingViewModel? = null
        // Takes the view model scoped to the landing screen's back stack entry.
        scenario.onActivity { viewModel = ViewModelProvider(it.navController!!.currentBackStackEntry!!)[OnboardingViewModel::class.java] }
        // The Google sign-in's result (ListenerAdapter kind 7) for a returning user with a phone number.
        viewModel!!.uiState.value = AuthSuccess(false)
        compose.waitForIdle()
        var routes = listOf<String?>()
        scenario.onActivity { routes = it.navController!!.currentBackStack.value.map { entry -> entry.destination.route } }
        // Exactly one success entry on the back stack means the state change navigated once and
        // not again on a later recomposition.
        assertEquals(1, routes.count { it == "LoginSuccessScreen?isNewUser={isNewUser}" })
        // Reset, so a later recomposition of the landing content does not navigate again.
        assertEquals(LoginLandingUiState.EmptyAction, viewModel!!.uiState.value)
    }

    @Test
    fun aWrongPasswordAndAWeakPasswordShowTheirMessages() {
        val email = "user${UUID.randomUUID().toString().take(8)}@mail.example"
        // The account exists before the login and the session then moves to an anonymous user, so
        // the wrong password is tried against a known address.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1")
        FirebaseAuth.getInstance().signInAnonymously()
        openLanding()
        emailLogin(email, "wrong-password")
        compose.onNodeWithText("oops! the email or password you entered is incorrect. please try again.").assertExists()
        // A failed login keeps the email screen open.
        assertEquals("LoginEmailScreen", route())
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("new$email")
        // A different address is paired with a three-letter password, below the six characters the
        // message asks for.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("abc")
        compose.onNodeWithText("continue").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("the password should be at least 6 characters long").assertExists()
    }

    @Test
    fun googleAndAppleSignInWithNoProviderShowTheErrorDialog() {
        openLanding()
        for (method in listOf("google", "apple")) {
            compose.onNodeWithTag(method).performClick()
            // ShadowCredentialManager fails every credential request with "no credential", and
            // both methods are expected to end in this one dialog.
            waitForText("an error occurred while loading with your google/apple account. Please try again!")
            compose.onNodeWithText("ok").performClick()
            compose.waitForIdle()
            // After "ok", no error text is left and the landing route is kept for the next method.
            compose.onAllNodesWithText("an error occurred", substring = true).assertCountEquals(0)
            assertEquals("LoginLandingScreen", route())
        }
    }

    @Test
    fun aPhoneLoginWithTheSentCodeSucceedsAfterAWrongCodeFailsThenSignOutEndsIt() {
        phoneLogin()
        scenario.onActivity { it.navController!!.navigate("AccountInfoScreen") }
        compose.waitForIdle()
        compose.onNodeWithText("sign out").performClick()
        compose.waitUntil(10_000) { route() == "Home" }
        assertFalse(auth.isUserLoggedIn())
        // After sign-out an anonymous user remains, and isUserLoggedIn reports false for it.
        assertTrue(auth.getCurrentUser()!!.isAnonymous)
    }

    @Test
    fun deleteAccountCallsTheBackendThenSignsOut() {
        val requests = mutableListOf<String>()
        // Port 0 takes a free port. The handler records each request body under a lock, since the
        // server runs it on its own threads, and always answers 200 with the same JSON.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            synchronized(requests) { requests += exchange.requestBody.readBytes().decodeToString() }
            val body = """{"message":"deleted","deleted_from_auth":true}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Set before phoneLogin so the delete-account call goes to this server.
        System.setProperty("backend.url", "http://127.0.0.1:${server.address.port}")
        try {
            phoneLogin()
            // Read before deletion; the recorded request body is expected to contain this uid.
            val uid = auth.getCurrentUser()!!.uid
            scenario.onActivity { it.navController!!.navigate("AccountInfoScreen") }
            compose.waitForIdle()
            compose.onNodeWithText("delete account").performClick()
            compose.waitUntil(10_000) { route() == "Home" }
            assertEquals(1, requests.size)
            assertTrue(requests[0].contains(uid))
            // After deletion the current user is a different one, so the phone user's session has
            // ended.
            assertNotEquals(uid, auth.getCurrentUser()!!.uid)
        } finally {
            System.clearProperty("backend.url")
            // The property is cleared and the server stopped with no delay, even when the test
            // failed.
            server.stop(0)
        }
    }
}
