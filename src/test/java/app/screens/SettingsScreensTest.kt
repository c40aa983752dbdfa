/*
 * Drives the settings screens of MainActivity through Compose finders, with onboarding marked
 * complete so the app opens on its home graph. Before each test the Koin graph is started if it is
 * missing, the two Room-backed repositories are declared again and Firebase is signed out. After
 * each test, Firebase is signed out and the onboarding flag is stored as false again. The tests
 * cover the anonymous landing, a chat mode and a bio shown again on reopening, and a Room bio
 * mirrored to Firestore.
 */
package app.screens

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.ally.UserDbRepo
import app.auth.AboutYou
import app.auth.AllyRemoteSource
import app.auth.FirebaseAuthWrapper
import app.auth.RemoteSuccess
import app.auth.sendPhoneCode
import app.settings.DataStoreHelper
import app.settings.PreferenceKeys
import app.settings.awaitMain
import com.cysarex.assistant.MainActivity
import com.cysarex.assistant.StartApp
import com.cysarex.assistant.db.user_db.UserBioModel
import com.cysarex.assistant.tools.firebase.FirestoreUserModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.home.db.VoiceRepositoryType
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * GlobalContext.get() needs the context that startProcess creates, so this works only from
     * start() onwards.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Before
    fun start() {
        StartApp.startProcess()
        // Test classes before this one close the Room databases whose DAOs these singles hold.
        val koin = GlobalContext.get()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // allowOverride replaces the singles made at startup with new repositories built on the
        // application context.
        koin.declare(VoiceRepositoryType(context), allowOverride = true)
        koin.declare(UserDbRepo(context, koin.get(), koin.get()), allowOverride = true)
        FirebaseAuth.getInstance().signOut()
        // With the flag true the activity opens on its home graph rather than onboarding. reset()
        // stores false because DataStore outlives this class.
        runBlocking { get<DataStoreHelper>().savePreference(true, PreferenceKeys.newOnboardingCompleteKey) }
    }

    @After
    fun reset() {
        FirebaseAuth.getInstance().signOut()
        runBlocking { get<DataStoreHelper>().savePreference(false, PreferenceKeys.newOnboardingCompleteKey) }
    }

    @Test
    fun settingsLandingShowsTheLoginPromptForAnAnonymousUser() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // No one is signed in, so the landing offers log in and no subscription entry.
        compose.onNodeWithText("settings").performClick()
        compose.onNodeWithText("log in").assertExists()
        compose.onNodeWithText("subscription").assertDoesNotExist()
        controller.pause().stop().destroy()
    }

    @Test
    fun theChatModeAndTheBioAreShownAgainAfterLeavingAndReopeningTheirScreens() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = controller.get().navController!!
        // runOnIdle runs navigate on the UI thread once composition has settled.
        compose.runOnIdle { nav.navigate("ChatModeSettingsScreen") }
        compose.onNodeWithText("Text").performClick()
        compose.onNodeWithContentDescription("back").performClick()
        compose.runOnIdle { nav.navigate("ChatModeSettingsScreen") }
        // The earlier choice must come back selected. Voice is then picked and the screen left
        // again.
        compose.onNodeWithText("Text").assertIsSelected()
        compose.onNodeWithText("Voice").performClick()
        compose.onNodeWithContentDescription("back").performClick()

        compose.onNodeWithText("settings").performClick()
        compose.onNodeWithText("about you").performClick()
        compose.onNodeWithText("name").performTextInput("Ann")
        compose.onNodeWithText("save").performClick()
        // The save goes through Room; the screen closes once it is stored.
        compose.waitUntil(10_000) { nav.currentDestination?.route == "SettingsLandingScreen" }
        // The screen shows the bio that the user-data sync mirrors from Room.
        awaitMain { get<UserDbRepo>().userBioFlow.value?.userName == "Ann" }
        // The screen is reopened only after the repository flow holds "Ann", so its field is
        // filled from the stored bio.
        compose.onNodeWithText("about you").performClick()
        compose.onNodeWithText("Ann").assertExists()
        controller.pause().stop().destroy()
    }

    @Test
    fun withALoggedInUserABioSavedInRoomReachesFirestore() {
        // The wrapper's auth is set by hand to the process-wide FirebaseAuth before any sign-in.
        val auth = FirebaseAuthWrapper().apply { auth = FirebaseAuth.getInstance() }
        val phone = "+15550102030"
        val (verificationId, code) = sendPhoneCode(auth.auth!!, phone)
        val remote = get<AllyRemoteSource>()
        val uid = runBlocking {
            auth.signIn(verificationId, code)
            val uid = auth.getCurrentUser()!!.uid
            // The user document is uploaded before the app starts, so one exists for this uid.
            remote.uploadUserData(FirestoreUserModel(uid, "Cy", null, phone, "basic", "phone", null, null, null), uid)
            uid
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The bio goes into Room only while the activity runs, so any change in Firestore comes
        // through the app and not through the test.
        runBlocking { get<UserDbRepo>().insertUserBio(UserBioModel(0, "Cy", "tea", "rain", null)) }
        // Each poll reads the document again, and the cast fails on anything but RemoteSuccess.
        // AboutYou takes the values in another order than UserBioModel: "rain", "tea", "Cy"
        // against the insert's "Cy", "tea", "rain".
        awaitMain {
            val doc = runBlocking { remote.firestore.getAuthUserData(uid) } as RemoteSuccess
            doc.data.aboutYou == AboutYou("rain", "tea", "Cy", null)
        }
        controller.pause().stop().destroy()
    }
}
