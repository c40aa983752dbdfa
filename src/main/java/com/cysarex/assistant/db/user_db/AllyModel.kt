/*
 * Holds one ally's profile, voice and appearance values as immutable fields, with equality and
 * copy generated by the data class.
 */
package com.cysarex.assistant.db.user_db

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class.
 */
@Keep
data class AllyModel constructor(
    val allyId: String,
    val allyName: String,
    val personality: String,
    val commStyle: String,
    val language: String,
    val voiceId: String,
    val adjectives: String,
    val voiceName: String,
    val isSelected: Boolean,
    val backgroundHex: String,
    val tintHex: String,
    val iconUrl: String,
    val allyType: String
)
