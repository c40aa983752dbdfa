/*
 * Resume object for PreferenceFlow.collect: on resume it stores the incoming value in result,
 * forces the sign bit of label on and calls collect again with a null collector and itself.
 */
package app.settings;

public final class CollectSettingsContinuation extends Y8.c_2 {
    public Object result;
    public int label;
    public final PreferenceFlow owner;

    public CollectSettingsContinuation(PreferenceFlow preferenceFlow, W8.c_2 continuation) {
        super(continuation);
        this.owner = preferenceFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
