/*
 * Immutable record of one chat message; its text may be null.
 */
package com.cysarex.assistant.chat.text

import androidx.annotation.Keep

@Keep
data class LivekitChatMessageModel(
    val id: String,
    val message: String?,
    val timestamp: Long,
    val ignore: Boolean = false,
)
