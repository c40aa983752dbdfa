package app.ally

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for the user bio; likes, dislikes and misc may be null.
 */
@Entity(tableName = "user_bio_table")
data class UserBioEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val userName: String,
    val likes: String?,
    val dislikes: String?,
    val misc: String?
)
