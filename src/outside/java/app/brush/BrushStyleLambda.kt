package app.brush

import kotlin.jvm.internal.Lambda

/**
 * Shared lambda body: kind 0 yields the style's alpha, any other kind yields the style itself.
 */
class BrushStyleLambda(
    @JvmField val style: BrushStyleProvider,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Any kind other than 0 returns the style itself, not a copy.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> style.alpha
            else -> style
        }
    }
}
