/*
 * Drives phone login through the Koin-provided LoginPhoneViewModel. Before each test, the Koin
 * FirebaseAuthWrapper is wired to FirebaseAuth and a Robolectric activity, signed out, and signed
 * in anonymously. sendCode triggers the send through LambdaDispatcher, requires CodeSentState and
 * reads the code back with lastSentPhoneCode. The right code must end in VerificationSuccess with
 * that phone number on the user; a wrong one in FailureState with no login. Another test feeds
 * ErrorResult through ListenerAdapter into an OnboardingViewModel.
 */
package app.login

import android.app.Activity
import app.auth.ErrorResult
import app.auth.FirebaseAuthWrapper
import app.auth.ListenerAdapter
import app.auth.lastSentPhoneCode
import app.main.LambdaDispatcher
import app.settings.awaitMain
import com.cysarex.assistant.StartApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginPhoneViewModelTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private lateinit var wrapper: FirebaseAuthWrapper

    @Before
    fun anonymousUser() {
        StartApp.startProcess()
        // Wired and signed in as MainActivity does on a first start.
        wrapper = GlobalContext.get().get<FirebaseAuthWrapper>()
        wrapper.auth = FirebaseAuth.getInstance()
        wrapper.activity = activity
        // Signing out first makes each test start from a new anonymous user whatever the previous
        // test left.
        wrapper.auth!!.signOut()
        runBlocking { wrapper.loginAnonymously() }
    }

    /** The screen's send button, then the code "sent by SMS", read from the log. */
    private fun sendCode(viewModel: LoginPhoneViewModel, phone: String): String {
        LambdaDispatcher(6, viewModel, activity).invoke(phone)
        // CodeSentState is expected right after the call, so the code is already in the log when
        // it is read.
        assertEquals(CodeSentState, viewModel.uiState.value)
        return lastSentPhoneCode()
    }

    @Test
    fun theSentCodeSignsTheUserInWithThatPhoneNumber() {
        val viewModel = GlobalContext.get().get<LoginPhoneViewModel>()
        // Each test uses its own number, so codes and users from one test cannot satisfy another.
        val code = sendCode(viewModel, "+15550100001")
        viewModel.onClickConfirmCode(code)
        awaitMain { viewModel.uiState.value == VerificationSuccess }
        assertTrue(wrapper.isUserLoggedIn())
        assertEquals("+15550100001", wrapper.getCurrentUser()!!.phoneNumber)
    }

    @Test
    fun aSignInFailureWithoutAMessageShowsTheErrorState() {
        val viewModel = OnboardingViewModel(wrapper)
        // IllegalStateException() has a null message, so the state must carry null.
        ListenerAdapter(viewModel, 7)(ErrorResult(IllegalStateException()))
        assertEquals(ErrorState(null), viewModel.uiState.value)
    }

    @Test
    fun aWrongCodeEndsInFailure() {
        val viewModel = GlobalContext.get().get<LoginPhoneViewModel>()
        val code = sendCode(viewModel, "+15550100002")
        // This picks a six-digit code that is sure to differ from the one sent.
        viewModel.onClickConfirmCode(if (code == "000000") "000001" else "000000")
        awaitMain { viewModel.uiState.value is FailureState }
        // A failed confirmation keeps the anonymous user, which does not count as logged in.
        assertFalse(wrapper.isUserLoggedIn())
    }
}
