/*
 * Stores the value it is resumed with, sets the sign bit of label while keeping its other bits,
 * and re-enters PreferenceFlow.collect with a null collector and this object.
 */
package app.settings;

public final class ObserveSettingsContinuation extends Y8.c_2 {
    public Object result;
    public int label;
    public final PreferenceFlow owner;

    public ObserveSettingsContinuation(PreferenceFlow preferenceFlow, W8.c_2 continuation) {
        super(continuation);
        this.owner = preferenceFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
