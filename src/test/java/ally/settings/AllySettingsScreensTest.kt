package ally.settings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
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
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = LocalBackend().start()
    private val scope = CoroutineScope(Dispatchers.IO)
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var repo: UserDbRepo

    @Before
    fun start() {
        System.setProperty("backend.url", backend.url)
        StartApp.startProcess()
        runBlocking { GlobalContext.get().get<DataStoreHelper>().savePreference(true, PreferenceKeys.newOnboardingCompleteKey) }
        repo = GlobalContext.get().get()
        // The Home and settings issue starts the user-data sync; until it does, the test starts it.
        repo.initUserDataSync(scope)
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun stop() {
        scenario.close()
        scope.cancel()
        runBlocking { for (id in listOf("list-1", "list-2")) repo.allyDao.deleteByLocalId(id) }
        runBlocking { GlobalContext.get().get<DataStoreHelper>().savePreference(false, PreferenceKeys.newOnboardingCompleteKey) }
        backend.stop()
        System.clearProperty("backend.url")
    }

    private fun ally(id: String, name: String, selected: Boolean) =
        AllyUiModel(id, name, "calm", "warm", "English", "en", "en-ava", "kind", "Ava", selected, "", "", "", "pre_built", "")

    /** Waits until a node shows [text] (or, with [gone], none does). */
    private fun await(text: String, substring: Boolean = false, gone: Boolean = false) = try {
        compose.waitUntil(5000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isEmpty() == gone }
    } catch (e: Throwable) {
        throw AssertionError("waiting for '$text': " + compose.onAllNodes(SemanticsMatcher("any") { true }).fetchSemanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }, e)
    }

    private fun open(route: String) {
        scenario.onActivity { it.navController!!.navigate(route) }
        compose.waitForIdle()
    }

    @Test
    fun theListShowsTheAlliesAndATapLeavesExactlyThatOneSelected() {
        runBlocking { repo.insertAlly(ally("list-1", "Nova", true)); repo.insertAlly(ally("list-2", "Orion", false)) }
        awaitMain { repo.alliesFlow.value.size >= 2 && repo.selectedAllyState.value != null }
        open("AllyListSettingsScreen")
        compose.onNodeWithText("nova").assertExists()
        compose.onNodeWithText("orion").performClick()
        awaitMain { runBlocking { repo.getAlly("list-2")!!.isSelected } }
        assertEquals(listOf("list-2"), runBlocking { repo.allyDao.getAllAllies()!! }.filter { it.isSelected }.map { it.allyId })
    }
}
