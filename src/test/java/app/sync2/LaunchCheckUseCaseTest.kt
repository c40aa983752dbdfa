package app.sync2

import app.auth.FirebaseAuthWrapper
import app.util2.RoomSuccess
import backend.LocalBackend
import com.cysarex.assistant.StartApp
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LaunchCheckUseCaseTest {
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
        val wrapper = koin.get<FirebaseAuthWrapper>().apply { auth = FirebaseAuth.getInstance() }
        val check = koin.get<LaunchCheckUseCase>()
        FirebaseAuth.getInstance().signOut()
        check()
        assertEquals(RoomSuccess(OnboardingStatus.Done), check.resultFlow.value)

        var verificationId = ""
        PhoneAuthProvider.verifyPhoneNumber(
            PhoneAuthOptions.newBuilder(wrapper.auth!!).setPhoneNumber("+15550001111").setTimeout(60L, TimeUnit.SECONDS)
                .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    override fun onVerificationCompleted(credential: PhoneAuthCredential) {}

                    override fun onVerificationFailed(e: FirebaseException) {}

                    override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
                        verificationId = id
                    }
                }).build()
        )
        val code = Regex("\\d{6}$").find(ShadowLog.getLogsForTag("PhoneAuthProvider").last().msg)!!.value
        wrapper.signIn(verificationId, code)
        check()
        assertEquals(RoomSuccess(OnboardingStatus.ShowOnboarding), check.resultFlow.value)
    }
}
