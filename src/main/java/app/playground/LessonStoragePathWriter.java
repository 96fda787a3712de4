/*
 * Captures a storage path and, when run, passes it under
 * PlaygroundDataStore.Keys.playgroundTestLesson to d on the preferences object. invoke builds a
 * new instance through create, copying the path and storing the supplied value as preferences,
 * then runs invokeSuspend on that instance. The receiver keeps its own preferences field
 * untouched.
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
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setLessonStoragePath$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class LessonStoragePathWriter extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {
   public final String storagePath;
   public Object preferences;

   public LessonStoragePathWriter(String storagePath, Continuation<? super LessonStoragePathWriter> completion) {
      super(2, (Continuation<Object>) (Continuation) completion);
      this.storagePath = storagePath;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      LessonStoragePathWriter writer = new LessonStoragePathWriter(this.storagePath, (Continuation) completion);
      writer.preferences = value;
      return (Continuation<Unit>) (Continuation) writer;
   }

   @Override
   public final Object invoke(Object value, Continuation<Object> completion) {
      return ((LessonStoragePathWriter) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences) this.preferences;
      Preferences.Key<String> key = PlaygroundDataStore.PreferenceKeys.INSTANCE.getPlaygroundTestLesson();
      preferences.set(key, storagePath);
      return Unit.INSTANCE;
   }
}
