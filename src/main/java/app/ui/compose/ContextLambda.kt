package app.ui.compose

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement

/**
 * Folding step over context elements: copyable thread-context elements are copied (when [flag] is set)
 * or merged with the matching element taken out of [content]; all other elements are added as they are.
 */
class ContextLambda(
    private val content: Ref.ObjectRef<CoroutineContext>,
    private val flag: Boolean,
) : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    /**
     * Used as a fold over a context; content holds elements still waiting to be merged and loses
     * each one as it is used.
     */
    override fun invoke(result: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        if (element !is CopyableThreadContextElement<*>) {
            return result + element
        }
        val newElement = content.element[element.key]
        if (newElement == null) {
            // Without a matching element the child gets a copy when flag is set, otherwise the
            // same instance.
            return result + if (flag) element.copyForChild() else element
        }
        // The merged key is removed so the same element is never merged twice and whatever remains
        // can be handled afterwards.
        content.element = content.element.minusKey(element.key)
        @Suppress("UNCHECKED_CAST")
        return result + (element as CopyableThreadContextElement<Any?>).mergeForChild(newElement)
    }
}
