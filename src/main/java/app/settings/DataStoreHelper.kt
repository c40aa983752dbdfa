/*
 * Reads and writes typed entries in one preferences DataStore, which the companion's context
 * extension shares across all instances. Writes suspend until the edit transaction finishes. Reads
 * either take the current snapshot once or follow every later snapshot, and both use the given
 * default when the key is absent.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

class DataStoreHelper(
    private val context: Context
) {
    suspend fun <T> savePreference(
        value: T,
        key: Preferences.Key<T>,
    ) {
        Timber.d("DataStoreHelper.savePreference: $key:$value")
        context.dataStore.edit { it[key] = value }
    }

    suspend fun <T> getPreference(
        defaultValue: T,
        key: Preferences.Key<T>,
    ): T {
        // first() stops collecting after the current stored snapshot, so this returns one value
        // rather than following changes.
        return context.dataStore.data
            .map { preferences ->
                val value = preferences[key] ?: defaultValue
                Timber.d("DataStoreHelper.getPreference: $key:$value")
                value
            }
            .first()
    }

    /**
     * Each snapshot passes through unfiltered, so a change to another key can re-emit an unchanged
     * value; note the argument order is the reverse of getPreference.
     */
    fun <T> getPreferenceFlow(
        preferenceKey: Preferences.Key<T>,
        defaultValue: T,
    ): Flow<T> = context.dataStore.data.map { preferences ->
        val value = preferences[preferenceKey] ?: defaultValue
        Timber.d("DataStoreHelper.getPreferenceFlow: $preferenceKey:$value")
        value
    }

    companion object DataStoreProvider {
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user")
    }
}
