/*
 * Immutable bundle of five collaborators: three dependency sources, a settings object and a value
 * provider. All five are set once in the constructor and exposed as final fields.
 */
package app.webrtc.capture;

import config.Settings;
import inject.DependencySource;
import providers.ValueProvider;

public final class CaptureDependencies {
    public final DependencySource primary;
    public final Settings settings;
    public final DependencySource secondary;
    public final DependencySource tertiary;
    public final ValueProvider provider;

    public CaptureDependencies(DependencySource primary, Settings settings, DependencySource secondary, DependencySource tertiary, ValueProvider provider) {
        this.primary = primary;
        this.settings = settings;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.provider = provider;
    }
}
