/*
 * Holds a mixer gain captured at construction. When run, it hands
 * PlaygroundDataStore.Keys.mixerGain and the boxed gain to d on the preferences object. Every
 * invoke creates a copy through create with the same gain and the given preferences value, and
 * runs invokeSuspend only on that copy, leaving this instance as it was.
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
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setMixerNormalizedGain$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class MixerNormalizedGainWriter extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {
   public final float gain;
   public Object preferences;

   public MixerNormalizedGainWriter(float gain, Continuation<? super MixerNormalizedGainWriter> completion) {
      super(2, (Continuation<Object>) (Continuation) completion);
      this.gain = gain;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      MixerNormalizedGainWriter writer = new MixerNormalizedGainWriter(this.gain, (Continuation) completion);
      writer.preferences = value;
      return (Continuation<Unit>) (Continuation) writer;
   }

   @Override
   public final Object invoke(Object value, Continuation<Object> completion) {
      return ((MixerNormalizedGainWriter) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      result = this.preferences;
      Preferences.Key<Float> key = PlaygroundDataStore.PreferenceKeys.INSTANCE.getMixerGain();
      ((MutablePreferences) result).set(key, Float.valueOf(gain));
      return Unit.INSTANCE;
   }
}
