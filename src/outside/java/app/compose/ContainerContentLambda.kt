/*
 * Implements a two-argument composable callback whose behaviour depends on kind, which is fixed by
 * the constructor that ran. With kind 0 it only forwards the captured scope, modifier, provider
 * and content to ContentRenderer.render. With kind 1 it emits a single layout node itself. It
 * builds a modifier tagged "Container" carrying a ContainerPaint draw step and pairs it with a
 * top-start box measure policy. It writes the policy, local map, key hash and modifier onto the
 * node, then runs the captured content inside it before closing the node with composer.p(true).
 */
package app.compose

import bridge.ComposeBridge
import content.ContentRenderer
import helpers.ComposeHelpers
import lambdas.ContainerPaint
import layout.BoxPolicies
import layout.ContainerInsets
import app.actions.ComposeUiKeys
import runtime.ComposeHelper
import scope.ScopeHolder
import theme.DefaultDimens
import theme.ViewContext
import ui.AlignmentHelper
import ui.ComposeUiDefaults
import ui.LayoutHelper

/**
 * kind is 0 or 1, and invoke casts state, provider, modifier and content back to the parameter
 * types of the constructor that set that kind, so a mixed-up object raises ClassCastException.
 */
class ContainerContentLambda : Function2<B0.o_2, Int, Unit> {
    @JvmField
    val kind: Int
    @JvmField
    val state: Any?
    @JvmField
    val provider: Any?
    @JvmField
    val modifier: Any?
    @JvmField
    val content: Function2<B0.o_2, Int, Unit>

    constructor(
        scope: ScopeHolder,
        modifier: N0.q_2,
        provider: ContentProvider,
        content: Function2<B0.o_2, Int, Unit>,
        flags: Int
    ) {
        kind = 0
        state = scope
        // Fields and parameters are crossed: the provider field stores the modifier argument and
        // the modifier field stores the provider argument, and invoke reads them back in that
        // crossed order.
        this.provider = modifier
        this.modifier = provider
        this.content = content
    }

    constructor(
        state: B0.b0_2,
        viewContext: ViewContext,
        provider: ContainerInsets,
        composable: J0.b_2
    ) {
        kind = 1
        this.state = state
        this.provider = viewContext
        this.modifier = provider
        this.content = composable
    }

    override fun invoke(composer: B0.o_2, changed: Int) {
        if (kind == 0) {
            // The incoming changed value is not forwarded; the render call always receives
            // ComposeHelper.updateChangedFlags(1).
            ContentRenderer.render(state as ScopeHolder, provider as N0.q_2, modifier as ContentProvider, content, composer, ComposeHelper.updateChangedFlags(1))
            return
        }
        // When the low two bits of changed equal 2 and composer.x() returns true, nothing is
        // rebuilt and only composer.L() runs.
        if ((changed and 3) == 2 && composer.x()) {
            composer.L()
        } else {
            val layoutModifier = androidx.compose.ui.layout.a_2.c(ComposeUiDefaults.empty, "Container")
            // A bound reference to the state's value property is handed to ContainerPaint, instead
            // of the value as read at this point.
            val stateValue = (state as B0.b0_2)::value
            val appearance = ComposeBridge.appearanceOf(
                provider as ViewContext
            )
            val elevation = DefaultDimens.elevation

            val modifier2 = androidx.compose.ui.draw.a_2.c(
                layoutModifier,
                ContainerPaint(stateValue, modifier as ContainerInsets, appearance, 26)
            )
            val measurePolicy = BoxPolicies.measurePolicy(AlignmentHelper.topStart, true)
            val keyHash = composer.P
            val localMap = composer.m()

            val modifier3 = LayoutHelper.materialize(
                composer,
                modifier2
            )
            val factory = ComposeUiKeys.factory
            // Emit the layout node, creating it only while inserting
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            ComposeHelper.update(composer, ComposeUiKeys.setMeasurePolicy, measurePolicy)
            ComposeHelper.update(composer, ComposeUiKeys.setLocalMap, localMap)
            val setKeyHash = ComposeUiKeys.setKeyHash
            // The key hash is written on a newly inserted node, or when composer.G() differs from
            // the hash captured before the node was opened.
            if (composer.O || composer.G() != keyHash) {
                ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposeHelper.update(composer, ComposeUiKeys.setModifier, modifier3)
            (content as J0.b_2).invoke(composer, 0)
            composer.p(true)
        }
    }
}
