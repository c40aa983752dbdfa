/*
 * Positions a row's already measured placeables once the ScreenState is available, along one of
 * two paths chosen by whether mainRef holds an element. With an element, that element is placed
 * first, at an x and y blended by verticalBias, and the middle slots share one y just below it.
 * Without one, each middle slot gets its own y from RowPlacement.yOf. In both paths first sits at
 * the origin, and last is pinned below bodyHeight. Horizontally the order is prefix, leadingIcon,
 * then content and label at one x, then center ending where suffix begins, then suffix at the
 * right edge.
 */
package app.layout

import android.gov.nist.javax.sip.header.OffsetMath
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Places the slots of a row: around the element held by [mainRef] when there is one,
 * otherwise each slot vertically positioned by [RowPlacement.yOf].
 */
internal class IconRowLayout(val mainRef: Ref.ObjectRef<*>, val placement: RowPlacement, val maxWidth: Int, val spacing: Int, val scope: MeasureScope, val totalWidth: Int, val totalHeight: Int, val content: app.layout.Placeable, val label: app.layout.Placeable?, val prefix: app.layout.Placeable?, val suffix: app.layout.Placeable?, val leadingIcon: app.layout.Placeable?, val center: app.layout.Placeable?, val first: app.layout.Placeable, val last: app.layout.Placeable?, val verticalBias: Float) : Lambda<Unit>(1), Function1<ScreenState, Unit> {
    override fun invoke(renderer: ScreenState) {
        // The element is cast to Placeable at each use, so it must be one or the casts throw.
        if (mainRef.element != null) {
            val labelY = if (placement.isVertical) {
                val h = (mainRef.element as app.layout.Placeable).height
                // Example: maxWidth 100 and element height 40 pass (100 - 40) / 2 = 30.0f to
                // biased.
                OffsetMath.biased(1, 0.0f, (maxWidth - h) / 2.0f)
            } else {
                scope.toPx(placement.gap) + spacing
            }

            val contentPlaceable = mainRef.element as app.layout.Placeable

            // Top of the slots that sit below the main element
            val separatorY = contentPlaceable.height + spacing

            val layoutDirection = scope.layoutDirection
            renderer.placeAbsolute(first, 0, 0)

            // Height available above the last slot
            val bodyHeight = totalHeight - SpacingUtil.heightOf(last)

            // prefix
            if (prefix != null) {
                renderer.placeAt(prefix, 0, OffsetMath.biased(1, 0.0f, (bodyHeight - prefix.height) / 2.0f))
            }

            // The element's y is a blend of labelY and spacing, weighted by verticalBias.
            val contentY = LerpUtil.lerp(verticalBias, labelY, spacing)

            // The label area is offset by the prefix width in left-to-right layouts, and by the
            // suffix width otherwise.
            val labelX = if (layoutDirection == LayoutDirection.Ltr) {
                SpacingUtil.widthOf(prefix)
            } else {
                SpacingUtil.widthOf(suffix)
            }

            val padding = LabelPositions.padding
            val position = placement.position
            if (position == null) {
                // A null position always ends here, so the message always reads "Unknown position:
                // null".
                throw IllegalArgumentException("Unknown position: " + position)
            }
            // Example: totalWidth 300, prefix 40 and suffix 20 give 240. targetWidth is computed
            // the same way.
            val startWidth = totalWidth - SpacingUtil.widthOf(prefix) - SpacingUtil.widthOf(suffix)
            val startX = position.alignment.align(contentPlaceable.width, startWidth, layoutDirection) + labelX
            val targetAlignment = LabelPositions.alignmentOf(position)
            val targetWidth = totalWidth - SpacingUtil.widthOf(prefix) - SpacingUtil.widthOf(suffix)

            // The horizontal position moves between both alignments by the bias
            renderer.placeAbsolute(contentPlaceable, LerpUtil.lerp(verticalBias, startX, (targetAlignment as BiasAlignmentSpec).align(contentPlaceable.width, targetWidth, layoutDirection) + labelX), contentY)

            if (leadingIcon != null) {
                renderer.placeAt(leadingIcon, SpacingUtil.widthOf(prefix), separatorY)
            }

            // Example: prefix 40 and leadingIcon 24 give 64. Content and label both start at this
            // x.
            val slotX = SpacingUtil.widthOf(leadingIcon) + SpacingUtil.widthOf(prefix)
            renderer.placeAt(content, slotX, separatorY)

            if (label != null) {
                renderer.placeAt(label, slotX, separatorY)
            }

            if (center != null) {
                // The right edge of center meets the left edge of suffix. With totalWidth 300,
                // suffix 20 and center 30, that puts center at x = 250.
                renderer.placeAt(center, totalWidth - SpacingUtil.widthOf(suffix) - center.width, separatorY)
            }

            // suffix
            if (suffix != null) {
                renderer.placeAt(suffix, totalWidth - suffix.width, OffsetMath.biased(1, 0.0f, (bodyHeight - suffix.height) / 2.0f))
            }

            if (last != null) {
                // Placed at bodyHeight, last ends exactly at totalHeight.
                renderer.placeAt(last, 0, bodyHeight)
            }
        }
        else {
            val density = scope.density
            renderer.placeAtLong(first, 0L)

            // Height available above the last slot
            val bodyHeight = totalHeight - SpacingUtil.heightOf(last)

            // Example: weight 4 at density 2.5 rounds to 10 pixels.
            val labelY = ComposeUtils.roundToInt(placement.spacing.weight * density)

            // prefix
            if (prefix != null) {
                renderer.placeAt(prefix, 0, OffsetMath.biased(1, 0.0f, (bodyHeight - prefix.height) / 2.0f))
            }

            if (leadingIcon != null) {
                // yOf takes bodyHeight, labelY and the slot itself, so each slot's y can differ
                // with its own height.
                renderer.placeAt(leadingIcon, SpacingUtil.widthOf(prefix), RowPlacement.yOf(placement, bodyHeight, labelY, leadingIcon))
            }

            val labelX = SpacingUtil.widthOf(leadingIcon) + SpacingUtil.widthOf(prefix)
            renderer.placeAt(content, labelX, RowPlacement.yOf(placement, bodyHeight, labelY, content))

            if (label != null) {
                renderer.placeAt(label, labelX, RowPlacement.yOf(placement, bodyHeight, labelY, label))
            }

            if (center != null) {
                renderer.placeAt(center, totalWidth - SpacingUtil.widthOf(suffix) - center.width, RowPlacement.yOf(placement, bodyHeight, labelY, center))
            }

            // suffix
            if (suffix != null) {
                renderer.placeAt(suffix, totalWidth - suffix.width, OffsetMath.biased(1, 0.0f, (bodyHeight - suffix.height) / 2.0f))
            }

            if (last != null) {
                renderer.placeAt(last, 0, bodyHeight)
            }
        }
    }
}
