// Stand-in for Firebase Authentication (a sign-in service, not served here): accounts live in
// memory. Anonymous, email/password, Google ID-token and phone (SMS code) sign-in, and linking a
// credential to the signed-in user; each failure comes as the Firebase exception of its kind. A
// provider's web sign-in (startActivityForSignInWithProvider) fails as the real service does for a
// provider the project has not enabled: this one serves none, so no flow is ever left pending.
package com.google.firebase.auth

import android.app.Activity
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID

class FirebaseAuth private constructor() {
    private val accounts = mutableListOf<FirebaseUser>()
    private val passwords = HashMap<String, String>()
    internal val verifications = HashMap<String, Pair<String, String>>()

    /**
     * Held only in memory, so a restart signs the user out, while the real service keeps the
     * signed-in user across restarts.
     */
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> = attempt { signedIn(newAccount(), true) }

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = attempt {
        when {
            !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) ->
                throw FirebaseAuthInvalidCredentialsException("The email address is badly formatted.")
            password.length < 6 ->
                throw FirebaseAuthWeakPasswordException("The given password is invalid. Password should be at least 6 characters")
            owner(EMAIL, email) != null ->
                throw FirebaseAuthUserCollisionException("The email address is already in use by another account.")
        }
        passwords[email] = password
        signedIn(newAccount(EMAIL, email, email), true)
    }

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = attempt {
        val user = owner(EMAIL, email)
            ?: throw FirebaseAuthInvalidUserException("There is no user record corresponding to this identifier.")
        if (passwords[email] != password) {
            throw FirebaseAuthInvalidCredentialsException("The password is invalid or the user does not have a password.")
        }
        signedIn(user, false)
    }

    @Synchronized
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = attempt {
        val key = credential.verify(this)
        owner(credential.provider, key)?.let { signedIn(it, false) }
            ?: signedIn(newAccount(credential.provider, key, credential.email).also {
                it.displayName = credential.displayName
                it.photoUrl = credential.photoUrl
            }, true)
    }

    /** A web sign-in left unfinished when the app was sent to the background; none here. */
    val pendingAuthResult: Task<AuthResult>? get() = null

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> =
        Tasks.forException(
            FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "The given sign-in provider is disabled for this Firebase project: ${provider.providerId}")
        )

    fun signOut() {
        currentUser = null
    }

    @Synchronized
    internal fun link(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> = attempt {
        val key = credential.verify(this)
        if (owner(credential.provider, key) != null) {
            throw FirebaseAuthUserCollisionException("This credential is already associated with a different user account.")
        }
        // A provider the user already has is replaced here; the real service refuses to link that
        // provider twice.
        user.providers[credential.provider] = key
        if (user.email == null) user.email = credential.email
        if (user.displayName == null) user.displayName = credential.displayName
        if (user.photoUrl == null) user.photoUrl = credential.photoUrl
        AuthResult(AdditionalUserInfo(false))
    }

    private fun owner(provider: String, key: String) = accounts.find { it.providers[provider] == key }

    private fun newAccount(provider: String? = null, key: String = "", email: String? = null) =
        FirebaseUser(this, UUID.randomUUID().toString().replace("-", "").take(28)).also {
            if (provider != null) it.providers[provider] = key
            it.email = email
            synchronized(this) { accounts.add(it) }
        }

    private fun signedIn(user: FirebaseUser, isNewUser: Boolean): AuthResult {
        currentUser = user
        return AuthResult(AdditionalUserInfo(isNewUser))
    }

    /**
     * The task is already complete when returned, unlike the real service's, which finish after a
     * network round trip.
     */
    private inline fun attempt(block: () -> AuthResult): Task<AuthResult> =
        try {
            Tasks.forResult(block())
        } catch (e: FirebaseException) {
            Tasks.forException(e)
        }

    companion object {
        private const val EMAIL = "password"
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseUser internal constructor(private val auth: FirebaseAuth, val uid: String) {
    /** Provider id -> the account's key there: email address, phone number or Google subject. */
    internal val providers = HashMap<String, String>()

    var email: String? = null
        internal set

    val phoneNumber: String? get() = providers[PhoneAuthCredential.PROVIDER]

    /** The name a provider gave (a Google account's), or null. */
    var displayName: String? = null
        internal set

    /** The picture a provider gave (a Google account's), or null. */
    var photoUrl: Uri? = null
        internal set

    val providerData: List<UserInfo> get() = providers.keys.map(::UserInfo)

    val isAnonymous: Boolean get() = providers.isEmpty()

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = auth.link(this, credential)
}

class UserInfo internal constructor(val providerId: String)

class AuthResult internal constructor(val additionalUserInfo: AdditionalUserInfo?)

class AdditionalUserInfo internal constructor(val isNewUser: Boolean)
