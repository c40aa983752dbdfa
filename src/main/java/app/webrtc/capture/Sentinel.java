/*
 * Empty final class with no members, so instances hold no data.
 */
package app.webrtc.capture;

public final class Sentinel {
}
