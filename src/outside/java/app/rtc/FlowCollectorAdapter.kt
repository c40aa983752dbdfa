/*
 * A single FlowCollector class acts as many different collectors. The kind value picks the branch
 * that runs on each emitted value, and each branch casts receiver and delegate to whatever it
 * needs. Several branches keep mutable state across emissions in the Ref holders or lists passed
 * at construction, so one instance belongs to one collection. Kinds 4 and 5 end collection by
 * throwing AbortFlowException tagged with this instance, and kind 2 records any downstream failure
 * before rethrowing it. Kinds 9, 10 and 12 launch work on the CoroutineScope given as delegate
 * instead of suspending inside emit.
 */
package app.rtc

import Pa.X1_2
import Z.D0_2
import app.data.DatabaseTask
import app.home.db.HomeButtonDefaults
import app.home.StoredHomeButton
import app.home.db.VoiceRepositoryType
import app.settings.PreferenceKeys
import app.settings.PreferenceValue
import app.track.ParticipantInfo
import app.track.TrackSource
import app.ui.HomeButtonMapper
import com.cysarex.assistant.db.home_db.HomeButtonDatabase_Impl
import com.cysarex.assistant.db.home_db.HomeButtonModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import livekit.LivekitRtc
import y0.m0_2

/**
 * Flow collector whose behaviour on each emitted value is selected by [kind].
 */
class FlowCollectorAdapter(
    @JvmField val kind: Int,
    @JvmField val receiver: Any,
    @JvmField val delegate: Any,
) : FlowCollector<Any?> {

    /**
     * Builds kind 4: values pass to the collector while the predicate holds, and the first failing
     * value aborts the flow without being forwarded.
     */
    constructor(predicate: suspend (Any?) -> Boolean, collector: FlowCollector<Any?>) : this(4, predicate, collector)

    /**
     * Builds kind 5: the first value matching the predicate is stored in result and aborts the
     * flow; if nothing matches, result keeps its previous element.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(5, predicate, result)

    // Emits START to the delegate the first time a positive value arrives.
    suspend fun startOnFirst(value: Int) {
        // Zero and negative values never emit, and the BooleanRef shared between calls lets START
        // go out once; for example 0, 2, 3 yields a single START, on 2.
        if (value > 0) {
            val flag = receiver as Ref.BooleanRef

            if (!flag.element) {
                flag.element = true
                val collector = delegate as FlowCollector<Any?>
                collector.emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
        0 -> {
            // Sends the track's audio features to the server.
            val set = value as Set<*>
            // The sid is read from the delegate on every emission, and the whole set becomes the
            // feature list, so an empty set builds a request with no features.
            val participant = receiver as LocalParticipant
            val sid = (delegate as ParticipantInfo).sid
            val collection = set as Collection<*>
            val signalClient = participant.engine.a

            val requestBuilder  = LivekitRtc.SignalRequest.newBuilder()
            val updateLocalAudioTrackBuilder  = LivekitRtc.UpdateLocalAudioTrack.newBuilder()

            updateLocalAudioTrackBuilder.setTrackSid(sid)
            updateLocalAudioTrackBuilder.addAllFeatures(collection as Iterable<X1_2>)

            val updateLocalAudioTrack = updateLocalAudioTrackBuilder.build()
            requestBuilder.setUpdateAudioTrack(updateLocalAudioTrack)
            val request =
                requestBuilder.build()

            signalClient.l(request)

        }
        1 -> {
            // The emitted value itself is ignored; each emission only triggers a fresh
            // currentState() read, which is forwarded together with the source.
            val trackSource = delegate as TrackSource
            val next = trackSource.currentState()
            (receiver as FlowCollector<Any?>).emit(Pair(trackSource, next))
        }
        2 -> {
            // The throwable is stored in the delegate's ObjectRef before being rethrown, so code
            // holding that ref can see that the failure came from downstream.
            try {
                (receiver as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                val state = delegate as Ref.ObjectRef<Any?>
                state.element = e
                throw e
            }
        }
        3 -> {
            // Skips the first value, forwards the rest.
            val counter = receiver as Ref.IntRef
            // With the counter starting at 0, the values a, b, c forward only b and c; a counter
            // created at 1 or more drops nothing.
            if (counter.element >= 1) {
                (delegate as FlowCollector<Any?>).emit(value)
            } else {
                counter.element = counter.element + 1
            }
        }

        4 -> {
            val predicate = receiver as suspend (Any?) -> Boolean
            if (predicate(value)) {
                (delegate as FlowCollector<Any?>).emit(value)
            } else {
                // The failing value is dropped and no later value is examined.
                throw AbortFlowException(this)
            }
        }
        5 -> {
            val predicate = receiver as suspend (Any?) -> Boolean
            // Non-matching values are dropped and collection continues.
            if (predicate(value)) {
                val state = delegate as Ref.ObjectRef<Any?>
                state.element = value
                throw AbortFlowException(this)
            }
        }


        6 -> {
            // Any Number is accepted, and toInt truncates, so 0.9 counts as zero and never
            // triggers START.
            startOnFirst((value as Number).toInt())
        }



        7 -> {
            val state = value as Pair<*, *>
            // Every emitted set starts with these three features.
            val features = mutableSetOf<X1_2>()

            features.add(X1_2.TF_ECHO_CANCELLATION)
            features.add(X1_2.TF_NOISE_SUPPRESSION)
            features.add(X1_2.TF_AUTO_GAIN_CONTROL)

            if (state.first != null) {
                throw ClassCastException()
            } else {
                val nc = state.second as Boolean
                if (!nc && state.first == "krisp_noise_cancellation") {
                    features.add(X1_2.TF_ENHANCED_NOISE_CANCELLATION)
                }
            }

            (receiver as FlowCollector<Any?>).emit(features)
        }
        8 -> {
            val source = value as o2.b_2
            // The lookup result may be null and is wrapped as it is, so one PreferenceValue is
            // emitted for every source value.
            val key = source.c(PreferenceKeys.valueKey) as String?
            val attrs = PreferenceValue(key)
            (receiver as FlowCollector<Any?>).emit(attrs)
        }
        9 -> {
            val offset = (value as T0.c_2).a
            val state = receiver as q0.i
            val currentSpecified = u4.g_2.g0((state.D0.d() as T0.c_2).a)
            val scope = delegate as CoroutineScope
            // Launching happens only when all three checks pass; otherwise state.D0.e receives the
            // wrapped offset directly and nothing is launched.
            if (currentSpecified && u4.g_2.g0(offset) && T0.c_2.f((state.D0.d() as T0.c_2).a) != T0.c_2.f(offset)) {
                val animation = q0.g_2(state, offset, null)
                scope.launch(block = animation)
            } else {
                state.D0.e(T0.c_2(offset))
            }
        }
        10 -> {
            val offset = (value as T0.c_2).a
            val animatable = receiver as Z.c_2
            val scope = delegate as CoroutineScope
            // Same decision as kind 9, but here the animatable itself holds the current value.
            if (u4.g_2.g0((animatable.d() as T0.c_2).a) && u4.g_2.g0(offset) && T0.c_2.f((animatable.d() as T0.c_2).a) != T0.c_2.f(offset)) {
                val animation = t0.H_2(animatable, offset, null)
                scope.launch(block = animation)
            } else {
                animatable.e(T0.c_2(offset))
            }
        }
        12 -> {
            val interaction = value as f0.k_2
            val node = receiver as x0.r_2
            // f0.p_2 values skip the list handling and go either to Q0 or to F0.a, depending on
            // E0.
            if (interaction is f0.p_2) {
                if (node.E0) node.Q0(interaction)
                else node.F0.a(interaction)
            } else {
                var stateLayer = node.B0
                // The layer is created on the first interaction that is not f0.p_2 and cached in
                // B0, so later interactions reuse its list and its last-seen interaction e.
                if (stateLayer == null) {
                    val alphaSource = node.A0
                    stateLayer = D8.b_2()
                    stateLayer.a_3 = node.x0_3
                    stateLayer.b = alphaSource
                    stateLayer.c = Z.d_2.a(0f)
                    stateLayer.d = arrayListOf<Any?>()
                    m1.g_2.n(node)
                    node.B0 = stateLayer
                }
                val scope = delegate as CoroutineScope
                val isHover = interaction is f0.h_2
                val items = stateLayer.d as ArrayList<Any?>
                // f0.h_2, f0.d_2 and f0.b_2 values are appended; f0.i, f0.e_2, f0.c_2 and f0.a_2
                // remove the value held in their a field; any other type returns before any
                // animation.
                if (isHover) {
                    items.add(interaction)
                } else if (interaction is f0.i) {
                    items.remove(interaction.a)
                } else if (interaction is f0.d_2) {
                    items.add(interaction)
                } else if (interaction is f0.e_2) {
                    items.remove(interaction.a)
                } else if (interaction is f0.b_2) {
                    items.add(interaction)
                } else if (interaction is f0.c_2) {
                    items.remove(interaction.a)
                } else if (interaction !is f0.a_2) {
                    return
                } else {
                    items.remove(interaction.a)
                }

                // The newest entry still in the list decides the shown state; for example, after a
                // hover and then an f0.d_2, removing the f0.d_2 leaves the hover current. Nothing
                // launches if this entry equals the stored e.
                val newInteraction = items.lastOrNull() as f0.k_2?
                if (stateLayer.e != newInteraction) {
                    if (newInteraction != null) {
                        val rippleAlpha = (stateLayer.b as () -> x0.d_2).invoke()
                        val defaultAlpha = 0f
                        // The target alpha is chosen by the incoming interaction's type, while the
                        // spec below follows the newest entry left in the list.
                        val targetAlpha: Float = when {
                            isHover -> rippleAlpha.c
                            interaction is f0.d_2 -> rippleAlpha.b
                            interaction is f0.b_2 -> rippleAlpha.a
                            else -> defaultAlpha
                        }
                        val spec: D0_2 = when {
                            newInteraction is f0.h_2 -> x0.p_2.a
                            newInteraction is f0.d_2 -> {
                                val easing: Y2.F_2 = Z.z_2.c
                                // Entries of type f0.d_2 or f0.b_2 get a D0_2 built with 45 and
                                // the Z.z_2.c easing; other entries use x0.p_2.a.
                                D0_2(45, easing, 2)
                            }
                            newInteraction is f0.b_2 -> {
                                val easing: Y2.F_2 = Z.z_2.c
                                D0_2(45, easing, 2)
                            }
                            else -> x0.p_2.a
                        }
                        scope.launch(block = x0.t_2(stateLayer, targetAlpha, spec, null))
                    } else {
                        // With the list empty, the spec depends on the previously shown
                        // interaction, and only f0.b_2 gets a D0_2 built with 150.
                        val previous = stateLayer.e as f0.k_2?
                        val spec: D0_2 = when {
                            previous is f0.h_2 -> x0.p_2.a
                            previous is f0.d_2 -> x0.p_2.a
                            previous is f0.b_2 -> {
                                val easing: Y2.F_2 = Z.z_2.c
                                D0_2(150, easing, 2)
                            }
                            else -> x0.p_2.a
                        }
                        scope.launch(block = x0.u_2(stateLayer, spec, null))
                    }
                    // Recording e after launching makes the next comparison run against what was
                    // last animated.
                    stateLayer.e = newInteraction
                }
            }
        }
        else -> {
                val interaction = value as f0.k_2
                val list = receiver as ArrayList<Any?>
                // Only f0.d_2 values are added and only f0.e_2 values remove their a entry; other
                // types just recheck the list.
                if (interaction is f0.d_2) {
                    list.add(interaction)
                } else if (interaction is f0.e_2) {
                    list.remove(interaction.a)
                }
                val nonEmpty = list.isNotEmpty()
                val node = delegate as m0_2
                // S0 runs only when the list's emptiness flips; for example, two f0.d_2 followed
                // by one f0.e_2 leave the list non-empty and trigger nothing.
                if (nonEmpty != node.C0) {
                    node.C0 = nonEmpty
                    node.S0()
                }
            }
        }
    }
}
