/*
 * Room access for the home button table. An insert adapter binds all eight columns with OR
 * REPLACE, a delete adapter matches on btnId, and a query flow maps every row to a
 * StoredHomeButton. Writes run through performSuspending inside a write transaction. Room re-runs
 * the flow's query when home_button_table is invalidated, so collectors of getAllFlow see those
 * writes.
 */
package dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.home.StoredHomeButton
import kotlinx.coroutines.flow.Flow

/** Data access for home_button_table. */
class HomeButtonDao(val database: RoomDatabase) {
    private val insertAdapter = object : EntityInsertAdapter<StoredHomeButton>() {
        // The eight placeholders are bound in this column order by bind below; OR REPLACE turns a
        // conflicting insert into a replacement instead of a failure.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `home_button_table` (`btnId`,`text`,`index`,`visible`,`containerColorInt`,`contentColorInt`,`operation`,`agent`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: StoredHomeButton) {
            statement.bindText(1, entity.btnId)
            statement.bindText(2, entity.text)
            statement.bindLong(3, entity.index.toLong())
            // SQLite has no boolean type, so visible is stored as 1 or 0 and read back as true for
            // any nonzero value.
            statement.bindLong(4, if (entity.visible) 1L else 0L)
            // Colour ints widen to Long here and narrow back with toInt when read, so a negative
            // ARGB value such as 0xFF000000 (-16777216) comes back unchanged.
            statement.bindLong(5, entity.containerColorInt.toLong())
            statement.bindLong(6, entity.contentColorInt.toLong())
            statement.bindText(7, entity.operation)
            statement.bindText(8, entity.agent)
        }
    }

    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<StoredHomeButton>() {
        // Only btnId is bound, so the delete matches by that column whatever the entity's other
        // fields hold.
        override fun createQuery() = "DELETE FROM `home_button_table` WHERE `btnId` = ?"

        override fun bind(statement: SQLiteStatement, entity: StoredHomeButton) {
            statement.bindText(1, entity.btnId)
        }
    }

    /**
     * Emits a fresh list each time home_button_table is invalidated; an empty table gives an empty
     * list.
     */
    fun getAllFlow(): Flow<List<StoredHomeButton>> =
        createFlow(database, false, arrayOf("home_button_table")) { connection ->
            connection.prepare("SELECT * FROM home_button_table").use { statement ->
                val id = getColumnIndexOrThrow(statement, "btnId")
                // Column positions are looked up by name once, before stepping; a missing column
                // throws instead of reading the wrong slot.
                val text = getColumnIndexOrThrow(statement, "text")
                val index = getColumnIndexOrThrow(statement, "index")
                val visible = getColumnIndexOrThrow(statement, "visible")
                val container = getColumnIndexOrThrow(statement, "containerColorInt")
                val content = getColumnIndexOrThrow(statement, "contentColorInt")
                val operation = getColumnIndexOrThrow(statement, "operation")
                val agent = getColumnIndexOrThrow(statement, "agent")
                val rows = ArrayList<StoredHomeButton>()
                while (statement.step()) {
                    rows.add(
                        StoredHomeButton(
                            statement.getText(id), statement.getText(text), statement.getLong(index).toInt(),
                            statement.getLong(visible) != 0L, statement.getLong(container).toInt(),
                            statement.getLong(content).toInt(), statement.getText(operation), statement.getText(agent),
                        )
                    )
                }
                // The query has no ORDER BY, so the list comes back in SQLite's row order, not
                // sorted by index.
                rows
            }
        }

    /**
     * The whole list is inserted inside one transaction.
     */
    suspend fun insertAll(buttons: List<StoredHomeButton>) =
        performSuspending(database, false, true) { insertAdapter.insert(it, buttons) }

    suspend fun insert(button: StoredHomeButton) =
        performSuspending(database, false, true) { insertAdapter.insert(it, button) }

    /**
     * A button whose btnId matches no row changes nothing.
     */
    suspend fun delete(button: StoredHomeButton) =
        performSuspending(database, false, true) { deleteAdapter.handle(it, button) }
}
