package app.home

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Room row of home_button_table; colours are stored as ARGB ints, the operation by name. */
@Entity(tableName = "home_button_table")
data class StoredHomeButton(
    @PrimaryKey val btnId: String,
    val text: String,
    val index: Int,
    val visible: Boolean,
    val containerColorInt: Int,
    val contentColorInt: Int,
    val operation: String,
    val agent: String,
)
