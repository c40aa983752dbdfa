/*
 * Immutable record of one ally: profile text, voice and language fields, a selection flag, hex
 * colour strings, an icon URL, and both local and Firestore ids.
 */
package com.cysarex.assistant.db.user_db

import androidx.annotation.Keep

@Keep
data class AllyUiModel(
    val localId: String,
    val allyName: String,
    val personality: String,
    val commStyle: String,
    val language: String,
    val languageIso: String,
    val voiceId: String,
    val adjectives: String,
    val voiceName: String,
    val isSelected: Boolean,
    val backgroundHex: String,
    val tintHex: String,
    val iconUrl: String,
    val allyType: String,
    val firestoreId: String,
)
