/*
 * Two-argument lambda that renders a profile view by passing its ten captured values to
 * NonEmptyChecks.checkProfile. It also passes the first argument, cast to B0.o_2, and a changed
 * value computed on each call. Nothing is transformed along the way; the lambda only carries the
 * captures until invoke runs.
 */
package app.ally.ui;

import com.cysarex.assistant.db.user_db.AllyUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileContentLambda implements Function2 {
    public final AllyUiModel $model;
    public final Function1 $onClick;
    public final Function1 $onLongClick;
    public final Function0 $onStart;
    public final Function0 $onEnd;
    public final String $title;
    public final String $subtitle;
    public final app.media.ProfileStore $profileStore;
    public final List $items;
    public final g9.o_2 $onChange;

    /**
     * Constructor order is store, model, items, title, subtitle, two Function1 callbacks, the
     * g9.o_2 value, and two Function0 callbacks. This matches the order checkProfile receives
     * them, so a new capture must go in the same position in both.
     */
    public ProfileContentLambda(app.media.ProfileStore profileStore, AllyUiModel allyUiModel, List list, String str, String str2, Function1 function1, Function1 function12, g9.o_2 function3, Function0 function0, Function0 function02, int i) {
        this.$profileStore = profileStore;
        this.$model = allyUiModel;
        this.$items = list;
        this.$title = str;
        this.$subtitle = str2;
        this.$onClick = function1;
        this.$onLongClick = function12;
        this.$onChange = function3;
        this.$onStart = function0;
        this.$onEnd = function02;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The changed argument is B0.d_2.V(1) regardless of the construction arguments.
        int $changed = B0.d_2.V(1);
        // The subtitle is loaded into str and the title into str2, so the call below passes str2
        // before str to keep title ahead of subtitle.
        String str = this.$subtitle;
        app.media.ProfileStore profileStore = this.$profileStore;
        AllyUiModel $model = this.$model;
        List items = this.$items;
        String str2 = this.$title;
        Function1 function1 = this.$onClick;
        Function1 function12 = this.$onLongClick;
        g9.o_2 function3 = this.$onChange;
        Function0 function0 = this.$onStart;
        app.ally.components.NonEmptyChecks.checkProfile(profileStore, $model, items, str2, str, function1, function12, function3, function0, this.$onEnd, (B0.o_2) obj, $changed);
        return Unit.INSTANCE;
    }
}
