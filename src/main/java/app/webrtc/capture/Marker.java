/*
 * Empty final class that declares no fields or methods and holds no state.
 */
package app.webrtc.capture;

public final class Marker {
}
