/*
 * Implements a suspend lambda taking a collector and a value, used as the body of flow transforms.
 * invoke builds a fresh instance bound to that collector and value, then runs its body at once. By
 * variant, the body emits transform(value), emits transform(first, second) taken from a
 * two-element array, or emits every value of source.z0 into the collector. Each body runs as a
 * nested coroutine that resumes this instance when done, and label keeps that resumption from
 * running the body a second time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Aa

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Flow lambda shared by three call sites; [variant] picks the behaviour:
 * 0 emits the result of a one-argument transform, 1 emits the result of a two-argument
 * transform applied to a pair of values, 2 forwards the flow of an [l4.l_2] to the collector.
 */
@Suppress("UNCHECKED_CAST")
class w_2 : SuspendLambda,
    Function3<FlowCollector<Any?>, Any?, Continuation<Any?>?, Any?> {

    val variant: Int
    val function: Any
    /**
     * Is 0 until the body has started and 1 afterwards; the resumption checks it.
     */
    var label = 0
    /**
     * collector and result are filled by invoke on the fresh instance, before invokeSuspend reads
     * them.
     */
    var collector: FlowCollector<Any?>? = null
    var result: Any? = null

    constructor(completion: Continuation<Any?>?, source: l4.l_2) : super(3, completion) {
        variant = 2
        function = source
    }

    constructor(transform: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(3, completion) {
        variant = 0
        function = transform
    }

    constructor(transform: Function3<Any?, Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(3, completion) {
        variant = 1
        function = transform
    }

    /**
     * Each call builds a new instance, so separate collections don't share collector or result.
     * The instance receiving invoke only supplies the variant and function.
     */
    override fun invoke(collector: FlowCollector<Any?>, result: Any?, completion: Continuation<Any?>?): Any? = when (variant) {
        0 -> {
            val lambda = w_2(function as Function2<Any?, Any?, Any?>, completion)
            lambda.collector = collector
            lambda.result = result
            lambda.invokeSuspend(Result.success(Unit))
        }
        1 -> {
            // Only the array type is checked here. invokeSuspend reads indices 0 and 1, so an
            // array with fewer than two elements throws there.
            val values = result as Array<*>
            val lambda = w_2(function as Function3<Any?, Any?, Any?, Any?>, completion)
            lambda.collector = collector
            lambda.result = values
            lambda.invokeSuspend(Result.success(Unit))
        }
        else -> {
            val lambda = w_2(completion, function as l4.l_2)
            lambda.collector = collector
            lambda.result = result
            lambda.invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        // When the nested work failed, the exception is rethrown here, before the label check.
        value.getOrThrow()
        // A later call is the resumption after the suspended work below has finished.
        if (label != 0) return Unit
        when (variant) {
            0 -> {
                val c = collector!!
                val e = result
                collector = null
                label = 1
                // This returns COROUTINE_SUSPENDED if the block suspends, and the block later
                // resumes this instance, where label 1 makes the call return Unit. Otherwise it
                // returns the block's result directly.
                return (suspend { c.emit((function as suspend (Any?) -> Any?).invoke(e)) })
                    .startCoroutineUninterceptedOrReturn(this)
            }
            1 -> {
                val c = collector!!
                val e = result as Array<*>
                // For values [a, b, c] the transform gets a and b, and c is ignored.
                val first = e[0]
                val second = e[1]
                collector = null
                label = 1
                return (suspend { c.emit((function as suspend (Any?, Any?) -> Any?).invoke(first, second)) })
                    .startCoroutineUninterceptedOrReturn(this)
            }
            else -> {
                val c = collector!!
                val source = function as l4.l_2
                label = 1
                // emitAll collects source.z0 until that flow completes, so this body ends only
                // when the source flow does.
                return (suspend { c.emitAll(source.z0) })
                    .startCoroutineUninterceptedOrReturn(this)
            }
        }
    }
}
