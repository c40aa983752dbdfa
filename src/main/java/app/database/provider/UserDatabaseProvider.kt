/*
 * Lazily creates the Room database user_db from the application context and keeps it in the
 * database class's shared INSTANCE field, so later calls return the same object; the selector is
 * not read here.
 */
package app.database.provider

import android.content.Context
import androidx.room.Room
import app.ally.MIGRATION_1_2
import app.ally.MIGRATION_2_3
import app.ally.MIGRATION_3_4
import com.cysarex.assistant.db.user_db.UserDatabase

class UserDatabaseProvider(val selector: Int) {

    fun getValue(context: Context): UserDatabase? {
        if (UserDatabase.INSTANCE == null) {
            // Room applies the migrations in sequence on open, e.g. a version 1 file runs 1→2, 2→3
            // and then 3→4; a version jump these steps do not cover makes opening fail.
            synchronized(UserDatabase::class.java) {
                // Checked again inside the one shared lock, so only the first caller builds.
                if (UserDatabase.INSTANCE == null) UserDatabase.INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    UserDatabase::class.java, "user_db"
                ).addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4
                ).build()
            }
        }
        return UserDatabase.INSTANCE
    }
}
