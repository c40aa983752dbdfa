/*
 * Keeps one PeerConfig reference, set at construction and never reassigned.
 */
package app.audio;

import peer.PeerConfig;

public final class ConfigHolder {
    public final PeerConfig config;

    public ConfigHolder(PeerConfig config) { this.config = config; }
}
