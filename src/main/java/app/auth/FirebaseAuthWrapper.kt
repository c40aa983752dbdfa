/*
 * Wraps FirebaseAuth for Google, Apple, email, phone and anonymous sign-in, turning most failures
 * into logged AuthResult values or false. The auth and activity fields must be assigned before
 * use: the sign-in methods dereference auth with !!, and credentialManager is built from activity
 * on first access. Google login goes from initGoogleLogin through the Credential Manager into
 * handleSignIn, while Apple login reports through a callback. Signing out is followed by an
 * anonymous sign-in.
 */
package app.auth

import android.app.Activity
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.cysarex.assistant.R
import com.cysarex.assistant.tools.firebase.FirebaseAuthWrapperException
import timber.log.Timber
import java.security.SecureRandom

class FirebaseAuthWrapper {

    /**
     * Null until the caller assigns it; getCurrentUser and the login checks treat null as no user.
     */
    var auth: FirebaseAuth? = null

    /**
     * Created from activity on first access, and the same manager is kept if activity is later
     * replaced.
     */
    val credentialManager by lazy { CredentialManager.create(activity) }
    lateinit var activity: Activity
    var callback: ((AuthResult) -> Unit)? = null

    fun getCurrentUser(): FirebaseUser? = auth?.currentUser

    fun currentUser() = getCurrentUser()

    /**
     * Only a custom credential of the Google ID token type is exchanged for a Firebase credential
     * (no access token). Any other type fails with FirebaseAuthWrapperException before Firebase is
     * called. isNewUser defaults to true when no additional user info is returned.
     */
    suspend fun handleSignIn(result: GetCredentialResponse): AuthResult {
        val credential = result.credential

        return if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            try {
                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                val googleIdToken = googleIdTokenCredential.idToken
                val firebaseCredential = GoogleAuthProvider.getCredential(googleIdToken, null)
                val signInResponse = auth!!.signInWithCredential(firebaseCredential).AwaitTaskCoroutine()

                RemoteSuccess(signInResponse.additionalUserInfo?.isNewUser ?: true)
            } catch (e: GoogleIdTokenParsingException) {
                Timber.e(e, "Received an invalid google id token response")
                FailureState(e)
            } catch (e: Exception) {
                Timber.e(e, "FirebaseAuthWrapper.handleSignIn: ")
                FailureState(e)
            }
        } else {
            val e = FirebaseAuthWrapperException("Unexpected Credential")
            Timber.e(e, "Unexpected type of credential")
            FailureState(e)
        }
    }

    /**
     * AwaitTaskCoroutine wraps Firebase errors in a FirebaseException, so the specific error is
     * read from e.cause; an unmatched or null cause becomes ExceptionResult.
     */
    suspend fun signUpWithEmail(email: String, password: String): AuthResult {
        try {
            Timber.i("FirebaseAuthWrapper.signUpWithEmail: start")
            val signInResponse = auth!!.createUserWithEmailAndPassword(email, password).AwaitTaskCoroutine()

            Timber.d("FirebaseAuthWrapper.signUpWithEmail:${signInResponse.additionalUserInfo?.isNewUser} $signInResponse ")
            return SignUpSuccess
        } catch (e: Exception) {
            Timber.e(e, "FirebaseAuthWrapper.signUpWithEmail: Exception: ${e.cause}")
            // FirebaseAuthWeakPasswordException subclasses
            // FirebaseAuthInvalidCredentialsException, so it must be tested first or weak
            // passwords would map to InvalidCredentialsError.
            return when (e.cause) {
                is FirebaseAuthWeakPasswordException -> WeakPasswordError
                is FirebaseAuthUserCollisionException -> UserCollisionError
                is FirebaseAuthInvalidCredentialsException -> InvalidCredentialsError
                else -> ExceptionResult(e)
            }
        }
    }

    /**
     * Success is reported as SignInRetry; errors are matched on the wrapped cause, as in
     * signUpWithEmail.
     */
    suspend fun signInWithEmail(email: String, password: String): AuthResult {
        try {
            Timber.i("FirebaseAuthWrapper.signInWithEmail: start")
            val signInResponse = auth!!.signInWithEmailAndPassword(email, password).AwaitTaskCoroutine()

            Timber.d("FirebaseAuthWrapper.signInWithEmail: $signInResponse")
            return SignInRetry
        } catch (e: Exception) {
            Timber.d("FirebaseAuthWrapper.signInWithEmail: Exception: ${e.cause}")
            return when (e.cause) {
                is FirebaseAuthInvalidUserException -> UserNotFoundError
                is FirebaseAuthInvalidCredentialsException -> InvalidCredentialsResult
                else -> ExceptionResult(e)
            }
        }
    }

    /**
     * Example: for an already registered address, sign-up yields UserCollisionError, so the result
     * is whatever signInWithEmail returns, such as SignInRetry or InvalidCredentialsResult; other
     * sign-up results, weak-password errors included, pass through unchanged.
     */
    suspend fun handleSignInAndSignUpWithEmail(
        email: String,
        password: String
    ): AuthResult {
        val signUp = signUpWithEmail(email, password)
        return if (signUp == UserCollisionError) {
            signInWithEmail(email, password)
        } else {
            signUp
        }
    }

    suspend fun initGoogleLogin(): AuthResult {
        return try {
            // 32 random bytes become a 43-character URL-safe Base64 nonce: 30 bytes give 40
            // characters and the last 2 give 3, with no padding or line breaks.
            val rawNonce = ByteArray(32).apply { SecureRandom().nextBytes(this) }
                .let { Base64.encodeToString(it, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }

            val googleIdOption = GetGoogleIdOption.Builder()
                .setServerClientId(activity.getString(R.string.default_web_client_id))
                .setNonce(rawNonce)
                .build()

            // Create the Credential Manager request
            val request: GetCredentialRequest = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
            // Needs activity set first (MainActivity sets it), or an
            // UninitializedPropertyAccessException escapes, since only GetCredentialException is caught.
            val result = credentialManager.getCredential(activity, request)

            Timber.d("FirebaseAuthWrapper.initGoogleLogin: $result")

            // Failures after a credential is returned are handled inside handleSignIn; this catch
            // covers Credential Manager errors such as the user dismissing the picker.
            handleSignIn(result)
        } catch (e: GetCredentialException) {
            Timber.e(e, "FirebaseAuthWrapper.initGoogleLogin: ")
            FailureState(e)
        }
    }

    /**
     * Apple sign-in through Firebase's provider web flow: a sign-in left pending by an earlier
     * flow is finished first, otherwise the flow starts from the activity; either result reaches
     * callback.
     */
    fun initAppleLogin(activity: Activity, callback: (AuthResult) -> Unit) {
        // Uses the activity and callback parameters, not the fields of the same names; isNewUser
        // defaults to true as in handleSignIn.
        val provider = OAuthProvider.newBuilder("apple.com").build()
        val onSuccess = OnSuccessListener<com.google.firebase.auth.AuthResult> {
            callback(RemoteSuccess(it.additionalUserInfo?.isNewUser ?: true))
        }
        val pending = auth!!.pendingAuthResult
        if (pending != null) {
            pending.addOnSuccessListener(onSuccess).addOnFailureListener(AuthFailureListener(callback, 0))
        } else {
            auth!!.startActivityForSignInWithProvider(activity, provider)
                .addOnSuccessListener(onSuccess).addOnFailureListener(AuthFailureListener(callback, 1))
        }
    }

    /**
     * Failures are only logged, so callers such as signOut cannot tell whether an anonymous
     * session exists.
     */
    suspend fun loginAnonymously() {
        try {
            Timber.d("FirebaseAuthWrapper.loginAnonymously: Start")
            auth!!.signInAnonymously().AwaitTaskCoroutine()
            Timber.d("FirebaseAuthWrapper.loginAnonymously: Success")
        } catch (e: Exception) {
            Timber.e(e, "FirebaseAuthWrapper.loginAnonymously: Failure")
        }
    }

    /**
     * Signs out the default FirebaseAuth instance rather than the auth field, clears the
     * Credential Manager state, then starts a new anonymous session.
     */
    suspend fun signOut() {
        Timber.d("FirebaseAuthWrapper.signOut: ")
        FirebaseAuth.getInstance().signOut()

        credentialManager.clearCredentialState(ClearCredentialStateRequest())
        loginAnonymously()
    }

    /**
     * A missing user throws on !! inside the try and, like any link failure, yields false.
     */
    suspend fun linkPhoneCredential(credential: PhoneAuthCredential): Boolean {
        Timber.i("FirebaseAuthWrapper.linkPhoneCredential: Start")
        try {
            val user = getCurrentUser()!!
            val signInResponse = user.linkWithCredential(
                credential
            ).AwaitTaskCoroutine()

            Timber.d("FirebaseAuthWrapper.linkPhoneCredential: $signInResponse")

            return true
        } catch (e: Exception) {
            Timber.e(e, "FirebaseAuthWrapper.linkPhoneCredential: ")
            return false
        }
    }

    /** Phone sign-in with the code sent for verificationId. */
    suspend fun signIn(verificationId: String, code: String): AuthResult = try {
        // The sign-in result is discarded; only success or the wrapped exception is reported.
        auth!!.signInWithCredential(PhoneAuthProvider.getCredential(verificationId, code)).AwaitTaskCoroutine()
        SignInSuccess
    } catch (e: Exception) {
        Timber.e(e, "FirebaseAuthWrapper.signIn: ")
        ExceptionResult(e)
    }

    /**
     * True for anonymous users as well; isUserLoggedIn is the stricter check.
     */
    fun isActive() = getCurrentUser() != null

    /** Leaving phone verification unfinished returns to the signed-out (anonymous) session. */
    suspend fun resume() = signOut()

    /** The account screen's sign-out, and its reload after the account is deleted. */
    suspend fun refresh() = signOut()

    /**
     * A null auth or user counts as anonymous. Example: an email user without a phone number is
     * not anonymous, but isPhoneConnected is false, so this returns false.
     */
    fun isUserLoggedIn(): Boolean {
        val isAnonymous = auth?.currentUser?.isAnonymous ?: true
        Timber.i("FirebaseAuthWrapper.isAnonymous: $isAnonymous")
        val isLoggedIn = !isAnonymous && isPhoneConnected()
        Timber.i("FirebaseAuthWrapper.isUserLoggedIn: $isLoggedIn")
        return isLoggedIn
    }

    fun isPhoneConnected(): Boolean {
        val phoneNumber: String? =
            auth?.currentUser?.phoneNumber
        // An empty phone number counts the same as none.
        val isPhoneConnected = !phoneNumber.isNullOrEmpty()
        Timber.i("FirebaseAuthWrapper.isPhoneConnected: $isPhoneConnected")
        return isPhoneConnected
    }
}
