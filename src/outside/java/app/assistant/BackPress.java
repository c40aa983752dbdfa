/*
 * Single shared UiEvent instance for a back press. Any two BackPress objects compare equal and
 * share a constant hash code, which keeps equals and hashCode consistent.
 */
package app.assistant;

public final class BackPress extends UiEvent {

    public static final BackPress INSTANCE = new BackPress();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BackPress)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return 773714863;
    }

    @Override
    public final String toString() {
        return "BackPress";
    }
}
