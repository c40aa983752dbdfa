/*
 * Provides segment creation as a two-argument function value that builds a new SemaphoreSegment
 * from an id and the previous segment.
 */
package app.main

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.sync.SemaphoreSegment

object CreateSegmentRef : FunctionReferenceImpl(
    /* arity = */ 2,
    /* owner = */ Ga.m::class.java,
    /* name = */ "createSegment",
    /* signature = */ "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    /* flags = */ 1
), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?) : Any? {
        // Any Number is accepted and widened to Long; the new segment starts with a pointer count
        // of 0.
        val id: Long = (p1 as Number).toLong()
        val prev = p2 as SemaphoreSegment?
        val segmentSize = Ga.m.a
        return SemaphoreSegment(id, prev, 0)
    }
}
