package ally.settings;

import B0.b0_2;

import com.cysarex.assistant.db.user_db.AllyUiModel;

import g6.u0_2;

public final class AllyStateLoaderCoroutine extends Y8.i implements g9.n_2 {
    public final AllyUiModel ally;

    public final b0_2 allyNameState;

    public final b0_2 personalityState;

    public final b0_2 commStyleState;

    public final b0_2 voiceIdState;

    public final b0_2 voiceNameState;

    public final b0_2 languageState;

    public final b0_2 languageIsoState;

    /**
     * The seven states are taken in a fixed order. create must pass them back in that same order.
     */
    public AllyStateLoaderCoroutine(AllyUiModel allyUiModel, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, b0_2 mutableState4, b0_2 mutableState5, b0_2 mutableState6, b0_2 mutableState7, W8.c_2 continuation) {
        super(2, continuation);
        this.ally = allyUiModel;
        this.allyNameState = mutableState;
        this.personalityState = mutableState2;
        this.commStyleState = mutableState3;
        this.voiceIdState = mutableState4;
        this.voiceNameState = mutableState5;
        this.languageState = mutableState6;
        this.languageIsoState = mutableState7;
    }

    @Override
    public final W8.c_2 create(Object obj, W8.c_2 continuation) {
        return new AllyStateLoaderCoroutine(this.ally, this.allyNameState, this.personalityState, this.commStyleState, this.voiceIdState, this.voiceNameState, this.languageState, this.languageIsoState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AllyStateLoaderCoroutine) create((xa.C_2) obj, (W8.c_2) obj2)).invokeSuspend(S8.B_2.a);
    }

    /**
     * Copies each field of ally into its state. A null ally or a null field gives an empty string,
     * so no state ever receives null.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        X8.a_2 coroutineSingleton = X8.a_2.COROUTINE_SUSPENDED;
        u0_2.R(obj);
        AllyUiModel allyUiModel = this.ally;
        // Fields are read one by one, each guarded against a null ally.
        String allyName = allyUiModel != null ? allyUiModel.getAllyName() : null;
        if (allyName == null) {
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
        // Same null-to-empty rule, written inline.
        this.languageIsoState.setValue(languageIso != null ? languageIso : "");
        return S8.B_2.a;
    }
}
