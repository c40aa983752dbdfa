/*
 * Passes the WebRTC audio device module's playout start and stop callbacks on to an
 * AudioPlayoutController, logging each change at verbose level first. The controller call is made
 * whether or not the log line is written, so it sees every start and stop in the order the module
 * reports them.
 */
package app.audio;

import logging.LogLevel;

import logging.LoggerCompanion;

import logging.Logger2;

import playback.AudioPlayoutController;

import treelog.TreeLog;

import livekit.org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioPlayoutListener implements JavaAudioDeviceModule.AudioTrackStateCallback {
   public final AudioPlayoutController controller;

   public AudioPlayoutListener(final AudioPlayoutController controller) {
      super();
      this.controller = controller;
   }

   @Override
    public final void onWebRtcAudioTrackStart() {
      LoggerCompanion companion = Logger2.Companion;
      LogLevel level = LogLevel.VERBOSE;
      // Logs only when VERBOSE is at or above the configured minimum and at least one tree is
      // planted; the controller call below runs either way.
      if (level.compareTo(Logger2.minLevel) >= 0 && TreeLog.treeCount() > 0) {
         Object[] args = new Object[0];
         TreeLog.forest.logVerbose(null, "Audio playout starts", args);
      }
      this.controller.start();
   }

   @Override
    public final void onWebRtcAudioTrackStop() {
      LoggerCompanion companion = Logger2.Companion;
      LogLevel level = LogLevel.VERBOSE;
      if (level.compareTo(Logger2.minLevel) >= 0 && TreeLog.treeCount() > 0) {
         Object[] args = new Object[0];
         TreeLog.forest.logVerbose(null, "Audio playout stops", args);
      }
      this.controller.stop();
   }
}
