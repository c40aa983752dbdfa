/*
 * A coroutine body that copies an ally's fields into seven separate Compose states, one per form
 * field. Each value falls back to an empty string when the ally itself or the field is null, so
 * these states never receive null from here and text fields can bind to them directly. create
 * rebuilds the body with the same captured states for each run, and invoke builds a fresh copy and
 * runs it at once with Unit as the resume value.
 */
package ally.settings;

import androidx.compose.runtime.MutableState;

import com.cysarex.assistant.db.user_db.AllyUiModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AllyStateLoaderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null; every read below checks it before calling a getter.
     */
    public final AllyUiModel ally;

    public final MutableState allyNameState;

    public final MutableState personalityState;

    public final MutableState commStyleState;

    public final MutableState voiceIdState;

    public final MutableState voiceNameState;

    public final MutableState languageState;

    public final MutableState languageIsoState;

    public AllyStateLoaderCoroutine(AllyUiModel ally, MutableState allyNameState, MutableState personalityState, MutableState commStyleState, MutableState voiceIdState, MutableState voiceNameState, MutableState languageState, MutableState languageIsoState, Continuation continuation) {
        // The arity of 2 counts the scope argument plus the continuation, matching Function2.
        super(2, continuation);
        this.ally = ally;
        this.allyNameState = allyNameState;
        this.personalityState = personalityState;
        this.commStyleState = commStyleState;
        this.voiceIdState = voiceIdState;
        this.voiceNameState = voiceNameState;
        this.languageState = languageState;
        this.languageIsoState = languageIsoState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Passes the same state objects to the copy, so every run writes into the same fields.
        // obj, the scope, is not needed and is dropped.
        return new AllyStateLoaderCoroutine(this.ally, this.allyNameState, this.personalityState, this.commStyleState, this.voiceIdState, this.voiceNameState, this.languageState, this.languageIsoState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call makes a new instance rather than reusing this one, because a coroutine
        // instance keeps its own resume position.
        return ((AllyStateLoaderCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure. The body has no suspension points,
        // so this check sees only the initial resume.
        kotlin.ResultKt.throwOnFailure(obj);
        AllyUiModel allyUiModel = this.ally;
        String allyName = allyUiModel != null ? allyUiModel.getAllyName() : null;
        if (allyName == null) {
            // Example: a null name gives "", as does a null ally, while a name of "Nova" passes
            // through unchanged.
            allyName = "";
        }
        this.allyNameState.setValue(allyName);
        String personality = allyUiModel != null ? allyUiModel.getPersonality() : null;
        if (personality == null) {
            personality = "";
        }
        this.personalityState.setValue(personality);
        String commStyle = allyUiModel != null ? allyUiModel.getCommStyle() : null;
        if (commStyle == null) {
            commStyle = "";
        }
        this.commStyleState.setValue(commStyle);
        String voiceId = allyUiModel != null ? allyUiModel.getVoiceId() : null;
        if (voiceId == null) {
            voiceId = "";
        }
        this.voiceIdState.setValue(voiceId);
        String voiceName = allyUiModel != null ? allyUiModel.getVoiceName() : null;
        if (voiceName == null) {
            voiceName = "";
        }
        this.voiceNameState.setValue(voiceName);
        String language = allyUiModel != null ? allyUiModel.getLanguage() : null;
        if (language == null) {
            language = "";
        }
        this.languageState.setValue(language);
        String languageIso = allyUiModel != null ? allyUiModel.getLanguageIso() : null;
        // Applies the same null-to-empty rule in one expression. This is the last write, so once
        // it runs all seven states hold the ally's values.
        this.languageIsoState.setValue(languageIso != null ? languageIso : "");
        return Unit.INSTANCE;
    }
}
