/*
 * A no-argument callback that, when invoked, sets a pair of Compose states chosen by kind. Most
 * kinds raise a visible flag and load a localized message string. Kind 4 checks a selected
 * language and either sets a confirmation flag or shows a short toast. One class serves many
 * callers, each built with a different kind, and the fields hold raw MutableState because the
 * meaning of the two states depends on the kind.
 */
package ally.settings;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.cysarex.assistant.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AllyMessageAction implements Function0<Unit> {
    /**
     * Selects the branch in invoke. Values 0 to 7 pick fixed behaviors, and any other value,
     * negatives included, falls to the default message.
     */
    public final int kind;
    public final Context context;
    public final MutableState visibleState;
    public final MutableState messageState;
    /**
     * kind is the last argument. The two states are stored as given and are written to, never
     * replaced.
     */
    public AllyMessageAction(Context context, MutableState visibleState, MutableState messageState, int kind) {
        this.kind = kind;
        this.context = context;
        this.visibleState = visibleState;
        this.messageState = messageState;
    }
    @Override
    public final Unit invoke() {
        switch(this.kind) {
            case 0:
                this.visibleState.setValue(Boolean.TRUE);
                // getString resolves against the context's resources at invoke time, so the text
                // follows the configuration current when the callback runs, not when it was built.
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_language));
                return Unit.INSTANCE;
            case 1:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_voice));
                return Unit.INSTANCE;
            case 2:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_ally_name));
                return Unit.INSTANCE;
            case 3:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_competence));
                return Unit.INSTANCE;
            case 4:
                // Here the first state holds the selected language and the second the confirmation flag.
                if (((String) this.visibleState.getValue()).length() > 0) {
                    this.messageState.setValue(Boolean.TRUE);
                } else {
                    // An empty selection leaves the confirmation flag untouched, so nothing
                    // proceeds until a language is picked. For this kind the first state must hold
                    // a non-null String, or the cast above fails.
                    Toast.makeText(this.context, "Please select a language", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            case 5:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_personality));
                return Unit.INSTANCE;
            case 6:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_vocation));
                return Unit.INSTANCE;
            case 7:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_extended_settings_info));
                return Unit.INSTANCE;
            default:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_title));
                return Unit.INSTANCE;
        }
    }
}
