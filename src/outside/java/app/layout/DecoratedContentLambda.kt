/*
 * Holds every argument of one DecoratedContentRenderer.render call, including two separate flag
 * words, so that invoking it with a Composer repeats that call with the same values.
 */
package app.layout

import kotlin.jvm.internal.Lambda

/** Re-invokes [DecoratedContentRenderer.render] with the captured arguments when recomposed. */
internal class DecoratedContentLambda(val modifier: Modifier, val header: app.layout.ComposableLambda?, val titleStyle: TextStyle, val subtitleStyle: TextStyle, val body: app.layout.ComposableLambda?, val footer: app.layout.ComposableLambda?, val spacing: Float, val background: BackgroundSpec?, val iconSlot: IconSlotSpec?, val flags: Int, val flags2: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Only the first flag word gets its lowest bit set before the update. flags2 goes through
        // the update without it, and the incoming changedFlags is ignored.
        val changed = ComposeHelper.updateChangedFlags(flags or 1)
        val changed1 = ComposeHelper.updateChangedFlags(flags2)
        DecoratedContentRenderer.render(
            modifier, header, titleStyle, subtitleStyle, body, footer,
            spacing, background, iconSlot,
            composer, changed, changed1
        )
    }
}
