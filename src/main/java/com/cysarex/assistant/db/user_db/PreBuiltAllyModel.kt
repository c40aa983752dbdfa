/*
 * Carries one ready-made ally's settings as ten nullable strings, so callers must handle any field
 * being missing.
 */
package com.cysarex.assistant.db.user_db

import androidx.annotation.Keep

@Keep
data class PreBuiltAllyModel(
    val backgroundHex: String?,
    val voiceId: String?,
    val allyName: String?,
    val personality: String?,
    val adjectives: String?,
    val allyType: String?,
    val iconUrl: String?,
    val tintHex: String?,
    val avoidCommStyle: String?,
    val preferredCommStyle: String?
)
