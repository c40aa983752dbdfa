/*
 * Dispatches a two-argument call to one of twenty-two bodies selected by kind, using two captured
 * values. Most bodies are composable: p1 is a Composer and p2 a changed-flags integer. They either
 * forward the captured values to a content, menu, popup, navigation or lazy-list helper, or emit a
 * layout node inline with a start-node, update, call-content, end sequence, as kinds 1, 17 and 20
 * do. Kind 6 returns a Boolean type match and kind 12 a MeasureResult, while every other kind
 * returns Unit. Kinds 11 and 14 work directly against the composer's reader, change list and
 * groups to manage lazy item indices and reusable content.
 */
package app.ui.lambda

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import callbacks.ContentCallback
import changes.DeactivateCurrentGroup
import composable.ComposableLambda
import composable.ComposableLambdas
import db.ItemContent
import effects.DisposableCallback
import geometry.Offset
import gestures.ComposeUiDefaults
import gestures.DragDelta
import kotlin.jvm.internal.Lambda
import layout.Arrangements
import layout.BoxHelper
import layout.PaddingValues
import layout.RowHelper
import layout.RowScopeInstance
import lazy.CachedItemContent
import lazy.ItemContentFactory
import lazy.LazyMeasureScope
import lazy.SaveableHolder
import lazylayout.ItemProvider
import app.util.compose.ComposeHelpersKt
import material.ColoredContent
import material.ContentColors
import material.ContentState
import material.Sizes
import app.layout.TextKt
import material.TextSettings
import measure.MeasureResult
import measure.ReusableContentState
import measure.SubcomposeScope
import menu.MenuLayout
import menu.MenuSection
import menu.MenuState
import navhost.ComposeDestination
import navhost.DialogDestination
import navigation.NavBackStackEntry
import app.actions.ComposeUiKeys
import app.compose.helpers.ParcelReader
import platform.ComposeView
import pointer.PointerChange
import popup.PopupContent
import popup.PopupLayout
import popup.PopupMeasurePolicy
import popup.PopupPositionCallback
import popup.PopupSemantics
import reflect.ClassRef
import reflect.TypeRef
import runtime.ComposeHelper
import runtime.Composer
import runtime.ComposerDefaults
import runtime.MutableState
import saveable.SaveableStateHolder
import selection.SelectionScope
import semantics.SemanticsHelper
import shared.ComposeHelpers
import shared.ContentScope
import snapshots.StateSource
import surface.SurfaceScope
import tokens.TypeTokens
import ui.Alignments
import ui.LayoutHelper
import ui.Modifier
import unit.Constraints
import util.ComposeUtils
import velocity.VelocityTracker

/** Several two-argument lambda bodies sharing one class; [kind] selects the body. */
class ComposeSlotLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Builds the kind 9 body from a menu state and a content callback. The callback is cast to
     * Lambda here, so a function that is not a Lambda fails at construction rather than at
     * invocation.
     */
    constructor(state: MenuState, callback: Function1<*, *>) : this(9, state, callback as Lambda<*>)

    /**
     * Builds the same instance as the primary constructor, with the arguments reordered.
     */
    constructor(first: Any?, extra: Int, kind: Int, second: Any?) : this(kind, first, second)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // As in every body with this check, the work runs unless p2's low two bits equal 2
                // while the composer is skipping, in which case skipToGroupEnd is called instead.
                // Here the string pair is formatted with an empty argument array.
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    StringFormatter.format(first as String, second as String, composer, emptyArray<Any>())
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val q = SemanticsHelper.semantics(Modifier.Companion, false, PopupSemantics.properties)
                    val cb = first as PopupLayout
                    val changed = composer.changed(cb)
                    var cached = composer.rememberedValue()
                    // The position callback is remembered and rebuilt only when the captured
                    // PopupLayout changed or nothing has been remembered yet; the new callback is
                    // stored for later passes.
                    if (changed || cached === ComposerDefaults.Empty) {
                        cached = PopupPositionCallback(cb, 1)
                        composer.updateRememberedValue(cached)
                    }
                    val q1 = androidx.compose.ui.layout.a_2.e(q, cached as (Any?) -> Any?)
                    // f1 is 1 when the layout can calculate its position and 0 otherwise. Only in
                    // the 0 case is q1 passed through a_2.b with f1, so a positionable popup keeps
                    // q1 unchanged.
                    val f1: Float = if (cb.canCalculatePosition) 1.0f else 0.0f
                    val q2 = if (f1 != 1.0f) {
                        androidx.compose.ui.graphics.a_2.b(q1, 0f, 0f, f1, 0f, null, true, 126971)
                    } else {
                        q1
                    }
                    val c = second as MutableState<*>
                    // The popup content is wrapped as a composable lambda around the captured
                    // MutableState. It is called as the node's content only after the node's
                    // measure policy, locals, key hash and modifier are set.
                    val b = ComposableLambdas.composableLambda(606497925, PopupContent(c, 2), composer)
                    val c1 = PopupMeasurePolicy.INSTANCE
                    val i1 = composer.compoundKeyHash
                    val m0 = composer.currentCompositionLocalMap()
                    val q3 = LayoutHelper.materialize(composer, q2)
                    val b2 = ComposeUiKeys.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(b2) else composer.useNode()
                    ComposeHelper.updateNode(composer, ComposeUiKeys.setMeasurePolicy, c1)
                    ComposeHelper.updateNode(composer, ComposeUiKeys.setLocalMap, m0)
                    val g = ComposeUiKeys.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != i1) {
                        ComposeHelpers.applyKeyHash(i1, composer, i1, g)
                    }
                    ComposeHelper.updateNode(composer, ComposeUiKeys.setModifier, q3)
                    b.invoke(composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    (first as DialogDestination).content.call(second as NavBackStackEntry, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                ComposeHelpersKt.listContent(first as StateSource, second as Collection<*>, composer, ComposeHelper.updateChangedFlags(1))
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    ParcelReader.provideSaveableState(first as SaveableStateHolder, second as ComposableLambda, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val b1 = first as NavBackStackEntry
                    val b2 = b1.destination
                    // The entry's destination must be a ComposeDestination; its content is called
                    // with the captured scope and the entry itself.
                    val h = b2 as ComposeDestination
                    h.content.callWithEntry(second as ContentScope, b1, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val j = p1 as TypeRef
                val j1 = p2 as TypeRef
                // Returns true only when both type arguments equal the captured class refs
                // position by position.
                return j == (first as ClassRef) && j1 == (second as ClassRef)
            }
            7 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                (first as MenuSection).render(second as MenuState, composer, ComposeHelper.updateChangedFlags(1))
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                MenuLayout.content(first as MenuState, second as ComposableLambda, composer, ComposeHelper.updateChangedFlags(385))
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val c = second as Lambda<*>
                    val b1 = first as MenuState
                    // The callback and menu state are wrapped into a ContentCallback and turned
                    // into a composable lambda that becomes the menu content. Kind 9 therefore
                    // differs from kind 8 by building its content lambda itself.
                    val t = ContentCallback(b1, c as (Any?) -> Any?)
                    val b = ComposableLambdas.composableLambda(1156688164, t, composer)
                    MenuLayout.content(b1, b, composer, 384)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val change = p1 as PointerChange
                val a1 = (p2 as Offset).packedValue
                ComposeUtils.addPointerChange(first as VelocityTracker, change)
                val s = (second as ComposeUiDefaults).channel
                // The change is added to the velocity tracker first. The packed offset is then
                // sent as a DragDelta, and when no channel is set, nothing is sent but the tracker
                // is still updated.
                s?.send(DragDelta(a1))
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val b1 = first as ItemContentFactory
                    val h = b1.itemProvider.invoke() as ItemProvider
                    val c = second as CachedItemContent
                    var c1 = c.lastKnownIndex
                    // A cached index of 5 with 5 items fails the bounds test and forces a key
                    // lookup, while index 2 whose key still matches is used directly.
                    val c2 = h.itemCount()
                    val a1 = c.key
                    // The cached index is stale when the item moved; look it up by key.
                    if (c1 >= c2 || h.getKey(c1) != a1) {
                        // The key map yields -1 for a key that is gone, and lastKnownIndex is
                        // overwritten only with a found index.
                        c1 = h.keyIndexMap.getIndex(a1)
                        if (c1 != -1) {
                            c.lastKnownIndex = c1
                        }
                    }
                    if (c1 != -1) {
                        // Each outcome opens a replaceable group with its own key; the
                        // missing-item case emits an empty group.
                        composer.startReplaceableGroup(-660479623)
                        ItemContent.skippableItem(h, b1.saveableStateHolder, c1, a1, composer, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceableGroup(-660272047)
                        composer.end(false)
                    }
                    // A DisposableCallback over the cached content is remembered and rebuilt only
                    // when that object changes. It is then passed to disposableEffect together
                    // with the item key.
                    val changed = composer.changed(c)
                    var cached = composer.rememberedValue()
                    if (changed || cached === ComposerDefaults.Empty) {
                        cached = DisposableCallback(c, 19)
                        composer.updateRememberedValue(cached)
                    }
                    ComposeHelper.disposableEffect(a1, cached as (Any?) -> Any?, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val c0 = p1 as SubcomposeScope
                val a1 = (p2 as Constraints).value
                val b1 = first as ItemContentFactory
                // The subcompose scope and the captured factory are wrapped into a
                // LazyMeasureScope and passed, with constraints rebuilt from their packed value,
                // to the captured measure function. Its result is cast to MeasureResult and
                // returned.
                return (second as (Any?, Any?) -> Any?)
                    .invoke(LazyMeasureScope(b1, c0), Constraints(a1)) as MeasureResult
            }
            13 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val b1 = ComposeUtils.rememberStateHolder(composer)
                    val k = first as SaveableHolder
                    // The remembered state holder is stored in the wrapper before the content is
                    // called, so the content already sees it.
                    k.wrappedHolder.setValue(b1)
                    val q = second as ComposableLambda
                    q.call(k, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val c = (first as ReusableContentState).active.value as Boolean
                    // The reusable group is opened with the active flag, and changedBoolean
                    // records whether that flag differs from last time. The two end(false) calls
                    // below close the replaceable and reusable groups in reverse order of opening.
                    composer.startReusableGroup(c)
                    val g = composer.changedBoolean(c)
                    composer.startReplaceableGroup(-869707859)
                    if (c) {
                        (second as (Any?, Any?) -> Any?).invoke(composer, 0)
                    } else {
                        // The inactive path requires that this group has emitted no nodes yet;
                        // otherwise runtimeError is raised.
                        if (composer.groupNodeCount == 0) Unit else {
                            ComposeHelper.runtimeError("No nodes can be emitted before calling dactivateToEndGroup")
                        }
                        // While inserting, nothing more happens; otherwise an unchanged inactive
                        // flag only skips the reader past the group.
                        if (!composer.inserting) {
                            if (!g) {
                                composer.skipReaderToGroupEnd()
                            } else {
                                // Record the deactivation of the current group and drop its invalidations.
                                val g0 = composer.reader
                                val g1 = g0.currentGroup
                                val h1 = g0.currentEnd
                                val b = composer.changeListWriter
                                b.realizeOperationLocation(false)
                                val b1 = b.changeList
                                val c2 = DeactivateCurrentGroup.INSTANCE
                                b1.operations.push(c2)
                                // Invalidations from the current group to its end are removed so
                                // none stay pending for the deactivated content, and then the
                                // reader moves past the group.
                                ComposeHelper.removeRange(composer.invalidations, g1, h1)
                                composer.reader.skipToGroupEnd()
                            }
                        }
                    }
                    composer.end(false)
                    // When the reader's parent is the group that started reuse, reuse mode ends by
                    // resetting reusingGroup to -1 and reusing to false.
                    if (composer.reusing && composer.reader.parent == composer.reusingGroup) {
                        composer.reusingGroup = -1
                        composer.reusing = false
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                (first as SelectionScope).content(second as ComposableLambda, composer, ComposeHelper.updateChangedFlags(7))
                return Unit
            }
            16 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                AndroidCompositionLocals_androidKt.a(first as ComposeView, second as ComposableLambda, composer, ComposeHelper.updateChangedFlags(1))
                return Unit
            }
            17 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    // Modifier passes through c_2.a with the Sizes minimums and then through b_2.f
                    // with the captured padding. The row centers its children on both axes, and
                    // second is called with RowScopeInstance as the row content.
                    val a1 = androidx.compose.foundation.layout.c_2.a(Modifier.Companion, Sizes.minWidth, Sizes.minHeight)
                    val q = androidx.compose.foundation.layout.b_2.f(a1, first as PaddingValues)
                    val s = RowHelper.rowMeasurePolicy(Arrangements.center, Alignments.centerVertically, composer, 54)
                    val i1 = composer.compoundKeyHash
                    val m0 = composer.currentCompositionLocalMap()
                    val q1 = LayoutHelper.materialize(composer, q)
                    val b1 = ComposeUiKeys.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(b1) else composer.useNode()
                    ComposeHelper.updateNode(composer, ComposeUiKeys.setMeasurePolicy, s)
                    ComposeHelper.updateNode(composer, ComposeUiKeys.setLocalMap, m0)
                    val g = ComposeUiKeys.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != i1) {
                        ComposeHelpers.applyKeyHash(i1, composer, i1, g)
                    }
                    ComposeHelper.updateNode(composer, ComposeUiKeys.setModifier, q1)
                    val a = RowScopeInstance.INSTANCE
                    (second as ComposableLambda).call(a, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val b1 = first as ColoredContent
                    // The captured color is provided together with the label type token around the
                    // captured content.
                    ContentColors.provide(b1.color, TypeTokens.label, second as ComposableLambda, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    TextKt.provideTextStyle((first as TextSettings).style, second as ComposableLambda, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val a1 = Modifier.Companion
                    // A box node with top-start alignment and a plain Modifier is emitted, and the
                    // captured lambda is called inside it with the captured ContentState.
                    val h = BoxHelper.boxMeasurePolicy(Alignments.topStart, false)
                    val i1 = composer.compoundKeyHash
                    val m0 = composer.currentCompositionLocalMap()
                    val q = LayoutHelper.materialize(composer, a1)
                    val b1 = ComposeUiKeys.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(b1) else composer.useNode()
                    ComposeHelper.updateNode(composer, ComposeUiKeys.setMeasurePolicy, h)
                    ComposeHelper.updateNode(composer, ComposeUiKeys.setLocalMap, m0)
                    val g = ComposeUiKeys.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != i1) {
                        ComposeHelpers.applyKeyHash(i1, composer, i1, g)
                    }
                    ComposeHelper.updateNode(composer, ComposeUiKeys.setModifier, q)
                    (first as ComposableLambda).call(second as ContentState, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every kind other than 0 through 20 lands here, calling first with the captured
                // SurfaceScope.
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    (first as ComposableLambda).call(second as SurfaceScope, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
