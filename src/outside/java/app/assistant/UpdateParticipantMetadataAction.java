/*
 * Coroutine body that sends a participant-metadata update over the LiveKit signal protocol. It
 * reads the current room-state value from the view model's active state holder. When both that
 * value and its participant are present, it builds an UpdateParticipantMetadata message with the
 * new metadata, the participant's current name and an empty attribute map, wraps it in a
 * SignalRequest and passes it to room.l. invoke returns whatever the body returns: Unit when the
 * request was passed on, and null when there was no state or participant.
 */
package app.assistant;

import A8.K;
import A8.s_2;

import com.google.protobuf.X0_2;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyMap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;

import livekit.LivekitRtc$SignalRequest;
import livekit.LivekitRtc$UpdateParticipantMetadata;

import x8.C0_2;
import x8.L0_2;

public final class UpdateParticipantMetadataAction
        extends SuspendLambda
        implements Function2 {

    public final AssistantViewModel viewModel;

    public final String metadata;

    public UpdateParticipantMetadataAction(
            AssistantViewModel viewModel,
            String metadata,
            Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.metadata = metadata;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UpdateParticipantMetadataAction(this.viewModel, this.metadata, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateParticipantMetadataAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The state value may be null, and the cast throws ClassCastException if the value holds
        // another type.
        io.livekit.android.room.c_2 state = (io.livekit.android.room.c_2) this.viewModel.getActiveStateHolder().statusState.getValue();
        if (state != null) {
            s_2 participant = state.t;
            if (participant != null) {
                String newMetadata = this.metadata;
                L0_2 room = participant.v.a;
                KProperty nameKey = K.t[4];
                String currentName = (String) participant.j.d(nameKey);
                C0_2 companion = L0_2.Companion;
                EmptyMap emptyMap = EmptyMap.INSTANCE;
                // getClass() throws NullPointerException here if participant.v.a is null, before
                // any message is built.
                room.getClass();
                X0_2 optionsBuilder = LivekitRtc$UpdateParticipantMetadata.newBuilder();
                // Each field change follows a call to optionsBuilder.f() and is applied to the
                // message in optionsBuilder.b; c() later yields the finished message.
                optionsBuilder.f();
                LivekitRtc$UpdateParticipantMetadata options = (LivekitRtc$UpdateParticipantMetadata) optionsBuilder.b;
                options.setMetadata(newMetadata);
                // Protobuf string setters reject null, so a missing name is sent as an empty
                // string.
                String name = currentName != null ? currentName : "";
                optionsBuilder.f();
                LivekitRtc$UpdateParticipantMetadata namedOptions = (LivekitRtc$UpdateParticipantMetadata) optionsBuilder.b;
                namedOptions.setName(name);
                optionsBuilder.f();
                LivekitRtc$UpdateParticipantMetadata attributeOptions = (LivekitRtc$UpdateParticipantMetadata) optionsBuilder.b;
                // Adding an empty map leaves the attribute map empty, so no attributes are sent.
                attributeOptions.getMutableAttributesMap().putAll((Map) emptyMap);
                X0_2 signalBuilder = LivekitRtc$SignalRequest.newBuilder();
                signalBuilder.f();
                LivekitRtc$SignalRequest request = (LivekitRtc$SignalRequest) signalBuilder.b;
                request.setUpdateMetadata((LivekitRtc$UpdateParticipantMetadata) optionsBuilder.c());
                LivekitRtc$SignalRequest signal = (LivekitRtc$SignalRequest) signalBuilder.c();
                room.l(signal);
                return Unit.INSTANCE;
            }
        }

        // With no state or no participant, nothing is sent and null comes back rather than Unit.
        return null;
    }
}
