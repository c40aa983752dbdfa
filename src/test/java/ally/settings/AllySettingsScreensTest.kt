/*
 * Drives the ally settings screens in a launched MainActivity, against a local backend and the
 * app's real Koin graph. Each test either seeds Room directly or signs in by phone with a
 * Firestore user document. It then uses the screens and checks Room and Firestore. await and
 * awaitMain poll for UI text and for data respectively, because saves and syncs finish
 * asynchronously. Teardown removes the seeded list allies, resets the onboarding flag and stops
 * the backend.
 */
package ally.settings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.ally.UserDbRepo
import app.auth.AllyRemoteSource
import app.auth.FirebaseAuthWrapper
import app.auth.RemoteSuccess
import app.auth.sendPhoneCode
import app.settings.DataStoreHelper
import app.settings.PreferenceKeys
import app.settings.awaitMain
import backend.LocalBackend
import com.cysarex.assistant.MainActivity
import com.cysarex.assistant.StartApp
import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.tools.firebase.FirestoreUserModel
import kotlinx.coroutines.runBlocking
import languageselection.LanguageListFetcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AllySettingsScreensTest {
    /**
     * An empty rule, because ActivityScenario launches the activity and the rule only reads its
     * composition.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Started when the test instance is built, before start() publishes its URL.
     */
    private val backend = LocalBackend().start()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var repo: UserDbRepo
    private val remote get() = GlobalContext.get().get<AllyRemoteSource>()

    @Before
    fun start() {
        // Set before the process starts and the activity launches, and cleared again in stop().
        System.setProperty("backend.url", backend.url)
        StartApp.startProcess()
        // Onboarding is recorded as complete for each test, and stop() sets it back to false.
        runBlocking { GlobalContext.get().get<DataStoreHelper>().savePreference(true, PreferenceKeys.newOnboardingCompleteKey) }
        repo = GlobalContext.get().get()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun stop() {
        scenario.close()
        // Only the two ids from the list test are removed here. The other test deletes its ally
        // through the UI.
        runBlocking { for (id in listOf("list-1", "list-2")) repo.allyDao.deleteByLocalId(id) }
        runBlocking { GlobalContext.get().get<DataStoreHelper>().savePreference(false, PreferenceKeys.newOnboardingCompleteKey) }
        backend.stop()
        System.clearProperty("backend.url")
    }

    private fun ally(id: String, name: String, selected: Boolean) =
        AllyUiModel(id, name, "calm", "warm", "English", "en", "en-ava", "kind", "Ava", selected, "", "", "", "pre_built", "")

    /** Waits until a node shows [text] (or, with [gone], none does). */
    private fun await(text: String, substring: Boolean = false, gone: Boolean = false) = try {
        // Gives up after 5000 ms. With gone false it waits for at least one match, and with gone
        // true it waits for none.
        compose.waitUntil(5000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isEmpty() == gone }
    } catch (e: Throwable) {
        // The failure message lists every text on screen, to show what was present instead.
        throw AssertionError("waiting for '$text': " + compose.onAllNodes(SemanticsMatcher("any") { true }).fetchSemanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }, e)
    }

    private fun open(route: String) {
        // Navigation runs on the activity's thread, then waitForIdle lets the new screen compose.
        scenario.onActivity { it.navController!!.navigate(route) }
        compose.waitForIdle()
    }

    @Test
    fun theListShowsTheAlliesAndATapLeavesExactlyThatOneSelected() {
        runBlocking { repo.insertAlly(ally("list-1", "Nova", true)); repo.insertAlly(ally("list-2", "Orion", false)) }
        // Waits until the repository's flows reflect both inserts before the screen reads them.
        awaitMain { repo.alliesFlow.value.size >= 2 && repo.selectedAllyState.value != null }
        open("AllyListSettingsScreen")
        // The names are looked up in lower case, as the list shows them.
        compose.onNodeWithText("nova").assertExists()
        compose.onNodeWithText("orion").performClick()
        awaitMain { runBlocking { repo.getAlly("list-2")!!.isSelected } }
        // Checks every stored ally, so the test fails if the first ally stayed selected as well.
        assertEquals(listOf("list-2"), runBlocking { repo.allyDao.getAllAllies()!! }.filter { it.isSelected }.map { it.allyId })
    }

    /** A phone sign-in (a logged-in user) whose Firestore user document lists no allies yet; returns the uid. */
    private fun logIn(): String = runBlocking {
        val auth = GlobalContext.get().get<FirebaseAuthWrapper>()
        awaitMain { auth.getCurrentUser() != null } // the start's anonymous sign-in is done
        // Uses the test phone auth helper to obtain a verification id and code for the number.
        val (verificationId, code) = sendPhoneCode(auth.auth!!, "+15550102030")
        auth.signIn(verificationId, code)
        val uid = auth.getCurrentUser()!!.uid
        // The empty ally list at the end gives the sync a known starting point.
        remote.uploadUserData(FirestoreUserModel(uid, "Ann", null, "+15550102030", "basic", "phone", null, null, emptyList()), uid)
        uid
    }

    /**
     * The cast throws if the fetch did not succeed, which ends the test there.
     */
    private fun firestoreAllies(uid: String) = runBlocking { (remote.firestore.getAuthUserData(uid) as RemoteSuccess).data.allies }

    /** Taps a row of the edit form, scrolled into view first as a user would (the form is taller than the screen). */
    private fun tapRow(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    @Test
    fun aNewAllyWithALanguageAndAVoiceIsListedAndSyncedAndDeletingItAfterConfirmingRemovesIt() {
        val uid = logIn()
        open("AllyListSettingsScreen")
        compose.onNodeWithText("add +").performClick()
        // The first editable field on the form takes the name.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Vega")
        tapRow("language")
        await("deutsch")
        compose.onNodeWithText("deutsch").performClick()
        // The chosen row carries the selected description before done is pressed.
        compose.onNode(hasText("deutsch").and(hasContentDescription("Selected language"))).assertExists()
        compose.onNodeWithText("done").performClick()
        // After done, the form shows the language capitalised, unlike the list.
        await("Deutsch")
        tapRow("voice")
        await("Noah")
        compose.onNodeWithText("Noah").performClick()
        compose.onNodeWithText("done").performClick()
        // Waiting for done to disappear confirms the voice sheet has closed.
        await("done", gone = true)
        compose.onNodeWithText("save").performClick()
        await("vega")
        // single also fails if the save created more than one ally named Vega.
        val saved = runBlocking { repo.allyDao.getAllAllies()!! }.single { it.allyName == "Vega" }
        assertEquals(listOf("Deutsch", "de", "en-noah", "Noah"), listOf(saved.language, saved.languageIso, saved.voiceId, saved.voiceName))
        // The user-data sync uploads it and lists it in the user's document.
        awaitMain { firestoreAllies(uid)!!.isNotEmpty() }
        val firestoreId = runBlocking { repo.getAlly(saved.allyId)!!.firestoreId }
        // The user document must list exactly the id that Room recorded for the ally.
        assertEquals(listOf(firestoreId), firestoreAllies(uid))

        // Narrows the match to the edit button inside the row that shows vega.
        compose.onNode(hasContentDescription("edit ally").and(hasAnyAncestor(hasText("vega")))).performClick()
        await("Noah")
        compose.onNodeWithText("delete ally").performClick()
        compose.onNodeWithText("yes").performClick()
        await("vega", gone = true)
        // The delete goes through Room, then Firestore, in the view model's coroutine.
        awaitMain { runBlocking { repo.getAlly(saved.allyId) } == null }
        assertEquals(null, runBlocking { repo.getAlly(saved.allyId) })
        awaitMain { firestoreAllies(uid)!!.isEmpty() }
        assertEquals(emptyList<String>(), firestoreAllies(uid))
    }

    @Test
    fun aFailedLanguageFetchShowsItsMessage() {
        // Replaces the Koin fetcher, so the language list must be fetched again.
        GlobalContext.get().declare(LanguageListFetcher()) // a fetcher with no list cached by an earlier test
        // With the backend down, that fetch cannot connect. stop() later calls stop() on the
        // backend again.
        backend.stop()
        // The empty allyId opens the form for a new ally.
        open("AllyEditSettingsScreen?allyId=")
        tapRow("language")
        // A substring match, since the message carries more text after this prefix.
        await("Error: Failed to connect", substring = true)
    }
}
