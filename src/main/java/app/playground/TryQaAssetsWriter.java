/*
 * Captures a boolean and, when run, passes PlaygroundDataStore.Keys.tryQaAssets with that flag to
 * d on the preferences object. invoke first asks create for a new instance holding the same flag,
 * with the given value stored as preferences, then calls invokeSuspend on that instance, so
 * repeated invokes never share state.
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
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setTryQaAssets$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TryQaAssetsWriter extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {
   public final boolean enabled;
   public Object preferences;

   public TryQaAssetsWriter(boolean enabled, Continuation<? super TryQaAssetsWriter> completion) {
      super(2, (Continuation<Object>) (Continuation) completion);
      this.enabled = enabled;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      TryQaAssetsWriter writer = new TryQaAssetsWriter(this.enabled, (Continuation) completion);
      writer.preferences = value;
      return (Continuation<Unit>) (Continuation) writer;
   }

   @Override
   public final Object invoke(Object value, Continuation<Object> completion) {
      return ((TryQaAssetsWriter) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences) this.preferences;
      Preferences.Key<Boolean> key = PlaygroundDataStore.PreferenceKeys.INSTANCE.getTryQaAssets();
      preferences.set(key, enabled);
      return Unit.INSTANCE;
   }
}
