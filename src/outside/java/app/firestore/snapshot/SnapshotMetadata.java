/*
 * Value object for the two flags of a snapshot, whether local writes are pending and whether it
 * came from cache, compared field by field.
 */
package app.firestore.snapshot;

public final class SnapshotMetadata {
    /**
     * QuerySnapshot sets this from whether any keys were mutated.
     */
    public final boolean hasPendingWrites;
    public final boolean isFromCache;

    public SnapshotMetadata(boolean hasPendingWrites, boolean isFromCache) {
        this.hasPendingWrites = hasPendingWrites;
        this.isFromCache = isFromCache;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof SnapshotMetadata)) {
            return false;
        }
        SnapshotMetadata snapshotMetadata = (SnapshotMetadata) o;
        return this.hasPendingWrites == snapshotMetadata.hasPendingWrites && this.isFromCache == snapshotMetadata.isFromCache ? z : false;
    }

    @Override
    public final int hashCode() {
        // Each of the four flag pairs hashes apart: both false give 0, cache only gives 1, pending
        // only gives 31, and both give 32.
        return ((hasPendingWrites ? 1 : 0) * 31) + (isFromCache ? 1 : 0);
    }

    @Override
    public final String toString() {
        return shared.Utils.appendAndToString(new StringBuilder("SnapshotMetadata{hasPendingWrites=").append(this.hasPendingWrites).append(", isFromCache="), this.isFromCache,
                '}');
    }
}
