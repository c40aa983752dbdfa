package app.database.provider

import android.content.Context
import androidx.room.Room
import com.cysarex.assistant.db.home_db.HomeButtonDatabase

class HomeButtonDatabaseProvider(val selector: Int) {

    fun getValue(context: Context): HomeButtonDatabase? {
        if (HomeButtonDatabase.instance == null) {
            synchronized(this) {
                // The builder runs inside the lock, but the null check is outside it, so two
                // callers racing past the check can each build an instance.
                HomeButtonDatabase.instance = Room.databaseBuilder(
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
