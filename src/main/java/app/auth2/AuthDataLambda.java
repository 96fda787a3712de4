/*
 * Suspend lambda that loads stored auth data. It reads the JSON string under AUTH_DATA_KEY from
 * the SharedPreferences reached through the preferences object and, when one exists, passes it
 * with AuthData.class to Gson's d. It never suspends, so invokeSuspend returns its result
 * directly. create makes a copy bound to a new continuation, and invoke runs a fresh copy with
 * Unit.
 */
package app.auth2;

import kotlin.jvm.functions.Function1;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import auth.model.AuthData;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
   c = "com.lorsaria.amped.domain.auth.util.AuthPreferences$getAuthData$1",
   f = "AuthPreferences.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AuthDataLambda extends SuspendLambda implements Function1<Continuation<? super AuthData>, Object> {
   public final AuthPreferences preferences;

   public AuthDataLambda(AuthPreferences preferences, Continuation<? super AuthDataLambda> continuation) {
      super(1, (Continuation<Object>) (Continuation) continuation);
      this.preferences = preferences;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resumed result carries a failure, before any reading is done.
      ResultKt.throwOnFailure(result);
      String authDataJson = ((SharedPreferences)this.preferences.getSharedPreferences().getValue()).getString("AUTH_DATA_KEY", (String)null);
      // A missing key yields null rather than an empty AuthData.
      return authDataJson != null ? (AuthData)new Gson().fromJson(authDataJson, AuthData.class) : null;
   }

   @Override
   public final Continuation<Unit> create(Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new AuthDataLambda(this.preferences, (Continuation)completion));
   }

   @Override
   public final Object invoke(Continuation<? super AuthData> completion) {
      return ((AuthDataLambda)(Object)this.create(completion)).invokeSuspend(Unit.INSTANCE);
   }
}
