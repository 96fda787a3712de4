/*
 * Carries updateAuthorization's state between suspensions: the last result, a state word, the
 * authorization string and a saved repository, next to the fixed repository it resumes on.
 */
package app.repository;

import ve.c_2;
import ve.e_2;

@e_2(
   c = "com.lorsaria.amped.room.repository.UserSessionRepository",
   f = "UserSessionRepository.kt",
   l = {260, 264},
   m = "updateAuthorization"
)
public final class UpdateAuthorizationContinuation extends c_2 {
   public Object result;

   public int state;

   public String authorization;

   public UserSessionRepository savedRepository;

   public final UserSessionRepository repository;

   public UpdateAuthorizationContinuation(UserSessionRepository repository, c_2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= -2147483648;
      // After setting the top bit of state, re-enters updateAuthorization with a null string and
      // this object.
      return this.repository.updateAuthorization((String)null, this);
   }
}
