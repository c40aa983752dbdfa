/*
 * Immutable value wrapping one boolean flag; equals compares only the flag and hashCode hashes
 * only the flag, keeping the two consistent as hash-based collections require.
 */
package app.settings;

public final class ContinuousModeSetting extends PreferenceKeys {
    public final boolean flag;

    // Constructor
    public ContinuousModeSetting(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContinuousModeSetting)) {
            return false;
        }
        ContinuousModeSetting setting = (ContinuousModeSetting) other;
        if (this.flag != setting.flag) {
            return false;
        }
        return true;
    }

    // Methods
    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so only two hash values are
        // possible.
        return Boolean.hashCode(this.flag);
    }

    @Override
    public final String toString() {
        return "ContinuousMode(flag=" + this.flag + ")";
    }
}
