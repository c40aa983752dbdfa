package app.assistant.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Most kinds write a fixed Boolean to the state. Kind 14 (the login landing's failure dialog) is in
 * the build; the rest wait in the twin under src/outside/java.
 */
public final class StateSetter implements Function0<Unit> {
    public final int kind;
    public final MutableState state;

    /**
     * kind selects the write in invoke.
     */
    public StateSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        Boolean bool;
        switch (this.kind) {
            case 14:
                bool = Boolean.FALSE;
                this.state.setValue(bool);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
