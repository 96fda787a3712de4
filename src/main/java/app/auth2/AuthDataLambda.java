/*
 * Suspend lambda that loads stored auth data. It reads the JSON string under AUTH_DATA_KEY from
 * the SharedPreferences reached through the preferences object and, when one exists, passes it
 * with AuthData.class to Gson's d. It never suspends, so invokeSuspend returns its result
 * directly. create makes a copy bound to a new continuation, and invoke runs a fresh copy with
 * Unit.
 */
package app.auth2;

import function.Function1;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import auth.model.AuthData;

import stdlib.Unit;

import stdlib.ResultKt;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import continuation.DebugMetadata;
import continuation.SuspendLambda;

@DebugMetadata(
   c = "com.lorsaria.amped.domain.auth.util.AuthPreferences$getAuthData$1",
   f = "AuthPreferences.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AuthDataLambda extends SuspendLambda implements Function1 {
   public final AuthPreferences preferences;

   public AuthDataLambda(AuthPreferences preferences, Continuation2<? super AuthDataLambda> continuation) {
      super(1, (Continuation2) continuation);
      this.preferences = preferences;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resumed result carries a failure, before any reading is done.
      ResultKt.throwOnFailure(result);
      String authDataJson = ((SharedPreferences)this.preferences.sharedPreferences.getValue()).getString("AUTH_DATA_KEY", (String)null);
      // A missing key yields null rather than an empty AuthData.
      return authDataJson != null ? (AuthData)new Gson().d(AuthData.class, authDataJson) : null;
   }

   @Override
   public final Continuation2<Unit> create(Continuation2<?> completion) {
      return (Continuation2<Unit>)(Continuation2)(new AuthDataLambda(this.preferences, (Continuation2)completion));
   }

   @Override
   public final Object invoke(Object completion) {
      return ((AuthDataLambda)(Object)this.create((Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
