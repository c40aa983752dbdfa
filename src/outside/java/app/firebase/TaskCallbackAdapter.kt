/*
 * One class implements several callback interfaces, and each method switches on kind. g builds a
 * component through one of two registrars. computeState derives a t0.o_2 from layout's endpoints.
 * apply maps camera or list values to fixed results, and then chains Firestore tasks, turning a
 * cache miss into UNAVAILABLE. A kind matters only to the methods with a branch for it; every
 * other method falls to else.
 */
package app.firebase

import android.hardware.camera2.TotalCaptureResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.FirestoreRegistrar
import livekit.org.webrtc.Loggable
import livekit.org.webrtc.Logging

// Several small callbacks share this class; kind picks which one runs.
class TaskCallbackAdapter(
    val kind: Int
) : X5.d_2, Loggable, s.a_2, Continuation<Any?, Any?>, F6.n_2 {

    override fun g(g0: v.g0_2): Any = when (kind) {
        0    -> TransportRegistrar.a(g0)
        else -> FirestoreRegistrar.a(g0)
    }

    /**
     * Kinds 4 and 5 differ only in the t0.p_2 constant they pass. Kind 2 builds from the two
     * endpoints in layout.d, with the flag true when layout.r() is 1. Kind 3 also passes that
     * result through i9.a_2.w.
     */
    fun computeState(layout: A6.y_2): t0.o_2 =
        when (kind) {
            5 -> i9.a_2.g(layout, t0.p_2.b)
            4 -> i9.a_2.g(layout, t0.p_2.c)
            2 -> (layout.d as C0.D_2).let { e ->
                t0.o_2(e.c(e.b), e.c(e.c), layout.r() == 1)
            }
            3 -> (layout.d as C0.D_2).let { e ->
                val n = t0.o_2(e.c(e.b), e.c(e.c), layout.r() == 1)
                i9.a_2.w(n, layout)
            }
            else -> {
                // When layout.c holds no current value, this falls back to the same call that kind
                // 4 makes.
                var selection = layout.c as t0.o_2?
                if (selection == null) {
                    selection = i9.a_2.g(layout, t0.p_2.c)
                } else {
                    val info = layout.d as C0.D_2
                    var previous = selection.b
                    var start = selection.a
                    val adjusted: t0.n_2
                    val end: t0.n_2
                    // Only the handle being moved is adjusted; the other one stays.
                    if (layout.b) {
                        adjusted = i9.a_2.h(layout, info, start)
                        end = previous
                        previous = start
                        start = adjusted
                    } else {
                        adjusted = i9.a_2.h(layout, info, previous)
                        end = adjusted
                    }
                    // If the moved handle did not change, the current value is returned as it is
                    // and no new one is built.
                    if (adjusted != previous) {
                        // crossed is true when r() is 1, or when r() is 3 and start.b exceeds
                        // end.b. For example, r() 3 with start.b 7 and end.b 4 gives true, while 4
                        // and 7 gives false.
                        val crossed = layout.r() == 1 || (layout.r() == 3 && start.b > end.b)
                        selection = i9.a_2.w(t0.o_2(start, end, crossed), layout)
                    }
                }
                selection
            }
        }

    override fun onLogMessage(s1: String, severity: Logging.Severity, s2: String) {}

    /**
     * Every branch casts its input first, so a value of the wrong type throws ClassCastException
     * before any result is returned. Kind 8 gives true and kind 11 tells whether the list holds
     * true. Kinds 13 and 14 give false, and kind 19 wraps the value in y6.v_2.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        8  -> { val v = o as Void?; true }
        9  -> { val s = o as TotalCaptureResult?; null }
        11 -> { val l = o as List<*>; l.contains(true) }
        13 -> { val s = o as TotalCaptureResult?; v.L_2.g; false }
        14 -> { val s = o as TotalCaptureResult?; v.N_2.h; false }
        19 -> { val h = o as w6.o_2; y6.v_2(h) }
        else -> { val l = o as List<*>?; null }
    }

    @Throws(FirebaseFirestoreException::class)
    override fun then(task: Task<Any?>): Any? = when (kind) {
        // Kind 21 passes qr.a on as a completed task, or turns a failure into a failed task that
        // carries the same exception, so the chain keeps the original error.
        21 -> {
            if (task.isSuccessful) {
                val qr = task.result as Q5.c_2
                Tasks.forResult(qr.a)
            } else {
                Tasks.forException<Any>(task.exception!!)
            }
        }
        else -> {
            // task.result is read without checking for success, so a failed task throws here and
            // never reaches the branches below.
            val dr = task.result as B6.l_2
            when {
                // The document comes back when dr.d() is true. Otherwise, v.t_2.b(dr.b, 3) decides
                // between null and the UNAVAILABLE exception.
                dr.d() -> dr
                v.t_2.b(dr.b, 3) -> null
                else -> throw FirebaseFirestoreException(
                    "Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)",
                    w6.n_2.UNAVAILABLE
                )
            }
        }
    }

    override fun a(o: Any?) {
        val s1 = o as String?
    }
}
