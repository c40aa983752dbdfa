// Stand-in for Firebase Authentication's credentials and providers (not served here). A Google
// credential carries the ID token that Credential Manager returned; a phone credential pairs a
// verification id with the code "sent by SMS", which goes to the Android log for a tester to read.
package com.google.firebase.auth

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.google.firebase.FirebaseException
import org.json.JSONObject
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.TimeUnit

abstract class AuthCredential internal constructor(internal val provider: String) {
    internal open val email: String? get() = null
    internal open val displayName: String? get() = null
    internal open val photoUrl: Uri? get() = null

    /** The account key this credential proves at its provider; throws when it proves none. */
    internal abstract fun verify(auth: FirebaseAuth): String
}

private class GoogleAuthCredential(idToken: String) : AuthCredential("google.com") {
    // An ID token is a JWT: its middle part is the URL-safe Base64 JSON of its claims.
    private val claims = runCatching {
        JSONObject(String(Base64.decode(idToken.split('.')[1], Base64.URL_SAFE)))
    }.getOrNull()

    override val email: String? get() = claims?.optString("email")?.ifEmpty { null }

    override val displayName: String? get() = claims?.optString("name")?.ifEmpty { null }

    override val photoUrl: Uri? get() = claims?.optString("picture")?.ifEmpty { null }?.let(Uri::parse)

    override fun verify(auth: FirebaseAuth) = claims?.optString("sub")?.ifEmpty { null }
        ?: throw FirebaseAuthInvalidCredentialsException("The supplied auth credential is malformed.")
}

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken ?: "")
}

class PhoneAuthCredential internal constructor(private val verificationId: String, private val smsCode: String) :
    AuthCredential(PROVIDER) {
    override fun verify(auth: FirebaseAuth) = synchronized(auth) { auth.verifications[verificationId] }
        ?.takeIf { it.second == smsCode }?.first
        ?: throw FirebaseAuthInvalidCredentialsException("The sms verification code used to create the phone auth credential is invalid.")

    internal companion object {
        const val PROVIDER = "phone"
    }
}

object PhoneAuthProvider {
    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val callbacks = options.callbacks!!
        val phone = options.phoneNumber.orEmpty()
        if (!Regex("\\+[1-9]\\d{6,14}").matches(phone)) {
            callbacks.onVerificationFailed(FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect."))
            return
        }
        val verificationId = UUID.randomUUID().toString()
        val code = SecureRandom().nextInt(1_000_000).toString().padStart(6, '0')
        synchronized(options.auth) { options.auth.verifications[verificationId] = phone to code }
        Log.i("PhoneAuthProvider", "SMS to $phone: your verification code is $code")
        // Only the code-sent path: this stub never calls onVerificationCompleted, which Firebase
        // calls on instant verification or auto-retrieval.
        callbacks.onCodeSent(verificationId, ForceResendingToken())
        Handler(Looper.getMainLooper()).postDelayed({ callbacks.onCodeAutoRetrievalTimeOut(verificationId) }, options.timeoutMillis)
    }

    @JvmStatic
    fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)

        abstract fun onVerificationFailed(e: FirebaseException)

        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}

        open fun onCodeAutoRetrievalTimeOut(verificationId: String) {}
    }

    class ForceResendingToken internal constructor()
}

/** A sign-in provider reached through its web flow, by its provider id ("apple.com", ...). */
class OAuthProvider private constructor(val providerId: String) {
    class Builder internal constructor(private val providerId: String) {
        fun build() = OAuthProvider(providerId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String) = Builder(providerId)
    }
}

class PhoneAuthOptions private constructor(internal val auth: FirebaseAuth) {
    internal var phoneNumber: String? = null
    internal var timeoutMillis = 0L
    internal var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

    class Builder internal constructor(private val options: PhoneAuthOptions) {
        fun setPhoneNumber(phoneNumber: String) = apply { options.phoneNumber = phoneNumber }

        fun setTimeout(timeout: Long, unit: TimeUnit) = apply { options.timeoutMillis = unit.toMillis(timeout) }

        // The activity serves the reCAPTCHA check, which this stand-in does not make.
        fun setActivity(activity: Activity) = this

        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { options.callbacks = callbacks }

        // Every request sends a new code here, so the resend token changes nothing.
        fun setForceResendingToken(token: PhoneAuthProvider.ForceResendingToken) = this

        fun build() = options
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder(PhoneAuthOptions(auth))
    }
}
