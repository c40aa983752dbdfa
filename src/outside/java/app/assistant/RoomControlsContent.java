/*
 * Callback that, when invoked with a composer, calls AssistantScreens.RoomControls with the
 * thirteen values captured at construction, followed by the composer and a flags value. It holds
 * three booleans, the room and state holders, the B2.a_2 theme and seven Function0 or Function1
 * handlers, all unchanged for the life of the object. Repeated invocations therefore pass
 * identical arguments apart from the composer.
 */
package app.assistant;

import app.chat.TextInputState;
import app.ui.AssistantScreens;
import app.voice.session.RoomStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RoomControlsContent implements Function2 {
    public final RoomStateHolder viewModel;
    public final TextInputState room;
    public final boolean showSettings;
    public final Function0 onSettingsClick;
    public final Function0 onLeave;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final boolean isFullscreen;
    public final boolean showControls;

    /**
     * Bits passed at construction. invoke sets bit 0 before conversion, so 0 becomes 1 and 4
     * becomes 5.
     */
    public final int flags;

    public final B2.a_2 theme;

    public final Function0 onBack;

    public final Function1 onSelect;

    public final Function0 onMore;

    public RoomControlsContent(
            boolean showControls,
            TextInputState room,
            RoomStateHolder viewModel,
            boolean showSettings,
            Function0 onSettingsClick,
            Function0 onLeave,
            Function0 onMore,
            boolean isFullscreen,
            B2.a_2 theme,
            Function0 onBack,
            Function1 onSelect,
            Function0 onRetry,
            Function0 onDismiss,
            int flags) {
        this.showControls = showControls;
        this.room = room;
        this.viewModel = viewModel;
        this.showSettings = showSettings;
        this.onSettingsClick = onSettingsClick;
        this.onLeave = onLeave;
        this.onMore = onMore;
        this.isFullscreen = isFullscreen;
        this.theme = theme;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        B0.o_2 composer;
        composer = (B0.o_2) composerObject;
        ((Number) changedObject).intValue();
        int flags = this.flags;
        int updatedFlags = B0.d_2.V(flags | 1);
        B2.a_2 theme = this.theme;
        Function0 onRetry = this.onRetry;
        Function0 onDismiss = this.onDismiss;
        // Arguments follow the constructor's own order, with onMore right after onLeave even
        // though its field is declared further down.
        AssistantScreens.RoomControls(this.showControls,
                this.room,
                this.viewModel,
                this.showSettings,
                this.onSettingsClick,
                this.onLeave,
                this.onMore,
                this.isFullscreen,
                theme,
                this.onBack,
                this.onSelect,
                onRetry,
                onDismiss,
                composer,
                updatedFlags);
        return Unit.INSTANCE;
    }
}
