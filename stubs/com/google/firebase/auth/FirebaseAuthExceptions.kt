// Stand-in for Firebase Authentication's exceptions (not served here), in the real hierarchy:
// a weak password is a kind of invalid credential.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

/**
 * Unlike the real classes, these do not extend FirebaseAuthException.
 */
open class FirebaseAuthInvalidCredentialsException(message: String) : FirebaseException(message)

class FirebaseAuthWeakPasswordException(message: String) : FirebaseAuthInvalidCredentialsException(message)

class FirebaseAuthUserCollisionException(message: String) : FirebaseException(message)

class FirebaseAuthInvalidUserException(message: String) : FirebaseException(message)

class FirebaseAuthMissingActivityForRecaptchaException(message: String) : FirebaseException(message)

/** An error of the service itself, with its error code ("ERROR_OPERATION_NOT_ALLOWED", ...). */
class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)
