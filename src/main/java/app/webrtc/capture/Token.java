/*
 * Empty final class that declares no members and carries no state.
 */
package app.webrtc.capture;

public final class Token {
}
