/*
 * Checks account deletion through the Koin-provided DeleteUserViewModel against a LocalBackend.
 * Before each test, the Koin FirebaseAuthWrapper is wired to FirebaseAuth and a Robolectric
 * activity and signs in anonymously. Each test records the uid, calls deleteAccount and watches
 * errorState and loadingReader. A reachable backend must end in StatusHolder("success") with a
 * different current user. A stopped backend must end with loading off, an empty status and the
 * same uid.
 */
package app.assistant.ui

import android.app.Activity
import app.auth.FirebaseAuthWrapper
import app.media.StatusHolder
import app.settings.awaitMain
import backend.LocalBackend
import com.cysarex.assistant.StartApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteUserViewModelTest {
    private val backend = LocalBackend().start()
    private lateinit var wrapper: FirebaseAuthWrapper

    @Before
    fun anonymousUser() {
        System.setProperty("backend.url", backend.url)
        StartApp.startProcess()
        wrapper = GlobalContext.get().get<FirebaseAuthWrapper>()
        wrapper.auth = FirebaseAuth.getInstance()
        // setup() takes the activity through create, start and resume, so the wrapper gets a live
        // activity.
        wrapper.activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { wrapper.loginAnonymously() }
    }

    @After
    fun stop() {
        System.clearProperty("backend.url")
        backend.stop()
    }

    @Test
    fun deleteReachesTheBackendThenSignsOut() {
        val viewModel = GlobalContext.get().get<DeleteUserViewModel>()
        val uid = wrapper.getCurrentUser()!!.uid
        viewModel.deleteAccount()
        awaitMain { viewModel.errorState.value == StatusHolder("success") }
        assertEquals(false, viewModel.loadingReader.value)
        // Another user is signed in afterwards, so a non-null user with a new uid shows that the
        // old account was left.
        assertNotEquals(uid, wrapper.getCurrentUser()!!.uid)
    }

    @Test
    fun aFailingServerEndsWithLoadingOffAndTheUserKept() {
        // The server is gone before deleteAccount, so the backend request fails.
        backend.stop()
        val viewModel = GlobalContext.get().get<DeleteUserViewModel>()
        val uid = wrapper.getCurrentUser()!!.uid
        viewModel.deleteAccount()
        // Loading is already on when deleteAccount returns, before the failure has come back.
        assertEquals(true, viewModel.loadingReader.value)
        awaitMain { !viewModel.loadingReader.value }
        assertEquals(StatusHolder(""), viewModel.errorState.value)
        assertEquals(uid, wrapper.getCurrentUser()!!.uid)
    }
}
