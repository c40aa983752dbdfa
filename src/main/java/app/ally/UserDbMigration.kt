package app.ally

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The user_db migrations, chosen by kind: version 1 held user_bio_table and the first thirteen
 * columns of ally_table; 2 added iconUrl, 3 allyType and 4 firestoreId (see RoomDatabaseCallback).
 */
class UserDbMigration(from: Int, to: Int, private val kind: Int) : Migration(from, to) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Each kind adds one column, and any kind other than 0 or 1 adds firestoreId.
        when (kind) {
            // NOT NULL needs a default, so existing rows get '' in the new column.
            0 -> db.execSQL("ALTER TABLE `ally_table` ADD COLUMN `iconUrl` TEXT NOT NULL DEFAULT ''")
            1 -> db.execSQL("ALTER TABLE `ally_table` ADD COLUMN `allyType` TEXT NOT NULL DEFAULT ''")
            else -> db.execSQL("ALTER TABLE `ally_table` ADD COLUMN `firestoreId` TEXT NOT NULL DEFAULT ''")
        }
    }
}
