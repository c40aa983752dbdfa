package com.cysarex.assistant

import android.content.Context
import android.content.SharedPreferences
import app.chat.navigation.AppLogger
import com.google.android.gms.tasks.TaskCompletionSource
import crashlytics.CrashlyticsHolder
import logging.Logger2
import startup.Initializer

class TimberInitializer: Initializer<Unit> {
    override fun getDependencies(): List<Class<out Initializer<*>?>> {
        return emptyList()
    }

    override fun create(context: Context) {
        val core = CrashlyticsHolder.getInstance().core
        val arbiter = core.dataCollectionArbiter
        synchronized(arbiter) {
            // Collection is forced on in memory and persisted to preferences. apply() writes the
            // preference asynchronously.
            arbiter.fromDefault = false
            arbiter.enabledOverride = true
            val editor = (arbiter.preferences as SharedPreferences).edit()
            editor.putBoolean("firebase_crashlytics_collection_enabled", true)
            editor.apply()
            synchronized(arbiter.taskLock) {
                // When enabled, the pending task is resolved once. If collection later reads as
                // disabled, a fresh unresolved task replaces it, so waiters block again.
                if (arbiter.isCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        (arbiter.collectionTask as TaskCompletionSource<Any?>).trySetResult(null)
                        arbiter.taskResolved = true
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.collectionTask = TaskCompletionSource<Any?>()
                    arbiter.taskResolved = false
                }
            }
        }

        val root = Logger2.root
        val tree = AppLogger(0)
        // Planting the root logger into its own list would make it forward to itself.
        if (tree === root) {
            throw IllegalArgumentException("Cannot plant Timber into itself.")
        }
        val trees = Logger2.trees
        synchronized(trees) {
            trees.add(tree)
            // The array is rebuilt under the list lock, so readers of treeArray get a consistent
            // snapshot.
            Logger2.treeArray = trees.toArray(arrayOfNulls<AppLogger>(0)) as Array<AppLogger>
        }
        root.info("TimberInitializer is initialized.")
    }
}
