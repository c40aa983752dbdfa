/*
 * Calls Q0 on owner when kind is 0; any other kind calls Z on owner's w0 with owner.
 */
package app.actions

import app.actions.d_2

class ThunkLambda(
   val owner: d_2,
   val kind: Int
) : () -> Unit {

   override fun invoke() {
      when (kind) {
         0 -> owner.Q0()
         else -> (owner.w0 as l1.c_2).Z(owner)
      }
   }
}
