/*
 * Runs AllyEditViewModel against a LocalBackend named by the backend.url property. The first test
 * takes the Koin-provided instance and checks that fetching with "de" fills the list, selects "de"
 * and names it from that list. The second test builds an instance directly and reads the response
 * right after the fetch call, while it is still RoomLoading.
 */
package languageselection

import app.settings.awaitMain
import app.util2.RoomLoading
import app.util2.RoomSuccess
import backend.LocalBackend
import com.cysarex.assistant.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AllyEditViewModelTest {
    private val backend = LocalBackend().start()

    @Before
    fun start() {
        System.setProperty("backend.url", backend.url)
        StartApp.startProcess()
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun theLanguageListReachesTheViewModelAndNamesTheAllysLanguage() {
        val viewModel = GlobalContext.get().get<AllyEditViewModel>()
        viewModel.fetchLanguages("de")
        awaitMain { viewModel.response.value is RoomSuccess }
        assertTrue(viewModel.languages.value.any { it.iso == "en" })
        assertEquals("de", viewModel.selectedLanguage.value)
        assertEquals(viewModel.languages.value.first { it.iso == "de" }.name, viewModel.languageName.value)
    }

    @Test
    fun whileTheListIsFetchedTheResponseIsLoading() {
        val viewModel = AllyEditViewModel(LanguageListFetcher())
        viewModel.fetchLanguages("de")
        assertEquals(RoomLoading, viewModel.response.value)
        // Waiting for success also lets the request finish before the server is stopped after the
        // test.
        awaitMain { viewModel.response.value is RoomSuccess }
    }
}
