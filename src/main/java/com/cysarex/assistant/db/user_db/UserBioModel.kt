/*
 * Holds a user's bio, where only id and userName are non-null.
 */
package com.cysarex.assistant.db.user_db

import androidx.annotation.Keep

@Keep
data class UserBioModel(
    val id: Int,
    val userName: String,
    val likes: String?,
    val dislikes: String?,
    val misc: String?
)
