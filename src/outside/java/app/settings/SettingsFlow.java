/*
 * Flow whose b method forwards collection in one of three ways chosen by mode. In modes 0 and 1
 * the downstream collector is wrapped in a PreferenceFlow together with key, extra and the mode,
 * then handed to the source flow. Mode 2, set by the three-argument constructor, combines source
 * with the second flow stored in key, using the transform stored in extra. b passes
 * COROUTINE_SUSPENDED through and otherwise returns S8.B_2.a.
 */
package app.settings;

import Aa.G_2;
import Aa.a0_2;

public final class SettingsFlow implements Aa.f_2 {
    public final Object key;
    public final Object extra;
    public final Aa.f_2 source;
    public final int mode;

    public SettingsFlow(Aa.f_2 sourceFlow, o2.e_2 preferenceKey, Object extra, int mode) {
        this.mode = mode;
        this.source = sourceFlow;
        this.key = preferenceKey;
        this.extra = extra;
    }

    public SettingsFlow(a0_2 settingsFlow, a0_2 newOnboardingFlow, g9.o_2 transform) {
        this.mode = 2;
        this.source = settingsFlow;
        this.key = newOnboardingFlow;
        this.extra = (Y8.i) transform;
    }

    @Override
    public final Object b(Aa.g_2 preferenceFlowWrapper, W8.c_2 continuation) {
        // Any mode other than 0 or 1 takes the final branch, which needs source and key to be a0_2
        // instances and extra a g9.o_2, else its casts throw ClassCastException.
        if (this.mode == 0) {
            // Modes 0 and 1 collect the source through a PreferenceFlow wrapper
            Object result = this.source.b(new PreferenceFlow(preferenceFlowWrapper, (o2.e_2) this.key, this.extra, 0), continuation);
            return result == X8.a_2.COROUTINE_SUSPENDED ? result : S8.B_2.a;
        } else if (this.mode == 1) {
            Object result2 = this.source.b(new PreferenceFlow(preferenceFlowWrapper, (o2.e_2) key, extra, 1), continuation);
            return result2 == X8.a_2.COROUTINE_SUSPENDED ? result2 : S8.B_2.a;
        } else {
            // Combine logic
            Aa.f_2[] flows = {(a0_2) this.source, (a0_2) this.key};
            G_2 ktType = G_2.a;
            Aa.w_2 adapter = new Aa.w_2((g9.o_2) extra, null);
            Ba.r_2 collector = new Ba.r_2(flows, ktType, adapter, preferenceFlowWrapper, null);
            Ba.t_2 scope = new Ba.t_2(continuation, continuation.getContext());
            Object result = u4.g_2.z0(scope, scope, collector);
            return result == X8.a_2.COROUTINE_SUSPENDED ? X8.a_2.COROUTINE_SUSPENDED : S8.B_2.a;
        }
    }
}
