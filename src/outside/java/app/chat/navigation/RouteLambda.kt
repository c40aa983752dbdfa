/*
 * Handles the indices that take a transition, sequence, element or plain value. Several branches
 * only cast the argument to SemanticsPropertyReceiver and return Unit, so a wrong argument type
 * throws. Indices with no branch, such as 0 to 3, 5 and 7, go to the else cast.
 */
package app.chat.navigation

import animation.TransitionScope
import animation.Transitions
import chat.ChatScreens
import com.cysarex.assistant.chat.MessageModel
import elements.TargetElement
import navigation.NavArgumentScope
import navigation.NavTypes
import semantics.SemanticsPropertyReceiver
import sequences.ItemSequence
import specs.AnimationSpecs

/**
 * Single-argument function whose behaviour is selected by [caseIndex]. Cases 0-3, 5 and 7 (the
 * routes' arguments and the chat list's keys) are in the build.
 */
class RouteLambda(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            4 -> { arg as SemanticsPropertyReceiver; Unit }
            6 -> {
                arg as TransitionScope
                // Enter and exit transitions are built separately and merged by
                // ChatScreens.combineTransitions. The TransitionScope is only checked by the cast.
                ChatScreens.combineTransitions(
                    Transitions.enter(AnimationSpecs.timed(220, 4, null), 2),
                    Transitions.exit(AnimationSpecs.timed(90, 6, null), 2)
                )
            }
            8 -> { arg as SemanticsPropertyReceiver; Unit }
            9 -> { arg as String; Unit }
            // Throws ClassCastException when arg is not an ItemSequence.
            10 -> (arg as ItemSequence).iterator()
            11 -> arg
            // Returns true for null and false for any other value.
            12 -> arg == null
            13 -> { arg as SemanticsPropertyReceiver; Unit }
            // The safe cast returns null instead of throwing when arg is not a TargetElement,
            // unlike the other branches.
            14 -> arg as? TargetElement
            else -> { arg as SemanticsPropertyReceiver; Unit }
        }
    }
}
