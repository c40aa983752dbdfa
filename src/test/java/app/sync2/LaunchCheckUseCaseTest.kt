/*
 * Checks the onboarding status that LaunchCheckUseCase publishes in resultFlow, first for a
 * signed-out user and then after a phone sign-in. The app's Koin graph is reached through a
 * LocalBackend whose URL goes in the backend.url property.
 */
package app.sync2

import app.auth.FirebaseAuthWrapper
import app.auth.sendPhoneCode
import app.util2.RoomSuccess
import backend.LocalBackend
import com.cysarex.assistant.StartApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchCheckUseCaseTest {
    /**
     * Started when the test instance is built. start() publishes its URL, and stop() clears the
     * property and stops it.
     */
    private val backend = LocalBackend().start()

    @Before
    fun start() {
        System.setProperty("backend.url", backend.url)
        StartApp.startProcess()
    }

    @After
    fun stop() {
        System.clearProperty("backend.url")
        backend.stop()
    }

    @Test
    fun aSignedOutUserIsDoneAndASignedInUserWithNoModelYetIsShownOnboarding() = runBlocking {
        val koin = GlobalContext.get()
        // The auth field is assigned by hand so the Koin wrapper uses the process-wide
        // FirebaseAuth.
        val wrapper = koin.get<FirebaseAuthWrapper>().apply { auth = FirebaseAuth.getInstance() }
        val check = koin.get<LaunchCheckUseCase>()
        FirebaseAuth.getInstance().signOut()
        check()
        assertEquals(RoomSuccess(OnboardingStatus.Done), check.resultFlow.value)

        val (verificationId, code) = sendPhoneCode(wrapper.auth!!, "+15550001111")
        wrapper.signIn(verificationId, code)
        // The same use case instance is invoked again, and its resultFlow now holds
        // ShowOnboarding.
        check()
        assertEquals(RoomSuccess(OnboardingStatus.ShowOnboarding), check.resultFlow.value)
    }
}
