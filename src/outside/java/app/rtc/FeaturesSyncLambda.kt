package app.rtc

import app.track.FeatureManager
import app.track.ParticipantInfo
import app.ui.LoginScreen

// Sends every change of the track's audio features through the participant's engine.
private suspend  fun FeaturesSyncLambda(manager: FeatureManager, participant: LocalParticipant, track: ParticipantInfo) {
    // Each emitted feature set becomes one audio-track update request on the participant's signal
    // client.
    val featuresFlow = LoginScreen.propertyFlow(manager::features)
    featuresFlow.collect(FlowCollectorAdapter(0, participant, track))
}
