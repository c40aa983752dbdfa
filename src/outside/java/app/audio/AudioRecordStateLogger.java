/*
 * Logs the start and stop of audio recording that the WebRTC audio device module reports, at
 * verbose level, and takes no other action.
 */
package app.audio;

import logging.LogLevel;

import logging.LoggerCompanion;

import logging.Logger2;

import treelog.TreeLog;

import livekit.org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioRecordStateLogger implements JavaAudioDeviceModule.AudioRecordStateCallback {

   @Override
    public final void onWebRtcAudioRecordStart() {
      LoggerCompanion companion = Logger2.Companion;
      LogLevel level = LogLevel.VERBOSE;
      // Skips the log call unless VERBOSE passes the minimum-level check and at least one tree is
      // planted, which also avoids creating the empty argument array.
      if (level.compareTo(Logger2.minLevel) >= 0 && TreeLog.treeCount() > 0) {
         Object[] args = new Object[0];
         TreeLog.forest.logVerbose(null, "Audio recording starts", args);
      }
   }

   @Override
    public final void onWebRtcAudioRecordStop() {
      LoggerCompanion companion = Logger2.Companion;
      LogLevel level = LogLevel.VERBOSE;
      if (level.compareTo(Logger2.minLevel) >= 0 && TreeLog.treeCount() > 0) {
         Object[] args = new Object[0];
         TreeLog.forest.logVerbose(null, "Audio recording stops", args);
      }
   }
}
