/*
 * Captures a boolean and, when run, hands PlaygroundDataStore.Keys.forceOpenSlEsOnBT and that flag
 * to d on the preferences object. invoke routes through create, which makes a fresh instance with
 * the same flag and the supplied preferences value. invokeSuspend then runs on that instance, so
 * the one invoke is called on keeps its fields unchanged.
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
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$forceOpenSlEsOnBT$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ForceOpenSlEsOnBtWriter extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {
   public final boolean enabled;
   public Object preferences;

   public ForceOpenSlEsOnBtWriter(boolean enabled, Continuation<? super ForceOpenSlEsOnBtWriter> completion) {
      super(2, (Continuation<Object>) (Continuation) completion);
      this.enabled = enabled;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      ForceOpenSlEsOnBtWriter writer = new ForceOpenSlEsOnBtWriter(this.enabled, (Continuation) completion);
      writer.preferences = value;
      return (Continuation<Unit>) (Continuation) writer;
   }

   @Override
   public final Object invoke(Object value, Continuation<Object> completion) {
      return ((ForceOpenSlEsOnBtWriter) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // pe.l_2.b receives the incoming result before the preferences field is read.
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences) this.preferences;
      Preferences.Key<Boolean> key = PlaygroundDataStore.PreferenceKeys.INSTANCE.getForceOpenSlEsOnBT();
      preferences.set(key, enabled);
      return Unit.INSTANCE;
   }
}
