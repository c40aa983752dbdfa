/*
 * Tests the edit view model against the app's real Koin graph under Robolectric. It inserts an
 * ally, then loads, saves and deletes it, and checks the repository after each step. awaitMain
 * polls until each asynchronous step is visible.
 */
package ally.settings

import app.settings.awaitMain
import com.cysarex.assistant.StartApp
import com.cysarex.assistant.db.user_db.AllyUiModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AllyEditSettingsViewModelTest {
    /**
     * Starts the app process before every test, so the view model and repository come from a fresh
     * Koin setup.
     */
    @Before
    fun startProcess() = StartApp.startProcess()

    @Test
    fun anAllyIsLoadedEditedSavedAndDeletedThroughTheEditViewModel() {
        val viewModel = GlobalContext.get().get<AllyEditSettingsViewModel>()
        val repo = viewModel.repository
        val ally = AllyUiModel(
            "edit-1", "Nova", "calm", "warm", "English", "en", "voice-1", "kind", "Ava", false, "#202040", "#F0F0FF", "", "pre_built", "",
        )
        // Inserted through the repository directly, so loadAlly must find it by localId.
        runBlocking { repo.insertAlly(ally) }

        viewModel.loadAlly("edit-1")
        awaitMain { viewModel.allyState.value != null }
        assertEquals("Nova", viewModel.allyState.value.allyName)

        viewModel.saveChanges(viewModel.allyState.value.copy(allyName = "Vega", language = "Deutsch", languageIso = "de"))
        awaitMain { viewModel.doneFlowView.value }
        val saved = runBlocking { repo.getAlly("edit-1") }!!
        // The ally was inserted with type pre_built and comes back as user, so saving changes also
        // records the type.
        assertEquals(listOf("Vega", "Deutsch", "de", "user"), listOf(saved.allyName, saved.language, saved.languageIso, saved.allyType))

        // Resets the done flag after the save, so the next wait observes the delete finishing and
        // not the save's leftover true.
        viewModel.doneFlow.value = false
        viewModel.deleteAlly(viewModel.allyState.value)
        awaitMain { viewModel.doneFlowView.value }
        assertNull(runBlocking { repo.getAlly("edit-1") })
    }
}
