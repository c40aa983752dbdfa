/*
 * Turns the WebRTC audio device module's playout-track error callbacks into error-level log lines
 * and does nothing else, so no error is rethrown or recovered. Each of the three callbacks checks
 * the same gate first: ERROR must be at or above the minimum level and at least one tree must be
 * planted.
 */
package app.audio;

import logging.LogLevel;

import logging.LoggerCompanion;

import logging.Logger2;

import helpers.ComposeHelpers;

import treelog.TreeLog;

import livekit.org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioTrackErrorLogger implements JavaAudioDeviceModule.AudioTrackErrorCallback {

   @Override
    public final void onWebRtcAudioTrackError(final String errorMessage) {
      LoggerCompanion companion = Logger2.Companion;
      LogLevel level = LogLevel.ERROR;
      if (level.compareTo(Logger2.minLevel) >= 0 && TreeLog.treeCount() > 0) {
         // Puts the callback name in front of errorMessage through ComposeHelpers.concat, so each
         // line says which of the three callbacks fired.
         String message = ComposeHelpers.concat("onWebRtcAudioTrackError: ", errorMessage);
         Object[] args = new Object[0];
         TreeLog.forest.logError(null, message, args);
      }
   }

   @Override
    public final void onWebRtcAudioTrackInitError(final String errorMessage) {
      LoggerCompanion companion = Logger2.Companion;
      LogLevel level = LogLevel.ERROR;
      if (level.compareTo(Logger2.minLevel) >= 0 && TreeLog.treeCount() > 0) {
         String message = ComposeHelpers.concat("onWebRtcAudioTrackInitError: ", errorMessage);
         Object[] args = new Object[0];
         TreeLog.forest.logError(null, message, args);
      }
   }

   @Override
    public final void onWebRtcAudioTrackStartError(final JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, final String errorMessage) {
      LoggerCompanion companion = Logger2.Companion;
      LogLevel level = LogLevel.ERROR;
      if (level.compareTo(Logger2.minLevel) >= 0 && TreeLog.treeCount() > 0) {
         // Start errors join the code and the text with ". ", so code C and text "busy" give
         // "onWebRtcAudioTrackStartError: C. busy"; a null errorMessage is printed as "null" by
         // string concatenation.
         String message = "onWebRtcAudioTrackStartError: " + errorCode + ". " + errorMessage;
         Object[] args = new Object[0];
         TreeLog.forest.logError(null, message, args);
      }
   }
}
