package ally.settings;

import B0.b0_2;

import android.content.Context;
import android.widget.Toast;

import com.cysarex.assistant.R;

/**
 * kind selects the message. Every kind except 4 shows a dialog by setting the visible flag, then
 * the message text.
 */
public final class AllyMessageAction implements g9.a_2 {
    public final int kind;
    public final Context context;
    public final b0_2 visibleState;
    public final b0_2 messageState;
    public AllyMessageAction(Context context, b0_2 mutableState, b0_2 mutableState2, int i) {
        this.kind = i;
        this.context = context;
        this.visibleState = mutableState;
        this.messageState = mutableState2;
    }
    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_language));
                return S8.B_2.a;
            case 1:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_voice));
                return S8.B_2.a;
            case 2:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_ally_name));
                return S8.B_2.a;
            case 3:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_competence));
                return S8.B_2.a;
            case 4:
                // Here the first state holds the selected language and the second the confirmation flag.
                if (((String) this.visibleState.getValue()).length() > 0) {
                    this.messageState.setValue(Boolean.TRUE);
                } else {
                    Toast.makeText(this.context, "Please select a language", Toast.LENGTH_SHORT).show();
                }
                return S8.B_2.a;
            case 5:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_personality));
                return S8.B_2.a;
            case 6:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_vocation));
                return S8.B_2.a;
            case 7:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_extended_settings_info));
                return S8.B_2.a;
            // Any kind outside 0 to 7, such as 8 or -1, shows msg_wrong_title.
            default:
                this.visibleState.setValue(Boolean.TRUE);
                this.messageState.setValue(this.context.getString(R.string.msg_wrong_title));
                return S8.B_2.a;
        }
    }
}
