/*
 * Tests the user database under Robolectric, with each test getting it from UserDatabaseProvider.
 * Ally rows are inserted, reselected, renamed and deleted through preBuiltAllyDao, and the bio row
 * goes through userBioDao. An ally is round-tripped through its UI model. Eight providers racing
 * to open must yield one database object. A version-1 file written by hand must open at version 4
 * with its rows kept. The @After step closes and clears UserDatabase.INSTANCE so that each test
 * opens the database afresh.
 */
package app.ally

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.database.provider.UserDatabaseProvider
import com.cysarex.assistant.db.user_db.UserDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun closeDatabase() {
        // Closing alone would leave the closed object in INSTANCE for the next test; clearing it
        // makes the next getValue open the file again, which the migration test needs so that it
        // reads the file it wrote.
        UserDatabase.INSTANCE?.close()
        UserDatabase.INSTANCE = null
    }

    /**
     * Only the id and the selection vary, and the name is "Ally <id>", so ally("a", true) matches
     * the row the migration test inserts by hand, column for column.
     */
    private fun ally(id: String, selected: Boolean) = AllyEntity(
        id, "Ally $id", "calm", "short", "", "English", "en", "v1", "kind", "Voice", selected,
        "#000000", "#FFFFFF", "", "user", "",
    )

    @Test
    fun allySelectionUpdateAndDelete() = runBlocking {
        val dao = UserDatabaseProvider(0).getValue(context)!!.preBuiltAllyDao
        dao.insertOrUpdate(ally("a", true))
        dao.insertOrUpdate(ally("b", false))
        // Selecting b the way the ally settings do: the current one is deselected first.
        dao.updateAlly(ally("a", false))
        dao.updateAlly(ally("b", true))
        // Exactly one row may be selected after the two updates: "a" was deselected before "b" was
        // selected.
        assertEquals(listOf("b"), dao.getAllAllies().filter { it.isSelected }.map { it.allyId })
        assertEquals("b", dao.getSelectedAllyFlow().first()?.allyId)

        // insertOrUpdate with an existing id replaces that row rather than adding one, so the name
        // changes and the count below stays at 2.
        dao.insertOrUpdate(ally("a", false).copy(allyName = "Renamed"))
        assertEquals("Renamed", dao.getAlly("a")?.allyName)
        assertEquals(2, dao.getAllAllies().size)
        dao.deleteByLocalId("a")
        assertNull(dao.getAlly("a"))
    }

    @Test
    fun anAllyLoadedIntoTheUiAndSavedBackKeepsItsCommStyle() {
        val stored = ally("a", true)
        // The entity goes to the UI model and back twice, and data-class equality compares every
        // field, so a field lost or swapped in either direction fails the test.
        assertEquals(stored, stored.toUiModel().toEntity().toUiModel().toEntity())
    }

    @Test
    fun providersOpenedAtOnceShareOneDatabase() {
        // The latch holds all eight futures until countDown, so their getValue calls run at once;
        // the set of results must have a single element.
        val start = java.util.concurrent.CountDownLatch(1)
        val opened = (0 until 8).map { java.util.concurrent.CompletableFuture.supplyAsync { start.await(); UserDatabaseProvider(it).getValue(context) } }
        start.countDown()
        assertEquals(1, opened.map { it.get() }.toSet().size)
    }

    @Test
    fun bioIsSavedAndReadBack() = runBlocking {
        val dao = UserDatabaseProvider(0).getValue(context)!!.userBioDao
        dao.insert(UserBioEntity(0, "Sam", "tea", null, null))
        dao.deleteAll()
        dao.insert(UserBioEntity(0, "Alex", "music", "noise", "likes mornings"))
        // Id 2 shows that the id passed as 0 is replaced by a generated one and that the deleted
        // row's id 1 is not reused after deleteAll.
        assertEquals(UserBioEntity(2, "Alex", "music", "noise", "likes mornings"), dao.getUserBioFlow().first())
    }

    @Test
    fun versionOneDatabaseOpensAtVersionFourWithItsRows() = runBlocking {
        // The directory may not exist yet in a fresh Robolectric environment; the file must be at
        // the path the provider opens.
        val file = context.getDatabasePath("user_db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `user_bio_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` TEXT NOT NULL, `likes` TEXT, `dislikes` TEXT, `misc` TEXT)")
            // The version-1 ally table has 13 columns, while the current entity takes 16 values,
            // so the migrations must add the rest, firestoreId among them.
            db.execSQL("CREATE TABLE `ally_table` (`allyId` TEXT NOT NULL, `allyName` TEXT NOT NULL, `personality` TEXT NOT NULL, `preferredCommStyle` TEXT NOT NULL, `restrictedCommStyle` TEXT NOT NULL, `language` TEXT NOT NULL, `languageIso` TEXT NOT NULL, `voiceId` TEXT NOT NULL, `adjectives` TEXT NOT NULL, `voiceName` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `backgroundHex` TEXT NOT NULL, `tintHex` TEXT NOT NULL, PRIMARY KEY(`allyId`))")
            db.execSQL("INSERT INTO user_bio_table (userName, likes) VALUES (?, ?)", arrayOf("Sam", "tea"))
            db.execSQL(
                "INSERT INTO ally_table VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
                arrayOf("a", "Ally a", "calm", "short", "", "English", "en", "v1", "kind", "Voice", 1, "#000000", "#FFFFFF"),
            )
            // Marking the file as version 1 makes the open helper run every migration from 1 up to
            // 4 on the next open.
            db.version = 1
        }
        val database = UserDatabaseProvider(0).getValue(context)!!
        assertEquals("Sam", database.userBioDao.getUserBioFlow().first()?.userName)
        val migrated = database.preBuiltAllyDao.getAlly("a")!!
        assertEquals("Ally a", migrated.allyName)
        // A column added by migration takes an empty string for the existing row.
        assertEquals("", migrated.firestoreId)
        assertEquals(4, database.openHelper.readableDatabase.version)
    }
}
