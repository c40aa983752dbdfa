/*
 * Holds a name, email and uid, any of which may be null.
 */
package com.cysarex.assistant.tools.firebase

import androidx.annotation.Keep

@Keep
data class UserAuthModel(
    val name: String?,
    val email: String?,
    val uid: String?
)
