/*
 * Defines the Room row for one ally, keyed by allyId, which the mapper turns into and out of
 * AllyUiModel, splitting the communication style into preferred and restricted parts.
 */
package app.ally

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ally_table")
data class AllyEntity(
    @PrimaryKey val allyId: String,
    val allyName: String,
    val personality: String,
    val preferredCommStyle: String,
    val restrictedCommStyle: String,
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
    val firestoreId: String
)
