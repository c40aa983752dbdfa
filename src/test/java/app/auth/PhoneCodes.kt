package app.auth

import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

/** The last code the Firebase stand-in "sent by SMS", read from the log, as a tester reads it. */
fun lastSentPhoneCode(): String = Regex("\\d{6}$").find(ShadowLog.getLogsForTag("PhoneAuthProvider").last().msg)!!.value

/** Asks for a code for [phone]; returns the verification id and the code sent. */
fun sendPhoneCode(auth: FirebaseAuth, phone: String): Pair<String, String> {
    // onCodeSent fills this in. The return reads it right after verifyPhoneNumber, so the callback
    // must have run by then.
    var verificationId = ""
    PhoneAuthProvider.verifyPhoneNumber(
        PhoneAuthOptions.newBuilder(auth).setPhoneNumber(phone).setTimeout(60L, TimeUnit.SECONDS)
            .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                // Automatic verification is ignored; callers link with the code themselves.
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {}

                // A failure is swallowed here; the returned pair then does not come from this
                // request.
                override fun onVerificationFailed(e: FirebaseException) {}

                override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
                    verificationId = id
                }
            }).build()
    )
    // The code is read only after verifyPhoneNumber has logged it.
    return verificationId to lastSentPhoneCode()
}
