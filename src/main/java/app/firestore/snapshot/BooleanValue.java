/*
 * Immutable holder of one boolean with value equality; FALSE_INSTANCE is a shared false, and
 * hashCode gives 31 for true and 0 for false.
 */
package app.firestore.snapshot;

public final class BooleanValue {
    public static final BooleanValue FALSE_INSTANCE = new BooleanValue(false);
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || BooleanValue.class != o.getClass()) return false;
        return value == ((BooleanValue) o).value;
    }

    @Override
    public final int hashCode() {
        return (value ? 1 : 0) * 31;
    }
}
