/*
 * Captures a country string and, when run, passes PlaygroundDataStore.Keys.setCountry with that
 * string to d on the preferences object. Each invoke first calls create to get a new instance
 * carrying the same country and the supplied preferences value, then runs invokeSuspend on that
 * copy. The string is passed as given, so null reaches d unchanged.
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
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setForceCountry$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ForceCountryWriter extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {
   public final String country;
   public Object preferences;

   public ForceCountryWriter(String country, Continuation<? super ForceCountryWriter> completion) {
      super(2, (Continuation<Object>) (Continuation) completion);
      this.country = country;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      ForceCountryWriter writer = new ForceCountryWriter(this.country, (Continuation) completion);
      writer.preferences = value;
      return (Continuation<Unit>) (Continuation) writer;
   }

   @Override
   public final Object invoke(Object value, Continuation<Object> completion) {
      return ((ForceCountryWriter) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences) this.preferences;
      Preferences.Key<String> key = PlaygroundDataStore.PreferenceKeys.INSTANCE.getSetCountry();
      preferences.set(key, country);
      return Unit.INSTANCE;
   }
}
