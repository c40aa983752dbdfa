/*
 * Dispatches a two-argument call to one of ten bodies chosen by kind, casting the three captured
 * values and both arguments to the types that body expects. Seven bodies are composable: p1 is a
 * Composer and p2 a changed-flags integer. Each either forwards the captured values to a helper
 * or, in kind 8, emits a scrolling column node inline. Kind 2 launches a progress task, and kinds
 * 3 and 7 keep running totals in captured Ref holders so that successive calls build on each
 * other. A captured value of the wrong type makes a cast throw.
 */
package app.ui.lambda

import composable.ComposableLambda
import coroutines.CoroutineScope
import coroutines.CoroutineScopeHolder
import geometry.Offset
import gestures.ScrollLogic
import gestures.ScrollScope
import haptics.AndroidHapticFeedback
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.LongRef
import layout.Arrangements
import layout.ColumnHelper
import layout.ColumnScopeInstance
import lifecycle.ContentSlot
import material.Spacing
import navhost.ProgressTask
import navigation.NavBackStackEntry
import app.actions.ComposeUiKeys
import node.NodeOwner
import app.compose.helpers.ParcelReader
import platform.ComposeView
import platform.LocalsConfig
import platform.LocalsProvider
import pointer.PointerChange
import runtime.ComposeHelper
import runtime.Composer
import saveable.SaveableStateHolder
import scroll.ScrollState
import scrolling.ContentRenderer
import selection.Handle
import selection.SelectionLayout
import shared.ComposeHelpers
import textfield.TextFieldSelection
import textselection.SelectionState
import transition.SeekableTransitionState
import ui.Alignments
import ui.LayoutHelper
import ui.Modifier

/** Several two-argument lambda bodies with three captured values; [kind] selects the body. */
class ComposeLayoutLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Takes the third captured value as a function and forwards first, second, third and kind
     * unchanged to the primary constructor.
     */
    constructor(first: Any?, second: Any?, third: Function<*>, extra: Int, kind: Int) : this(first, second, third, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // The body runs unless the low two bits of p2 equal 2 while the composer is
                // skipping. For example, p2 = 6 gives 6 and 3 = 2, so a skipping composer jumps to
                // the group end, while p2 = 4 gives 0 and always formats. The captured argument
                // array is copied before it is passed.
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    StringFormatter.format(first as String, second as String, composer, (third as Array<*>).copyOf())
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                ParcelReader.provideLocalOwners(first as NavBackStackEntry, second as SaveableStateHolder, third as ComposableLambda, composer, ComposeHelper.updateChangedFlags(385))
                return Unit
            }
            2 -> {
                val floatValue = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val disp = second as SeekableTransitionState
                val runner = first as CoroutineScope
                val raw = third as NavBackStackEntry
                // The first float, the transition state and the back stack entry are wrapped into
                // a ProgressTask, which is launched in the captured scope.
                val w = ProgressTask(floatValue, disp, raw, null)
                CoroutineScopeHolder.launch(runner, null, w, 3)
                return Unit
            }
            3 -> {
                val floatValue = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val b = first as FloatRef
                // first holds the position already applied, so delta is only the new part: with
                // element 10 and p1 25, delta is 15.
                val delta = floatValue - b.element
                val d = second as ScrollLogic
                // The delta passes through reverseIfNeeded and toOffset before scrolling. The
                // result returns through toFloat and reverseIfNeeded, so the amount added to
                // element is in the same direction and units as p1.
                val f = d.toOffset(d.reverseIfNeeded(delta))
                val e = third as ScrollScope
                val b0 = e.logic
                val i = ScrollLogic.performScroll(b0, b0.scrollSource, f, 1)
                val h = d.toFloat(i)
                val k = d.reverseIfNeeded(h)
                // Track how far has been consumed so the next call only scrolls the remainder.
                b.element += k
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                SelectionLayout.cursorHandle(first as Modifier, second as SelectionState, third as ComposableLambda, composer, ComposeHelper.updateChangedFlags(385))
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    LocalsProvider.provideViewLocals(first as ComposeView, second as LocalsConfig, third as ComposableLambda, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                LocalsProvider.provideOwnerLocals(first as NodeOwner, second as LocalsConfig, third as ComposableLambda, composer, ComposeHelper.updateChangedFlags(1))
                return Unit
            }
            7 -> {
                val change = p1 as PointerChange
                // p2 is a packed Offset. Adding it to first makes first hold the whole drag
                // accumulated so far.
                val a1 = (p2 as Offset).packedValue
                val b = first as LongRef
                b.element = Offset.plus(b.element, a1)
                val j = change
                // The cursor handle goes to the start position in third plus the accumulated drag;
                // a start of (100, 40) and a drag of (12, 0) put it at (112, 40).
                val k = Offset.plus((third as LongRef).element, b.element)
                val c = second as TextFieldSelection
                c.updateHandle(Handle.Cursor, k)
                // The pointer change is consumed and feedback performed only when updateSelection
                // reports a change, and feedback is skipped when no haptic handler is set.
                if (TextFieldSelection.updateSelection(c, c.currentValue())) {
                    j.consume()
                    val g2 = c.hapticFeedback
                    if (g2 != null) {
                        (g2 as AndroidHapticFeedback).perform(9)
                    }
                }
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val e = Spacing.verticalPadding
                    // The captured modifier goes through b_2.i with Spacing.verticalPadding and
                    // then b_2.l. It is then made scrollable by the captured ScrollState before
                    // being materialized onto the node.
                    val f = androidx.compose.foundation.layout.b_2.l(
                        androidx.compose.foundation.layout.b_2.i(first as Modifier.Companion, 0f, e, 1)
                    )
                    val g = ContentRenderer.verticalScroll(f, second as ScrollState)
                    val h = ColumnHelper.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val i1 = composer.compoundKeyHash
                    val m0 = composer.currentCompositionLocalMap()
                    val q = LayoutHelper.materialize(composer, g)
                    val b = ComposeUiKeys.nodeFactory
                    composer.startReusableNode()
                    // A node is created from the factory only while inserting; otherwise the
                    // existing node is reused, and the updates below apply to whichever is
                    // current.
                    if (composer.inserting) composer.createNode(b) else composer.useNode()
                    ComposeHelper.updateNode(composer, ComposeUiKeys.setMeasurePolicy, h)
                    ComposeHelper.updateNode(composer, ComposeUiKeys.setLocalMap, m0)
                    val g2 = ComposeUiKeys.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != i1) {
                        ComposeHelpers.applyKeyHash(i1, composer, i1, g2)
                    }
                    ComposeHelper.updateNode(composer, ComposeUiKeys.setModifier, q)
                    val v = ColumnScopeInstance.INSTANCE
                    (third as ComposableLambda).call(v, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // This branch handles every kind outside 0 through 8, not only 9.
                ContentSlot.lifecycleEffect(first as androidx.lifecycle.n_2, second as androidx.lifecycle.t_2, third as () -> Unit, composer, ComposeHelper.updateChangedFlags(7))
                return Unit
            }
        }
    }
}
