package app.webrtc.capture;

/**
 * Pairs capture parameters with the encoding limits used for sending.
 */
public interface VideoConfig {
    VideoCaptureParameter getCaptureParameter();

    VideoEncoding getVideoEncoding();
}
