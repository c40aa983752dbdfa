package app.ally;

import persistence.Database;
import persistence.SharedStatement;

/**
 * Shared statement whose SQL is chosen by kind.
 */
public final class DeleteQuery extends SharedStatement {
    public final int kind;

    public DeleteQuery(Database database, int kind) {
        this.kind = kind;
        // The field is assigned before the super call, so kind is already set if the base
        // constructor reads it.
        super(database);
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // Kind 0 deletes one ally by id; the id must be bound to the placeholder before
                // execution.
                return "DELETE FROM ally_table WHERE allyId = ?";
            default:
                // Any other kind clears the entire user bio table.
                return "Delete from user_bio_table";
        }
    }
}
