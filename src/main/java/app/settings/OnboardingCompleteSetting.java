/*
 * Immutable wrapper around one boolean flag, with equals, hashCode and toString each based on that
 * flag only.
 */
package app.settings;

public final class OnboardingCompleteSetting extends PreferenceKeys {
    public final boolean flag;

    // Constructor
    public OnboardingCompleteSetting(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Being false on null, this test lets equals(null) return false without a
        // NullPointerException.
        if (!(other instanceof OnboardingCompleteSetting)) {
            return false;
        }
        OnboardingCompleteSetting setting = (OnboardingCompleteSetting) other;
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
        // For a true flag this prints OnboardingComplete(flag=true), without the Setting suffix of
        // the class name.
        return "OnboardingComplete(flag=" + this.flag + ")";
    }
}
