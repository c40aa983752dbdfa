/*
 * Holds a single CaptureDependencies reference, fixed when the wrapper is built.
 */
package app.webrtc.capture;

public final class CaptureDependenciesWrapper {
    public final CaptureDependencies dependencies;

    public CaptureDependenciesWrapper(CaptureDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
