/*
 * Wraps one CaptureDependencies reference in a final field set at construction.
 */
package app.webrtc.capture;

public final class CaptureDependenciesHolder {
    public final CaptureDependencies dependencies;

    public CaptureDependenciesHolder(CaptureDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
