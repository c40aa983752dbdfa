/*
 * Tests home button storage through VoiceRepositoryType. The first emission is
 * HomeButtonDefaults.defaultButtons. The stored rows settle to the voice_chat and text_chat pair.
 * A visibility toggle and a removal through a LoginViewModelType remain after the data is read
 * again through a new repository. Eight HomeButtonDatabaseProvider opens racing on a latch must
 * give one database. @After closes and clears HomeButtonDatabase.instance so each test opens it
 * afresh.
 */
package app.home

import androidx.test.core.app.ApplicationProvider
import app.database.provider.HomeButtonDatabaseProvider
import app.home.db.HomeButtonDefaults
import app.home.db.VoiceRepositoryType
import com.cysarex.assistant.db.home_db.HomeButtonDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeButtonsTest {
    @After
    fun closeDatabase() {
        HomeButtonDatabase.instance?.close()
        HomeButtonDatabase.instance = null
    }

    @Test
    fun defaultsAreStoredOnFirstOpenAndEditsPersist() = runBlocking {
        val repository = VoiceRepositoryType(ApplicationProvider.getApplicationContext())
        assertEquals(HomeButtonDefaults.defaultButtons, repository.homeButtons.first())
        // first{} skips emissions until the stored rows are exactly two and are the voice_chat and
        // text_chat rows.
        val stored = repository.homeButtons.first { rows -> rows.all { it.btnId in setOf("voice_chat", "text_chat") } && rows.size == 2 }
        // Sorted by index, the stored ids come in the same order as the defaults.
        assertEquals(HomeButtonDefaults.defaultButtons.map { it.btnId }, stored.sortedBy { it.index }.map { it.btnId })

        val controller = LoginViewModelType(repository)
        // After sorting by index the first row is voice_chat, the one the final check expects to
        // remain.
        val (voice, text) = stored.sortedBy { it.index }
        // invoke takes a scope; runBlocking's own scope is passed, so the edits run inside this
        // test.
        ToggleHomeButtonVisibility(controller, voice).invoke(this)
        RemoveHomeButton(controller, text).invoke(this)

        // A new repository reads through its dao, so the check sees what was stored, not a cached
        // value.
        val reopened = VoiceRepositoryType(ApplicationProvider.getApplicationContext()).dao.getAllFlow().first()
        assertEquals(listOf("voice_chat"), reopened.map { it.btnId })
        // single() also fails unless exactly one row is left.
        assertFalse(reopened.single().visible)
    }

    @Test
    fun providersOpenedAtOnceShareOneDatabase() {
        val start = java.util.concurrent.CountDownLatch(1)
        val opened = (0 until 8).map { java.util.concurrent.CompletableFuture.supplyAsync { start.await(); HomeButtonDatabaseProvider(it).getValue(ApplicationProvider.getApplicationContext()) } }
        start.countDown()
        assertEquals(1, opened.map { it.get() }.toSet().size)
    }
}
