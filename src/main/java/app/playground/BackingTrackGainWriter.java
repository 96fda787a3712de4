/*
 * Holds a gain value captured at construction. When run, it passes the key
 * PlaygroundDataStore.Keys.backingTrackGain and that gain to d on the object stored in
 * preferences. invoke goes through create, which builds a fresh instance with the same gain and
 * the given value as preferences, so the receiver itself is never changed.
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
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setBackingTrackNormalizedGain$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class BackingTrackGainWriter extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {
   public final float gain;
   public Object preferences;

   public BackingTrackGainWriter(float gain, Continuation<? super BackingTrackGainWriter> completion) {
      super(2, (Continuation<Object>) (Continuation) completion);
      this.gain = gain;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      BackingTrackGainWriter writer = new BackingTrackGainWriter(this.gain, (Continuation) completion);
      writer.preferences = value;
      return (Continuation<Unit>) (Continuation) writer;
   }

   @Override
   public final Object invoke(Object value, Continuation<Object> completion) {
      return ((BackingTrackGainWriter) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      result = this.preferences;
      Preferences.Key<Float> key = PlaygroundDataStore.PreferenceKeys.INSTANCE.getBackingTrackGain();
      ((MutablePreferences) result).set(key, Float.valueOf(gain));
      return Unit.INSTANCE;
   }
}
