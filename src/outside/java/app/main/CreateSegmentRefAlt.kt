/*
 * Holds a function object for the same createSegment reference, building a SemaphoreSegment linked
 * to the given previous one.
 */
package app.main

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.sync.SemaphoreSegment

object CreateSegmentRefAlt : FunctionReferenceImpl(
    /* arity = */ 2,
    /* owner = */ Ga.m::class.java,
    /* name = */ "createSegment",
    /* signature = */ "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    /* flags = */ 1
), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?) : Any? {
        // The id comes from any Number converted to Long, prev may be null, and the segment is
        // created with 0 pointers.
        val id: Long = (p1 as Number).toLong()
        val prev = p2 as SemaphoreSegment?
        val segmentSize = Ga.m.a
        return SemaphoreSegment(id, prev, 0)
    }
}
