/*
 * Base for audio tracks that keeps the WebRTC audio track and registers it with the parent Track
 * under the AUDIO kind.
 */
package app.webrtc.capture;

import livekit.org.webrtc.AudioTrack;
import livekit.org.webrtc.MediaStreamTrack;

public abstract class BaseAudioTrack extends Track {
    public final AudioTrack audioTrack;

    public BaseAudioTrack(String id, AudioTrack audioTrack) {
        super(id, TrackKind.AUDIO, audioTrack);
        this.audioTrack = audioTrack;
    }

    @Override
    public final MediaStreamTrack getRtcTrack() {
        return this.audioTrack;
    }
}
