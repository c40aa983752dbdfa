/*
 * Holds every argument of one LayoutHolder.render call so that invoking it with a Composer repeats
 * that call with the same values. Only the changed flags are recomputed, from the captured flags.
 */
package app.layout

import kotlin.jvm.internal.Lambda

/** Re-invokes [LayoutHolder.render] with the captured arguments when recomposed. */
internal class ContentLambda(val holder: LayoutHolder, val text: String, val innerContent: Function2<*, *, *>, val enabled: Boolean, val singleLine: Boolean, val fieldState: TextFieldState, val shape: ShapeSpec, val label: ComposableLambda?, val placeholder: ComposableLambda?, val leadingIcon: ComposableLambda?, val textStyle: TextStyleSpec, val modifierSpec: ModifierSpec, val trailingIcon: ComposableLambda?, val flags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The composer's own changedFlags argument goes unused. The captured flags, with their
        // lowest bit set, are the only input to the update.
        val changed = ComposeHelper.updateChangedFlags(flags or 1)
        holder.render(text, innerContent, enabled, singleLine, fieldState, shape, label, placeholder, leadingIcon, textStyle, modifierSpec, trailingIcon, composer, changed)
    }
}
