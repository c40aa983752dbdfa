/*
 * Sets up logging at app startup through androidx.startup by turning on Crashlytics collection,
 * then planting a logger tree in Timber so later log calls reach it.
 */
package com.cysarex.assistant

import android.content.Context
import androidx.startup.Initializer
import app.chat.navigation.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class TimberInitializer: Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        // Collection is forced on and persisted to preferences.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // The tree is planted before the log call below, so that message already goes through it.
        Timber.plant(AppLogger(0))
        Timber.i("TimberInitializer is initialized.")
    }
}
