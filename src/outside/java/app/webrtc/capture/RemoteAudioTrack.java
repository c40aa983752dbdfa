/*
 * Audio track created with an empty id that also keeps the WebRTC RTP receiver passed to its
 * constructor.
 */
package app.webrtc.capture;

import livekit.org.webrtc.AudioTrack;
import livekit.org.webrtc.RtpReceiver;

public final class RemoteAudioTrack extends BaseAudioTrack {
    public final RtpReceiver receiver;

    public RemoteAudioTrack(AudioTrack audioTrack, RtpReceiver receiver) {
        super("", audioTrack);
        this.receiver = receiver;
    }
}
