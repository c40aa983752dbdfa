/*
 * Immutable holder of one boolean flag whose equality, hash code and printed form all derive from
 * that flag alone, so instances with equal flags are interchangeable in sets, maps and
 * comparisons.
 */
package app.settings;

public final class CameraCountdownSetting extends PreferenceKeys {
    public final boolean flag;

    // Constructor
    public CameraCountdownSetting(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also returns false for null, so equals(null) is false.
        if (!(other instanceof CameraCountdownSetting)) {
            return false;
        }
        CameraCountdownSetting setting = (CameraCountdownSetting) other;
        if (this.flag != setting.flag) {
            return false;
        }
        return true;
    }

    // Methods
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.flag);
    }

    @Override
    public final String toString() {
        return "CameraCountdown(flag=" + this.flag + ")";
    }
}
