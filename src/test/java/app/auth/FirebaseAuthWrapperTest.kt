/*
 * Tests FirebaseAuthWrapper built directly rather than from Koin, wired to
 * FirebaseAuth.getInstance() and a Robolectric activity, with every test starting signed out. The
 * cases cover anonymous first sign-in, email sign-up and sign-in with each failure's result
 * object, and isUserLoggedIn turning true only once a phone credential is linked (sendPhoneCode
 * asks for the code). They also cover Google login with no credential provider and sign-out.
 */
package app.auth

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
// The app's own Application class is not in the build yet; these tests need none.
class FirebaseAuthWrapperTest {
    // Wired as MainActivity wires it.
    private val wrapper = FirebaseAuthWrapper().apply {
        // The wrapper and @Before use the same default FirebaseAuth instance, so signing out there
        // also signs the wrapper out.
        auth = FirebaseAuth.getInstance()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Before
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun firstStartSignsInAnonymously() = runTest {
        assertNull(wrapper.currentUser())
        wrapper.loginAnonymously()
        assertTrue(wrapper.getCurrentUser()!!.isAnonymous)
        // An anonymous user is signed in, yet it does not count as logged in.
        assertFalse(wrapper.isUserLoggedIn())
    }

    @Test
    fun emailSignsUpThenSignsInAndEachFailureHasItsResult() = runTest {
        // A new email and password create the account and return SignUpSuccess.
        assertEquals(SignUpSuccess, wrapper.handleSignInAndSignUpWithEmail("ann@mail.example", "secret1"))
        val uid = wrapper.getCurrentUser()!!.uid
        wrapper.auth!!.signOut()
        // The same pair after sign-out gives SignInRetry and restores the account made above, with
        // the same uid.
        assertEquals(SignInRetry, wrapper.handleSignInAndSignUpWithEmail("ann@mail.example", "secret1"))
        assertEquals(uid, wrapper.getCurrentUser()!!.uid)
        // A wrong password for an existing email gives InvalidCredentialsResult.
        assertEquals(InvalidCredentialsResult, wrapper.handleSignInAndSignUpWithEmail("ann@mail.example", "wrong-1"))
        // "123" is below the six-character minimum that Firebase Auth enforces, so the sign-up
        // fails and bob is never created.
        assertEquals(WeakPasswordError, wrapper.handleSignInAndSignUpWithEmail("bob@mail.example", "123"))
        // Because bob's sign-up failed, signing in as bob finds no account.
        assertEquals(UserNotFoundError, wrapper.signInWithEmail("bob@mail.example", "secret1"))
    }

    @Test
    fun loggedInOnlyWithPhoneLinkedToNonAnonymousUser() = runTest {
        wrapper.loginAnonymously()
        assertFalse(wrapper.isUserLoggedIn())
        // An email account alone still does not count as logged in; the phone link below does.
        wrapper.handleSignInAndSignUpWithEmail("cy@mail.example", "secret1")
        assertFalse(wrapper.isUserLoggedIn())

        val (verificationId, code) = sendPhoneCode(wrapper.auth!!, "+15551234567")
        // A wrong code makes linkPhoneCredential return false and leaves the logged-in state
        // unchanged.
        assertFalse(wrapper.linkPhoneCredential(PhoneAuthProvider.getCredential(verificationId, "wrong")))
        assertFalse(wrapper.isUserLoggedIn())
        assertTrue(wrapper.linkPhoneCredential(PhoneAuthProvider.getCredential(verificationId, code)))
        assertTrue(wrapper.isUserLoggedIn())
    }

    @Test
    fun googleLoginWithoutCredentialProviderEndsInFailureState() = runTest {
        assertTrue(wrapper.initGoogleLogin() is FailureState)
    }

    @Test
    fun signOutReturnsToAnAnonymousSession() = runTest {
        wrapper.handleSignInAndSignUpWithEmail("dee@mail.example", "secret1")
        wrapper.signOut()
        // sign-out leaves an anonymous user in place rather than no user.
        assertTrue(wrapper.getCurrentUser()!!.isAnonymous)
    }
}
