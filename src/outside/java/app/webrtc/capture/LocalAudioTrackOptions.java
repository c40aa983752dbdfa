/*
 * Stateless value type whose instances all compare equal, share one hash and print a fixed string
 * that reports five audio processing flags as true.
 */
package app.webrtc.capture;

import hashing.HashHelpers;

public final class LocalAudioTrackOptions {
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocalAudioTrackOptions)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Every input here is the constant true, so the hash does not depend on the instance.
        int result = HashHelpers.mixBoolean(HashHelpers.mixBoolean(HashHelpers.mixBoolean(Boolean.hashCode(true) * 31, 31, true), 31, true), 31, true);
        return Boolean.hashCode(true) + result;
    }

    @Override
    public final String toString() {
        return "LocalAudioTrackOptions(noiseSuppression=true, echoCancellation=true, autoGainControl=true, highPassFilter=true, typingNoiseDetection=true)";
    }
}
