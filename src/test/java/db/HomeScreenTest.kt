/*
 * Drives MainActivity under Robolectric through an empty Compose rule, with Koin started and the
 * onboarding-complete preference set true before each test and false after it. The first test adds
 * two photo buttons to the repository and clicks each kind of home button. After each click it
 * reads the resulting back stack entry or started intent. The second test turns a button off on
 * the home settings screen and waits for Home to drop it. Each test closes its activity and
 * restores the button data in finally.
 */
package db

import android.content.Intent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavArgument
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import app.home.db.HomeButtonOperation
import app.home.db.VoiceRepositoryType
import app.settings.DataStoreHelper
import app.settings.PreferenceKeys
import com.cysarex.assistant.MainActivity
import com.cysarex.assistant.StartApp
import com.cysarex.assistant.db.home_db.HomeButtonModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.ally.UserDbRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Resolves a definition from the global Koin container by its Kotlin class;
     * GlobalContext.get() throws unless Koin has been started.
     */
    private fun <T : Any> get(type: Class<T>): T = GlobalContext.get().get(type.kotlin)

    @Before
    fun start() {
        // This has to come first, because the Koin lookups below and in get need a started
        // container.
        StartApp.startProcess()
        // Test classes before this one close the Room databases whose DAOs these singles hold.
        val koin = GlobalContext.get()
        val context = ApplicationProvider.getApplicationContext<Context>()
        koin.declare(VoiceRepositoryType(context), allowOverride = true)
        // The two koin.get() calls resolve the repository's other constructor arguments by their
        // inferred types.
        koin.declare(UserDbRepo(context, koin.get(), koin.get()), allowOverride = true)
        runBlocking { get(DataStoreHelper::class.java).savePreference(true, PreferenceKeys.newOnboardingCompleteKey) }
    }

    @After
    fun reset() = runBlocking { get(DataStoreHelper::class.java).savePreference(false, PreferenceKeys.newOnboardingCompleteKey) }

    /** The chat and camera screens are the chat issue's; where their routes are missing, empty ones stand in. */
    private fun routeIfMissing(nav: NavHostController, route: String, argument: String) {
        // A route already in the graph is kept, so the real screen is used wherever it exists.
        if (nav.graph.findNode(route) != null) return
        val destination = ComposeNavigator.Destination(nav.navigatorProvider.getNavigator(ComposeNavigator::class.java)) {}
        destination.route = route
        // The argument is declared as a nullable string so the back stack entry carries it and the
        // test can read it with getString.
        destination.addArgument(argument, NavArgument.Builder().setType(NavType.StringType).setIsNullable(true).build())
        nav.graph.addDestination(destination)
    }

    @Test
    fun aPressOnEachKindOfHomeButtonLeadsToItsRoute() {
        val repository = get(VoiceRepositoryType::class.java)
        val photoButtons = listOf(
            HomeButtonModel("take_photo", "take photo", 2, true, Color.Black, Color.White, HomeButtonOperation.TAKE_PHOTO, "default"),
            HomeButtonModel("import_photo", "import photo", 3, true, Color.Black, Color.White, HomeButtonOperation.IMPORT_PHOTO, "default"),
        )
        runBlocking { repository.homeButtons.first(); photoButtons.forEach { repository.saveHomeButton(it) } }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val nav = controller.get().navController!!
            // The graph is changed inside runOnIdle, so the NavController is touched on the main
            // thread once composition is idle.
            compose.runOnIdle {
                routeIfMissing(nav, "ChatScreen?{chatMode}?{onboardingFlag}", "chatMode")
                routeIfMissing(nav, "Camera?functionCall={functionCall}", "functionCall")
            }
            // Waits up to 10 s for "import photo", the last button added, to be composed before
            // any click.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("import photo").fetchSemanticsNodes().isNotEmpty() }
            // Each pair holds a button's text and its expected chatMode. "talk to ally" should
            // open the chat route with "voice" and "chat with ally" with "text". "take photo" is
            // paired with null: it should open the camera route, where getString("chatMode")
            // returns null.
            for ((text, route) in listOf("talk to ally" to "voice", "chat with ally" to "text", "take photo" to null)) {
                compose.onNodeWithText(text).performClick()
                compose.runOnIdle {
                    val entry = nav.currentBackStackEntry!!
                    assertEquals(if (route == null) "Camera?functionCall={functionCall}" else "ChatScreen?{chatMode}?{onboardingFlag}", entry.destination.route)
                    assertEquals(route, entry.arguments?.getString("chatMode"))
                    // Popping returns to Home so the next button in the list can be clicked.
                    nav.popBackStack()
                }
            }
            compose.onNodeWithText("import photo").performClick()
            compose.runOnIdle {
                // The shadow's nextStartedActivityForResult takes the intent that the import
                // button launched for a result; it is expected to be a content picker for images.
                val picker = shadowOf(controller.get()).nextStartedActivityForResult.intent
                assertEquals(Intent.ACTION_GET_CONTENT to "image/*", picker.action to picker.type)
            }
        } finally {
            // The activity is torn down and the added buttons are removed even when an assertion
            // failed.
            controller.pause().stop().destroy()
            runBlocking { photoButtons.forEach { repository.removeHomeButton(it) } }
        }
    }

    @Test
    fun aSwitchOnHomeSettingsHidesThatButtonOnHome() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            compose.onNodeWithText("settings").performClick()
            compose.onNodeWithText("home settings").performScrollTo().performClick()
            compose.onNodeWithText("chat with ally").performClick()
            compose.onNodeWithContentDescription("back").performClick()
            compose.onNodeWithContentDescription("back").performClick()
            // Two back presses should lead back to Home, where the voice button is still listed.
            compose.onNodeWithText("talk to ally").assertExists()
            // Home's buttons follow home_btn_db, where the switch's write lands in the background.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("chat with ally").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("chat with ally").assertDoesNotExist()
        } finally {
            controller.pause().stop().destroy()
            val repository = get(VoiceRepositoryType::class.java)
            // Every button is saved as visible again, so the switched-off button is back for later
            // tests.
            runBlocking { repository.homeButtons.first().forEach { repository.saveHomeButton(it.copy(visible = true)) } }
        }
    }
}
