/*
 * Captures a boolean and, when run, passes it with PlaygroundDataStore.Keys.perfectMode to d on
 * the preferences object. invoke relies on create to build a fresh instance carrying the same flag
 * and the supplied preferences value, then runs invokeSuspend there.
 */
package app.playground;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setPerfectMode$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PerfectModeWriter extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {
   public final boolean enabled;
   public Object preferences;

   public PerfectModeWriter(boolean enabled, Continuation<? super PerfectModeWriter> completion) {
      super(2, (Continuation<Object>) (Continuation) completion);
      this.enabled = enabled;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      PerfectModeWriter writer = new PerfectModeWriter(this.enabled, (Continuation) completion);
      writer.preferences = value;
      return (Continuation<Unit>) (Continuation) writer;
   }

   @Override
   public final Object invoke(Object value, Continuation<Object> completion) {
      return ((PerfectModeWriter) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Reading the static key before the pe.l_2.b call does not change the order of the calls
      // that follow.
      Preferences.Key<Boolean> key = PlaygroundDataStore.PreferenceKeys.INSTANCE.getPerfectMode();
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences) this.preferences;
      preferences.set(key, enabled);
      return Unit.INSTANCE;
   }
}
