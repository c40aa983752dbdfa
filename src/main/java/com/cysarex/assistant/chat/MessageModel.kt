/*
 * One chat message; imageId defaults to null when the message carries no image.
 */
package com.cysarex.assistant.chat

import androidx.annotation.Keep
import app.assistant.MessageType

@Keep
data class MessageModel(
    val text: String,
    val sender: String,
    val messageId: String,
    val imageId: String? = null,
    val messageType: MessageType
)
