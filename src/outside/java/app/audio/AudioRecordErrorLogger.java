/*
 * Turns the WebRTC audio device module's recording error callbacks into error-level log lines and
 * does nothing else, so errors are neither rethrown nor handled. Each of the three callbacks
 * checks the same gate before it builds a message: ERROR must be at or above the minimum level and
 * at least one tree must be planted.
 */
package app.audio;

import logging.LogLevel;

import logging.LoggerCompanion;

import logging.Logger2;

import helpers.ComposeHelpers;

import treelog.TreeLog;

import livekit.org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioRecordErrorLogger implements JavaAudioDeviceModule.AudioRecordErrorCallback {

   @Override
    public final void onWebRtcAudioRecordError(final String errorMessage) {
      LoggerCompanion companion = Logger2.Companion;
      LogLevel level = LogLevel.ERROR;
      if (level.compareTo(Logger2.minLevel) >= 0 && TreeLog.treeCount() > 0) {
         // Puts the callback name in front of errorMessage through ComposeHelpers.concat, so the
         // log line says which callback fired.
         String message = ComposeHelpers.concat("onWebRtcAudioRecordError: ", errorMessage);
         Object[] args = new Object[0];
         TreeLog.forest.logError(null, message, args);
      }
   }

   @Override
    public final void onWebRtcAudioRecordInitError(final String errorMessage) {
      LoggerCompanion companion = Logger2.Companion;
      LogLevel level = LogLevel.ERROR;
      if (level.compareTo(Logger2.minLevel) >= 0 && TreeLog.treeCount() > 0) {
         String message = ComposeHelpers.concat("onWebRtcAudioRecordInitError: ", errorMessage);
         Object[] args = new Object[0];
         TreeLog.forest.logError(null, message, args);
      }
   }

   @Override
    public final void onWebRtcAudioRecordStartError(final JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, final String errorMessage) {
      LoggerCompanion companion = Logger2.Companion;
      LogLevel level = LogLevel.ERROR;
      if (level.compareTo(Logger2.minLevel) >= 0 && TreeLog.treeCount() > 0) {
         // Start errors join the code and the text with ". ", so code C and text "busy" give
         // "onWebRtcAudioRecordStartError: C. busy"; a null errorMessage appears as "null" through
         // string concatenation.
         String message = "onWebRtcAudioRecordStartError: " + errorCode + ". " + errorMessage;
         Object[] args = new Object[0];
         TreeLog.forest.logError(null, message, args);
      }
   }
}
