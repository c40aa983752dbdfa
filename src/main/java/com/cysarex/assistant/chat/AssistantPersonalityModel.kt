/*
 * Pairs the user's bio with the assistant's personality text.
 */
package com.cysarex.assistant.chat

import androidx.annotation.Keep

@Keep
data class AssistantPersonalityModel(
    val userBio: String,
    val assistantPersonality: String,
)
