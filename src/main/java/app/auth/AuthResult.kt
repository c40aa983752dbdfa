package app.auth

/** What a sign-in call of FirebaseAuthWrapper ends in. */
sealed interface AuthResult

/** A remote read or Google sign-in: its data, or the exception that ended it. */
sealed interface DataResult<out T> : AuthResult

data class RemoteSuccess<out T>(val data: T) : DataResult<T>

/**
 * ErrorResult is a DataResult, unlike ExceptionResult, which is only an AuthResult.
 */
data class ErrorResult(val exception: Exception) : DataResult<Nothing>

/**
 * FailureState is the same type as ErrorResult, so matching either one matches both.
 */
typealias FailureState = ErrorResult

data class ExceptionResult(val exception: Exception) : AuthResult

data object SignUpSuccess : AuthResult

data object WeakPasswordError : AuthResult

data object UserCollisionError : AuthResult

data object InvalidCredentialsError : AuthResult

data object InvalidCredentialsResult : AuthResult

data object UserNotFoundError : AuthResult

data object SignInSuccess : AuthResult

data object SignInRetry : AuthResult

data object SignInPending : AuthResult

data object SignInIdle : AuthResult
