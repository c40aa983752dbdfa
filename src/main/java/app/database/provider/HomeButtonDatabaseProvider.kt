/*
 * Lazily creates the Room database named home_btn_db and keeps it in the database class's shared
 * instance field, so each call after the first returns that same object; the selector is not read
 * here.
 */
package app.database.provider

import android.content.Context
import androidx.room.Room
import com.cysarex.assistant.db.home_db.HomeButtonDatabase

class HomeButtonDatabaseProvider(val selector: Int) {

    fun getValue(context: Context): HomeButtonDatabase? {
        if (HomeButtonDatabase.instance == null) {
            // Locking on the database class makes concurrent first calls build only once;
            // destructive migration means a schema version change with no migration drops and
            // recreates the stored tables, losing their rows.
            synchronized(HomeButtonDatabase::class.java) {
                // Checked again inside the one shared lock, so only the first caller builds.
                if (HomeButtonDatabase.instance == null) HomeButtonDatabase.instance = Room.databaseBuilder(
                    context.applicationContext,
                    HomeButtonDatabase::class.java, "home_btn_db"
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }
        }
        return HomeButtonDatabase.instance
    }
}
