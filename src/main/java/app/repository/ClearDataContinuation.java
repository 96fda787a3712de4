/*
 * Holds what UserSessionRepository.clearData keeps across a suspension: the last result, a state
 * word and a saved repository, next to the repository it resumes on.
 */
package app.repository;

import ve.c_2;
import ve.e_2;

@e_2(
   c = "com.lorsaria.amped.room.repository.UserSessionRepository",
   f = "UserSessionRepository.kt",
   l = {151},
   m = "clearData"
)
public final class ClearDataContinuation extends c_2 {
   public Object result;

   public int state;

   public final UserSessionRepository repository;

   public UserSessionRepository savedRepository;

   public ClearDataContinuation(UserSessionRepository repository, c_2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of state before passing this same object back into clearData with the
      // stored result.
      this.state |= -2147483648;
      return this.repository.clearData(this);
   }
}
