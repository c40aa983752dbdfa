/*
 * Resume object for ProfileLoader.loadProfile that carries result, label, settingKey and value
 * between calls and, when resumed, re-enters loadProfile with itself.
 */
package app.settings;

public final class LoadSettingsContinuation extends Y8.c_2 {
    public Object result;
    public String settingKey;
    public Object value;
    public int label;
    public final ProfileLoader owner;

    public LoadSettingsContinuation(ProfileLoader profileLoader, Y8.c_2 continuation) {
        super(continuation);
        this.owner = profileLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed result is kept in result, which loadProfile reads from.
        this.result = obj;
        // The OR turns on only the sign bit, so the rest of label survives the resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadProfile(this);
    }
}
