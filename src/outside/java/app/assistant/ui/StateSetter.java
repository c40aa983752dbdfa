/*
 * Callback whose kind picks a fixed write to a state: most kinds store true or false, two flip the
 * current value and one only reads it.
 */
package app.assistant.ui;

import B0.b0_2;
import S8.B_2;

public final class StateSetter implements g9.a_2 {
    public final int kind;
    public final b0_2 state;

    public StateSetter(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Boolean bool;
        // Kinds 0, 16 and every unlisted value, such as 5 or 14, store true; kinds 1-4, 9, 11 and
        // 12 store false.
        switch (this.kind) {
            case 0:
                bool = Boolean.TRUE;
                this.state.setValue(bool);
                return B_2.a;
            case 1:
                bool = Boolean.FALSE;
                this.state.setValue(bool);
                return B_2.a;
            case 2:
                bool = Boolean.FALSE;
                this.state.setValue(bool);
                return B_2.a;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return B_2.a;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return B_2.a;
            case 9:
                bool = Boolean.FALSE;
                this.state.setValue(bool);
                return B_2.a;
            case 10:
                b0_2 toggled = this.state;
                // Flips the stored Boolean, so false becomes true and true becomes false; a null
                // value fails at unboxing with NullPointerException.
                toggled.setValue(Boolean.valueOf(true ^ ((Boolean) toggled.getValue()).booleanValue()));
                return B_2.a;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return B_2.a;
            case 12:
                bool = Boolean.FALSE;
                this.state.setValue(bool);
                return B_2.a;
            case 13:
                b0_2 toggled2 = this.state;
                toggled2.setValue(Boolean.valueOf(true ^ ((Boolean) toggled2.getValue()).booleanValue()));
                return B_2.a;
            case 15:
                // Kind 15 writes nothing and returns the current value cast to String, so the
                // state must hold a String for this kind.
                return (String) this.state.getValue();
            case 16:
                this.state.setValue(Boolean.TRUE);
                return B_2.a;
            default:
                bool = Boolean.TRUE;
                this.state.setValue(bool);
                return B_2.a;
        }
    }
}
