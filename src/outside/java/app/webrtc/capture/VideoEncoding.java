/*
 * Immutable pair of a bitrate ceiling and a frame-rate ceiling that can be turned into one WebRTC
 * RTP encoding layer. withFps copies the pair with a new frame rate. toEncoding builds an active
 * encoding with one temporal layer for a given rid and downscale factor.
 */
package app.webrtc.capture;

import android.gov.nist.javax.sip.header.StringHelper;
import livekit.org.webrtc.RtpParameters;

public final class VideoEncoding {
    public final int maxBitrate;
    public final int maxFps;

    public VideoEncoding(int maxBitrate, int maxFps) {
        this.maxBitrate = maxBitrate;
        this.maxFps = maxFps;
    }

    /**
     * Keeps the bitrate and replaces only the frame rate; a null encoding fails at the getClass
     * call with a NullPointerException.
     */
    public static VideoEncoding withFps(VideoEncoding encoding, int newMaxFps) {
        encoding.getClass();
        return new VideoEncoding(encoding.maxBitrate, newMaxFps);
    }

    public final RtpParameters.Encoding toEncoding(String rid, double scaleResolutionDownBy) {
        // The true argument creates the encoding as active, and the scale factor is boxed as a
        // Double.
        RtpParameters.Encoding encoding = new RtpParameters.Encoding(rid, true, Double.valueOf(scaleResolutionDownBy));
        encoding.numTemporalLayers = 1;
        encoding.maxBitrateBps = this.maxBitrate;
        encoding.maxFramerate = this.maxFps;
        // The full-resolution layer gets a higher network and bitrate priority.
        if (scaleResolutionDownBy == 1.0d) {
            encoding.networkPriority = 3;
            encoding.bitratePriority = 4.0d;
        } else {
            // Any other factor, such as 2.0 for a half-size layer, gets the lowest priorities; the
            // test above is exact equality, so 1.0000001 also lands here.
            encoding.networkPriority = 1;
            encoding.bitratePriority = 1.0d;
        }
        return encoding;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoEncoding)) {
            return false;
        }
        VideoEncoding videoEncoding = (VideoEncoding) other;
        if (this.maxBitrate != videoEncoding.maxBitrate) {
            return false;
        }
        return this.maxFps == videoEncoding.maxFps;
    }

    @Override
    public final int hashCode() {
        // Example: maxBitrate 1000 and maxFps 30 give 1000 * 31 + 30 = 31030.
        return Integer.hashCode(this.maxFps) + (Integer.hashCode(this.maxBitrate) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoEncoding(maxBitrate=");
        sb.append(this.maxBitrate);
        sb.append(", maxFps=");
        return StringHelper.appendIntAndClose(sb, this.maxFps, ')');
    }
}
