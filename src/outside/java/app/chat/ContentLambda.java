/*
 * Captures every argument of VoiceInputComponent.Content and replays the call. Each invoke casts
 * its first argument to B0.o_2 and passes it to Content, together with all stored values and three
 * adjusted flag words. The second argument of invoke is never read. Calls can repeat, since the
 * fields are final and reused unchanged.
 */
package app.chat;

import Aa.a0_2;

import app.assistant.PhoneAuthViewModel;
import app.media.StringEntry;
import app.voice.VoiceInputComponent;

import com.cysarex.assistant.tools.BitmapModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ContentLambda implements Function2 {
    public final boolean isEnabled;
    public final BitmapModel bitmapData;
    /**
     * Kept as Object but only ever assigned an a0_2 from the constructor, so the cast back in
     * invoke matches.
     */
    public final Object title;
    public final PhoneAuthViewModel state;
    public final StringEntry action;
    public final Function0 onPause;
    public final Function0 onResume;
    public final Function0 contentDescription;
    public final StringEntry supportingContent;
    public final StringEntry text;
    public final StringEntry label;
    public final boolean shouldShowClearButton;
    public final CoroutineScope scrollState;
    public final Function2 settings;
    public final Function0 onExpand;
    public final Function1 onBitmap;
    public final Function1 onSuppositionRequested;
    public final Function0 onTryAgainRequested;
    public final Function0 onPermissionDenied;
    public final Function1 onErrorDismissed;
    public final Function1 onReminderSettingsRequested;
    public final int flags;
    public final int needFlags0;
    public final int needFlags1;

    /**
     * Arguments are stored in declaration order; the last three ints become flags, needFlags0 and
     * needFlags1. Adding a parameter to Content needs a matching field, a constructor argument and
     * the same position in the invoke call.
     */
    public ContentLambda(boolean isEnabled, BitmapModel bitmapData, a0_2 title, PhoneAuthViewModel state, StringEntry action, Function0 onPause, Function0 onResume, Function0 contentDescription, StringEntry supportingContent, StringEntry text, StringEntry label, boolean shouldShowClearButton, CoroutineScope scrollState, Function2 settings, Function0 onExpand, Function1 onBitmap, Function1 onSuppositionRequested, Function0 onTryAgainRequested, Function0 onPermissionDenied, Function1 onErrorDismissed, Function1 onReminderSettingsRequested, int firstFlags, int secondFlags, int thirdFlags) {
        this.isEnabled = isEnabled;
        this.bitmapData = bitmapData;
        this.title = title;
        this.state = state;
        this.action = action;
        this.onPause = onPause;
        this.onResume = onResume;
        this.contentDescription = contentDescription;
        this.supportingContent = supportingContent;
        this.text = text;
        this.label = label;
        this.shouldShowClearButton = shouldShowClearButton;
        this.scrollState = scrollState;
        this.settings = settings;
        this.onExpand = onExpand;
        this.onBitmap = onBitmap;
        this.onSuppositionRequested = onSuppositionRequested;
        this.onTryAgainRequested = onTryAgainRequested;
        this.onPermissionDenied = onPermissionDenied;
        this.onErrorDismissed = onErrorDismissed;
        this.onReminderSettingsRequested = onReminderSettingsRequested;
        this.flags = firstFlags;
        this.needFlags0 = secondFlags;
        this.needFlags1 = thirdFlags;
    }

    @Override
    public final Object invoke(Object throwable, Object invalidation) {
        // A first argument of another type fails here with ClassCastException before Content runs.
        B0.o_2 composer = (B0.o_2) throwable;
        // Re-runs the content composable on recomposition with updated change flags
        int changed = B0.d_2.V(this.flags | 1);
        // Only the first flags word gets bit 0 forced on before B0.d_2.V, e.g. 4 becomes 5 and 5
        // stays 5; the other two words are passed to V as stored.
        int changed1 = B0.d_2.V(this.needFlags0);
        int changed2 = B0.d_2.V(this.needFlags1);
        Object title = this.title;
        // Content receives the B0.o_2 value between the callbacks and the three flag words,
        // matching its parameter order.
        VoiceInputComponent.Content(this.isEnabled, this.bitmapData, (a0_2) title, this.state, this.action, this.onPause, this.onResume, this.contentDescription, this.supportingContent, this.text, this.label, this.shouldShowClearButton, this.scrollState, this.settings, this.onExpand, this.onBitmap, this.onSuppositionRequested, this.onTryAgainRequested, this.onPermissionDenied, this.onErrorDismissed, this.onReminderSettingsRequested, composer, changed, changed1, changed2);
        return Unit.INSTANCE;
    }
}
