package app.assistant.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Most kinds write a fixed Boolean to the state. The kinds in the build are here; the rest wait in
 * the twin under src/outside/java.
 */
public final class StateSetter implements Function0<Unit> {
    public final int kind;
    public final MutableState state;

    /**
     * kind selects the write in invoke. Kind values above 16 behave like the default branch and
     * set TRUE.
     */
    public StateSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        Boolean bool;
        switch (this.kind) {
            case 5:
                bool = Boolean.TRUE;
                this.state.setValue(bool);
                return Unit.INSTANCE;
            case 6:
                bool = Boolean.TRUE;
                this.state.setValue(bool);
                return Unit.INSTANCE;
            case 7:
                bool = Boolean.FALSE;
                this.state.setValue(bool);
                return Unit.INSTANCE;
            case 8:
                bool = Boolean.FALSE;
                this.state.setValue(bool);
                return Unit.INSTANCE;
            case 14:
                bool = Boolean.FALSE;
                this.state.setValue(bool);
                return Unit.INSTANCE;
            default:
                bool = Boolean.TRUE;
                this.state.setValue(bool);
                return Unit.INSTANCE;
        }
    }
}
