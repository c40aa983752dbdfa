/*
 * Releases one held resource on close, with kind choosing how: 0 for an AudioPlayer, 1 for a
 * JavaAudioDeviceModule, 2 for an EglBase, and any other value for a PeerConnectionFactory handed
 * to the dispatcher. The resource is cast only in close, so it must match the kind given at
 * construction.
 */
package app.audio;

import android.media.AudioTrack;

import java.io.Closeable;

import livekit.org.webrtc.EglBase;
import livekit.org.webrtc.PeerConnectionFactory;
import livekit.org.webrtc.audio.JavaAudioDeviceModule;

import dispatch.Dispatcher;

import app.actions.SwitchAction;

import playback.AudioPlayer;

public final class ResourceCloser implements Closeable {
   public final int kind;
   public final Object resource;

   public ResourceCloser(Object resource, int kind) {
      this.kind = kind;
      this.resource = resource;
   }

   @Override
    public final void close() {
      switch (this.kind) {
         case 0:
            AudioPlayer player = (AudioPlayer) this.resource;
            // Closes the player's output before stopping it, then releases its AudioTrack if one
            // exists.
            player.output.close();
            player.stop();
            AudioTrack audioTrack = player.audioTrack;
            if (audioTrack != null) {
               // Releases while holding the track's monitor, so this cannot overlap other code
               // that synchronizes on the same track.
               synchronized (audioTrack) {
                  audioTrack.release();
               }
            }
            break;
         case 1:
            ((JavaAudioDeviceModule) this.resource).release();
            break;
         case 2:
            ((EglBase) this.resource).release();
            break;
         default:
            // Does no direct release here; it posts a SwitchAction wrapping the factory, so the
            // work runs whenever the dispatcher handles it.
            Dispatcher.post(new SwitchAction((PeerConnectionFactory) this.resource, 18));
      }

    }
}
