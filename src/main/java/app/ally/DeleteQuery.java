/*
 * Supplies the SQL for a reusable Room write statement: kind 0 deletes the ally whose allyId is
 * bound to the placeholder, and any other kind empties user_bio_table.
 */
package app.ally;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteQuery extends SharedSQLiteStatement {
    public final int kind;

    public DeleteQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM ally_table WHERE allyId = ?";
            default:
                return "Delete from user_bio_table";
        }
    }
}
