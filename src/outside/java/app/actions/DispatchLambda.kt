/*
 * Packs many unrelated one-argument callbacks into one function class. The constructor fixes a
 * captured object and an integer kind, and each invoke picks the branch for that kind, casting
 * both the captured object and the argument to the types that branch needs. Any kind outside 0 to
 * 20, negatives included, falls to the last branch. A capture or argument of the wrong type fails
 * with ClassCastException at its cast. Branches return Unit, a Boolean, a counter value or the
 * result of the helper they call.
 */
package app.actions

import B0.a1_2
import B0.x0_2
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import app.actions.F_2
import app.actions.b_2
import app.actions.g_2
import y0.T1
import y0.U1
import y0.l1_2

class DispatchLambda(val captured: Any?, val kind: Int) : (Any?) -> Any? {

   override fun invoke(p: Any?): Any? {
      return when (kind) {
         0 -> {
            val NODE = p as b_2
            // Work happens only when A() is true; otherwise the branch just returns Unit.
            if (NODE.A()) {
               if (NODE.a().b) {
                  NODE.z()
               }
               val LINES = captured as F_2
               // Each entry of the node's map goes to F_2.a with the node's own coordinator; the
               // value is narrowed with toInt, so a fractional Number loses its fraction.
               for (ENTRY in NODE.a().i.entries) {
                  F_2.a(LINES, ENTRY.key as k1.n_2, (ENTRY.value as Number).toInt(), NODE.e())
               }
               // walk up the coordinator chain until the owner's own coordinator is reached
               var COORDINATOR = NODE.e().w0!!
               // Following w0 must reach the owner's coordinator; a null w0 before that throws
               // NullPointerException from the !! operator.
               while (COORDINATOR != (LINES.a as b_2).e()) {
                  // For each coordinator between the node and the owner, every key from LINES.b is
                  // passed again with the value LINES.c gives for that coordinator and key.
                  for (LINE in LINES.b(COORDINATOR).keys as Set<k1.n_2>) {
                     F_2.a(LINES, LINE, LINES.c(COORDINATOR, LINE), COORDINATOR)
                  }
                  COORDINATOR = COORDINATOR.w0!!
               }
            }
            Unit
         }
         1 -> {
            (captured as D0.d_2).b(p as N0.o_2)
            // This branch always returns true once b has run.
            true
         }
         2 -> {
            M1.a_2(captured as n1.p0_2, 10)
         }
         3 -> {
            // Only the call that flips the shared flag from false to true reaches g, so g runs at
            // most once while the flag stays true.
            if (n1.t0_2.b.compareAndSet(false, true)) {
               (captured as za.e_2).g(Unit)
            }
            Unit
         }
         4 -> {
            val DATA = p as W0.d_2
            val TRANSFORM = DATA.f0().t()
            (captured as n1.u0_2).d?.invoke(TRANSFORM, DATA.f0().c as X0.b_2)
            Unit
         }
         5 -> {
            val MOD_NODE = p as B1.p_2
            val INPUT_SESSION = MOD_NODE.b
            // A pending session is handed to a() and then cleared, so a later call does not pass
            // it again.
            if (INPUT_SESSION != null) {
               MOD_NODE.a(INPUT_SESSION)
               MOD_NODE.b = null
            }
            val O = captured as n1.y0_2
            val D = O.d
            val n = D.c
            // linear search for the entry equal to this node; -1 when absent
            var index = -1
            // The do-while reads CONTENT[i] before it tests the bound, so it needs n > 0; with n =
            // 3 it checks indices 0, 1 and 2. Cleared weak references yield null and never match.
            if (n > 0) {
               val CONTENT = D.a
               var i = 0
               do {
                  if ((CONTENT[i] as WeakReference<*>?)?.get() == MOD_NODE) {
                     index = i
                     break
                  }
               } while (++i < n)
            }
            val D0 = O.d
            if (index >= 0) {
               // Only the first matching slot is removed.
               D0.o(index)
            }
            // O.b runs whenever l() is true, even when no entry matched.
            if (D0.l()) {
               O.b.invoke()
            }
            Unit
         }
         6 -> {
            (captured as x0_2).invoke(p as U0.q_2, null)
            Unit
         }
         7 -> {
            (captured as p0.T_2).a(p as B1.i)
            Unit
         }
         8 -> {
            val DESCRIPTION = (p as Q0.b_2).a.clipDescription
            var result = false
            // True when any type from the captured supplier is the c constant or has its MIME type
            // a in the clip description; an empty list gives false.
            val it = ((captured as p0.i0_2).invoke() as Iterable<b0.a_2>).iterator()
            while (it.hasNext()) {
               val t = it.next()
               if (t == b0.a_2.c || DESCRIPTION.hasMimeType(t.a)) {
                  result = true
                  break
               }
            }
            result
         }
         9 -> {
            ((captured as X1.b_2).c as AtomicInteger).getAndIncrement()
         }
         10 -> {
            val NODE = p as k1.r_2
            val TRACKER = captured as r8.a_2
            TRACKER.a = NODE
            val FLAG = TRACKER.c()
            val STATE = TRACKER.d()
            // b() runs only when the flag or state read after storing the node differs from the
            // saved pair; the new pair is then saved.
            if (TRACKER.b != FLAG || TRACKER.c != STATE) {
               TRACKER.b()
            }
            TRACKER.b = FLAG
            TRACKER.c = STATE
            Unit
         }
         11 -> {
            t1.t_2.i(p as t1.j_2, (captured as t1.g_2).a)
            Unit
         }
         12 -> {
            (p as MutableList<Any?>).add((captured as app.compose.E_2).invoke() as Float?)
            true
         }
         13 -> {
            val DESERIALIZE = p as u9.c_2
            // The ID lookup happens only when k() is 1; any other value gives false.
            if (DESERIALIZE.k() == 1) {
               val ID = DESERIALIZE.h_3() as u9.e_2
               t9.d_2.j.containsKey(V9.d_2.g(ID))
            } else {
               false
            }
         }
         14 -> {
            val FIND_CLASS_DATA = p as u9.w_2
            FIND_CLASS_DATA.g().h((captured as r9.h_2).u())
         }
         15 -> {
            val THROWABLE = p as Throwable
            // Only cancellations are forwarded; any other throwable is ignored.
            if (THROWABLE is CancellationException) {
               (captured as xa.y0_2).cancel(THROWABLE)
            }
            Unit
         }
         16 -> {
            val PARENT = p as ja.Y_2
            // True only when j(PARENT) is false, the descriptor is an N_2 and its h_3() differs
            // from the captured value.
            if (!ja.c_2.j(PARENT)) {
               val DESCRIPTOR = PARENT.s0().h()
               DESCRIPTOR is u9.N_2 && (DESCRIPTOR.h_3() as Any?) != (captured as ha.s_2)
            } else {
               false
            }
         }
         17 -> {
            val FQNAME = p as S9.c_2
            val PROVIDER = captured as x9.y_2
            val STORAGE = PROVIDER.c
            x9.v_2(PROVIDER, FQNAME, STORAGE)
         }
         18 -> {
            val DATA = p as W0.d_2
            val POSITION_ANIMATION_PLACEMENT_VALUE = ((captured as a1_2).getValue() as U0.t_2).a
            // c0 is skipped when the placement value matches the h constant.
            if (!U0.t_2.c(POSITION_ANIMATION_PLACEMENT_VALUE, U0.t_2.h)) {
               W0.d_2.c0(0.0f, 126, POSITION_ANIMATION_PLACEMENT_VALUE, 0L, DATA)
            }
            Unit
         }
         19 -> {
            val DATA = p as R0.c_2
            val THIS_SECTOR = (captured as y0.m0_2)
            // The captured a value is scaled by DATA.c(); for example, 4 times 2.5 gives a radius
            // of 10.
            val SHADOW_RADIUS = (THIS_SECTOR.H0.d() as I1.e_2).a * DATA.c()
            val CLIPPED_PATH = U0.K.h()
            val OUTLINE = (THIS_SECTOR.G0 ?: U1.a(g_2.i(THIS_SECTOR, U1.a) as T1, A0.w_2.d))
               .k(DATA.a.j(), DATA.a.getLayoutDirection(), DATA)
            // Each outline variant is added into CLIPPED_PATH; a path-based outline without a path
            // throws.
            when (OUTLINE) {
               is U0.G_2 -> U0.J_2.a(CLIPPED_PATH, OUTLINE.a)
               is U0.H_2 -> U0.J_2.b(CLIPPED_PATH, OUTLINE.a)
               is U0.F_2 -> {
                  val GENERIC_PATH = OUTLINE.a
                     ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                  CLIPPED_PATH.a.addPath(GENERIC_PATH.a, T0.c_2.e(0L), T0.c_2.f(0L))
               }
               else -> throw NoWhenBranchMatchedException()
            }
            val SHADOW_PATH = U0.K.h()
            // The rectangle's second and fourth bounds are b(size) minus SHADOW_RADIUS and
            // b(size); with b = 100 and radius 10 they are 90 and 100.
            U0.J_2.a(SHADOW_PATH, T0.d_2(0.0f, T0.f_2.b(DATA.a.j()) - SHADOW_RADIUS, T0.f_2.d(DATA.a.j()), T0.f_2.b(DATA.a.j())))
            val OUTLINE_PATH = U0.K.h()
            // OUTLINE_PATH combines SHADOW_PATH and CLIPPED_PATH using operation code 1.
            OUTLINE_PATH.d(SHADOW_PATH, CLIPPED_PATH, 1)
            DATA.a(t0.u_2(7, OUTLINE_PATH, THIS_SECTOR))
         }
         20 -> {
            val SCOPE = p as U0.M_2
            val VALUE = ((captured as Z.c_2).d() as Number).toFloat()
            val DX = l1_2.d(SCOPE, VALUE)
            val DY = l1_2.e(SCOPE, VALUE)
            // A DY of 0 gives 1.0 instead of dividing; DX 6 and DY 3 give 2.0.
            SCOPE.f(if (DY == 0.0f) 1.0f else DX / DY)
            SCOPE.k(l1_2.c)
            Unit
         }
         else -> {
            val SCOPE = p as U0.M_2
            // The captured state's current value is read on every call.
            SCOPE.a(((captured as Z.t0_2).s0.value as Number).toFloat())
            Unit
         }
      }
   }
}
