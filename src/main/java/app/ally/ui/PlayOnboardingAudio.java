/*
 * Coroutine body that runs the onStart callback, hands a fixed remote audio URL to the playUrl
 * callback, and then sets the shared playing state to true. invoke creates a fresh instance via
 * create and runs invokeSuspend directly. Nothing suspends, so the three steps run in this order
 * within one call.
 */
package app.ally.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayOnboardingAudio extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $onStart;
    public final Function1 $playUrl;
    public final androidx.compose.runtime.MutableState playingState;

    public PlayOnboardingAudio(Function0 onStart, Function1 playUrl, androidx.compose.runtime.MutableState playingState, Continuation continuation) {
        super(2, continuation);
        this.$onStart = onStart;
        this.$playUrl = playUrl;
        this.playingState = playingState;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayOnboardingAudio(this.$onStart, this.$playUrl, this.playingState, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((PlayOnboardingAudio) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // onStart runs before playUrl is given the URL. The playing flag is set only after both
        // calls return, so if either throws, the state keeps its old value.
        this.$onStart.invoke();
        this.$playUrl.invoke("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/onboarding%2Fwelcome.mp3?alt=media&token=YOUR_TOKEN");
        this.playingState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
