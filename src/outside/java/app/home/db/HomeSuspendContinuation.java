/*
 * Holds the resume state for FlowCollectorAdapter.emit. invokeSuspend records the result it is
 * resumed with, sets the top bit of label, and calls emit again, passing this object rather than a
 * new one.
 */
package app.home.db;

import app.rtc.FlowCollectorAdapter;

/** Suspend state for {@link FlowCollectorAdapter#emit}. */
public final class HomeSuspendContinuation extends Y8.c_2 {
   public Aa.g_2 L$0;
   public int label;
   public Object result;
   public final FlowCollectorAdapter this$0;

   public HomeSuspendContinuation(FlowCollectorAdapter $receiver, W8.c_2 completion) {
      super(completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
