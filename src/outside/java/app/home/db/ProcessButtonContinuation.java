/*
 * Holds the resume state for VoiceRepositoryType.processButton. invokeSuspend stores the incoming
 * result, sets the top bit of label and calls processButton on the saved service again with this
 * object. The L$ fields are typed for a repository, a HomeButtonModel and a HomeButtonStore.
 */
package app.home.db;

import com.cysarex.assistant.db.home_db.HomeButtonModel;

import Y8.c_2;

/** Suspend state for {@link VoiceRepositoryType#processButton}. */
public final class ProcessButtonContinuation extends c_2 {
   public VoiceRepositoryType L$0;
   public HomeButtonModel L$1;
   public HomeButtonStore L$2;
   public int label;
   public Object result;
   public final VoiceRepositoryType service;

   public ProcessButtonContinuation(VoiceRepositoryType service, c_2 continuation) {
      super(continuation);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.service.processButton(null, this);
   }
}
